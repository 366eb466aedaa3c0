// Stand-in for Minecraft's Level: a flat world, its surface at y = 64.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.scores.Scoreboard;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    private final Scoreboard scoreboard = new Scoreboard();
    private final WorldBorder border = new WorldBorder();
    private final GameRules rules = new GameRules();
    protected final List<Entity> entities = new ArrayList<>();
    public Level(boolean clientSide) { this.f_46443_ = clientSide; }
    public MinecraftServer m_7654_() { return null; }
    public Scoreboard m_6188_() { return scoreboard; }
    public WorldBorder m_6857_() { return border; }
    public GameRules m_46469_() { return rules; }
    /**
     * Every column is 64 high here, whatever the type or position, unlike Minecraft, which reads
     * the chunk's heightmap.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) { return 64; }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public void removeEntity(Entity entity) { entities.remove(entity); }
}
