// Stand-in for Minecraft's Heightmap: the kinds of surface a level can be asked for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
