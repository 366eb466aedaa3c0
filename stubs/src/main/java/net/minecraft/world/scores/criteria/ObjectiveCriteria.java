// Stand-in for Minecraft's ObjectiveCriteria.
package net.minecraft.world.scores.criteria;

public record ObjectiveCriteria(String name) {
    public static final ObjectiveCriteria f_83588_ = new ObjectiveCriteria("dummy");
    public static final ObjectiveCriteria f_83597_ = new ObjectiveCriteria("xp");

    public enum RenderType {
        INTEGER
    }
}
