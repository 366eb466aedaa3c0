/*
 * Models one body segment of a snake player as a part entity bound to its parent Player. The part
 * keeps no data of its own, so nothing is saved or loaded. Damage and the item lookup go to the
 * parent, and the size is read from the parent's body segment size on each call.
 */
package com.github.landabex.snakeplayer.common.entity;

import com.github.landabex.snakeplayer.common.Interface.IPlayerData;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.entity.PartEntity;

import org.jetbrains.annotations.NotNull;

public class PlayerPart extends PartEntity<Player> {
    public final Player parentMob;
    public final String name;

    public PlayerPart(Player parent, String name) {
        super(parent);
        this.parentMob = parent;
        this.name = name;
        this.m_6210_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag compoundTag) {

    }

    @Override
    protected void m_7380_(@NotNull CompoundTag compoundTag) {

    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    @Nullable
    public ItemStack m_142340_() {
        return this.parentMob.m_142340_();
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource damageSource, float damage) {
        // A hit counts only if this part is not immune to the source and the parent accepts it,
        // and the parent takes the full amount.
        return !this.m_6673_(damageSource) && this.parentMob.m_6469_(damageSource, damage);
    }

    @Override
    public boolean m_7306_(@NotNull Entity entity) {
        // Makes the part and its parent compare as the same entity.
        return this == entity || this.parentMob == entity;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        throw new UnsupportedOperationException();
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        // The unchecked cast means a parent that does not implement IPlayerData throws
        // ClassCastException. A segment size of 0.5 gives a 0.5 by 0.5 box for every pose.
        IPlayerData data = (IPlayerData) this.parentMob;
        float size = data.snakePlayer$getBodySegmentSize();
        return EntityDimensions.m_20395_(size, size);
    }

    @Override
    public boolean m_142391_() {
        return false;
    }
}
