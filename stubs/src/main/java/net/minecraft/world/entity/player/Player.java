// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int f_36078_;
    public int f_36079_;
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    /**
     * The game mode is a field of the player here, whereas Minecraft's players read it from their
     * game mode objects.
     */
    protected GameType gameType = GameType.SURVIVAL;

    protected Player(Level level, GameProfile profile) {
        super(level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    @Override
    protected void m_8097_() { super.m_8097_(); }

    @Override
    public void m_8119_() { super.m_8119_(); }
    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    public GameType gameType() { return gameType; }

    /** Adds to the total experience, which never goes below 0. */
    public void m_6756_(int points) { f_36079_ = Math.max(0, f_36079_ + points); }

    @Override
    public String m_6302_() { return profile.getName(); }

    @Override
    public boolean m_5833_() { return gameType == GameType.SPECTATOR; }
    public boolean m_7500_() { return gameType == GameType.CREATIVE; }
}
