/*
 * Snake data is defined on the player with defaults from Config and reached through the getters
 * and setters below. At the end of every tick the server resizes a snake's body from its
 * experience, pulls each part after the one ahead and publishes the positions. The client
 * meanwhile rebuilds its own PlayerPart objects from that list. A server-side player that stops
 * being a snake loses its parts once, and only a snake reports itself as a multipart entity with
 * those parts.
 */
package com.github.landabex.snakeplayer.mixin.common;

import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.github.landabex.snakeplayer.common.entity.ModDataSerializers;
import com.github.landabex.snakeplayer.common.entity.PlayerPart;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The snake state of every player. What the client must see is synced data; damage and snake
 * experience stay on the server.
 */
@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity implements IPlayerData {
    /**
     * Each accessor is made once for the Player class and shared by every player; its serializer
     * fixes how the value is sent.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> snakePlayer$IS_SNAKE = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135035_);
    @Unique
    private static final EntityDataAccessor<Float> snakePlayer$HEAD_SIZE = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135029_);
    @Unique
    private static final EntityDataAccessor<Float> snakePlayer$BODY_SEGMENT_SIZE = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135029_);
    @Unique
    private static final EntityDataAccessor<Float> snakePlayer$SNAKE_SPEED = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135029_);
    @Unique
    private static final EntityDataAccessor<Integer> snakePlayer$RANKING = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135028_);
    /**
     * Uses the mod's own list serializer, which loading registers, as ModLoadTest checks.
     */
    @Unique
    private static final EntityDataAccessor<List<Vec3>> snakePlayer$PART_POSITIONS = SynchedEntityData.m_135353_(Player.class, ModDataSerializers.VEC3_LIST);

    /**
     * Server and client each keep their own list: the server's decides the positions and the
     * client's follows the synced copy.
     */
    @Unique
    private final List<PlayerPart> snakePlayer$parts = new ArrayList<>();
    @Unique
    private float snakePlayer$snakeDamage;
    /**
     * Copied each server tick from f_36079_ and read only by updateServerPositions to size the
     * body.
     */
    @Unique
    private int snakePlayer$snakeExperience;

    protected PlayerMixin(Level level) {
        super(level);
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void snakePlayer$defineSynchedData(CallbackInfo ci) {
        // Defaults are read from Config when the data is defined, so a config change reaches only
        // players whose data is defined later.
        this.f_19804_.m_135372_(snakePlayer$IS_SNAKE, false);
        this.f_19804_.m_135372_(snakePlayer$HEAD_SIZE, Config.DEFAULT_HEAD_SIZE.get().floatValue());
        this.f_19804_.m_135372_(snakePlayer$BODY_SEGMENT_SIZE, Config.DEFAULT_BODY_SEGMENT_SIZE.get().floatValue());
        this.f_19804_.m_135372_(snakePlayer$SNAKE_SPEED, Config.DEFAULT_SPEED.get().floatValue());
        this.f_19804_.m_135372_(snakePlayer$RANKING, -1); // -1: no crown
        this.f_19804_.m_135372_(snakePlayer$PART_POSITIONS, new ArrayList<>());
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void snakePlayer$tick(CallbackInfo ci) {
        Player self = (Player) (Object) this;
        // Client levels only mirror the synced positions; moving parts is the server's job.
        if (this.m_9236_().f_46443_) {
            snakePlayer$syncPositions(self);
        } else if (snakePlayer$getIsSnake()) {
            // Experience is copied first so the body length below uses this tick's value.
            snakePlayer$setSnakeExperience(self.f_36079_);
            snakePlayer$updateServerPositions(self, snakePlayer$getSnakeSpeed());
        } else if (!snakePlayer$parts.isEmpty()) {
            // Clearing empties the list, so the isEmpty check keeps this from repeating on later
            // ticks.
            snakePlayer$parts.clear();
            this.f_19804_.m_135381_(snakePlayer$PART_POSITIONS, new ArrayList<>());
        }
    }

    @Override
    public List<PlayerPart> snakePlayer$getPlayerParts() {
        return snakePlayer$parts;
    }

    @Override
    public boolean snakePlayer$getIsSnake() {
        return this.f_19804_.m_135370_(snakePlayer$IS_SNAKE);
    }

    @Override
    public void snakePlayer$setIsSnake(boolean isSnake) {
        this.f_19804_.m_135381_(snakePlayer$IS_SNAKE, isSnake);
    }

    @Override
    public float snakePlayer$getHeadSize() {
        return this.f_19804_.m_135370_(snakePlayer$HEAD_SIZE);
    }

    @Override
    public void snakePlayer$setHeadSize(float headSize) {
        this.f_19804_.m_135381_(snakePlayer$HEAD_SIZE, headSize);
    }

    @Override
    public float snakePlayer$getBodySegmentSize() {
        return this.f_19804_.m_135370_(snakePlayer$BODY_SEGMENT_SIZE);
    }

    @Override
    public void snakePlayer$setBodySegmentSize(float bodySegmentSize) {
        this.f_19804_.m_135381_(snakePlayer$BODY_SEGMENT_SIZE, bodySegmentSize);
    }

    @Override
    public float snakePlayer$getSnakeDamage() {
        return snakePlayer$snakeDamage;
    }

    @Override
    public void snakePlayer$setSnakeDamage(float damage) {
        snakePlayer$snakeDamage = damage;
    }

    @Override
    public float snakePlayer$getSnakeSpeed() {
        return this.f_19804_.m_135370_(snakePlayer$SNAKE_SPEED);
    }

    @Override
    public void snakePlayer$setSnakeSpeed(float speed) {
        this.f_19804_.m_135381_(snakePlayer$SNAKE_SPEED, speed);
    }

    /**
     * The body is 3 parts long, plus one part for every 10 points.
     */
    @Override
    public void snakePlayer$setSnakeExperience(int experience) {
        snakePlayer$snakeExperience = experience;
    }

    /**
     * Each part is pulled toward the one ahead of it (the player for the first) until it is one
     * segment size away. New parts start at the tail.
     */
    @Override
    public void snakePlayer$updateServerPositions(Player player, float speed) {
        // Integer division: experience 9 gives 3 parts and 25 gives 5.
        int length = 3 + snakePlayer$snakeExperience / 10;
        // Surplus parts are removed from the tail.
        while (snakePlayer$parts.size() > length) {
            snakePlayer$parts.remove(snakePlayer$parts.size() - 1);
        }
        while (snakePlayer$parts.size() < length) {
            // A new part starts on the tail, or on the player when there is none, so it overlaps
            // that spot and spreads out as later pulls move the parts ahead.
            Vec3 tail = snakePlayer$parts.isEmpty() ? player.m_20182_() : snakePlayer$parts.get(snakePlayer$parts.size() - 1).m_20182_();
            PlayerPart part = new PlayerPart(player, "body");
            part.m_6034_(tail.f_82479_, tail.f_82480_, tail.f_82481_);
            snakePlayer$parts.add(part);
        }

        float segment = snakePlayer$getBodySegmentSize();
        Vec3 ahead = player.m_20182_();
        List<Vec3> positions = new ArrayList<>();
        // Parts are visited head to tail and ahead is updated after each move, so each part
        // follows where the part ahead is now, not where it was.
        for (PlayerPart part : snakePlayer$parts) {
            Vec3 gap = ahead.m_82546_(part.m_20182_());
            double distance = gap.m_82553_();
            // Parts already within one segment are left alone, not pushed apart. With a segment of
            // 0.6 and a gap of 1.0, the part moves 0.4 along the gap and ends exactly 0.6 behind.
            if (distance > segment) {
                Vec3 moved = part.m_20182_().m_82549_(gap.m_82490_((distance - segment) / distance));
                part.m_6034_(moved.f_82479_, moved.f_82480_, moved.f_82481_);
            }
            ahead = part.m_20182_();
            positions.add(ahead);
        }
        // A new list each tick, holding the updated positions in order from head to tail.
        this.f_19804_.m_135381_(snakePlayer$PART_POSITIONS, positions);
    }

    /**
     * On the client, the parts take the positions the server synced.
     */
    @Override
    public void snakePlayer$syncPositions(Player player) {
        List<Vec3> positions = this.f_19804_.m_135370_(snakePlayer$PART_POSITIONS);
        // The part count follows the synced list: extras go from the tail, and missing parts are
        // added and placed in the loop below.
        while (snakePlayer$parts.size() > positions.size()) {
            snakePlayer$parts.remove(snakePlayer$parts.size() - 1);
        }
        while (snakePlayer$parts.size() < positions.size()) {
            snakePlayer$parts.add(new PlayerPart(player, "body"));
        }
        for (int i = 0; i < positions.size(); i++) {
            Vec3 position = positions.get(i);
            snakePlayer$parts.get(i).m_146867_();
            snakePlayer$parts.get(i).m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
        }
    }

    @Override
    public void snakePlayer$setSnakeRanking(int ranking) {
        this.f_19804_.m_135381_(snakePlayer$RANKING, ranking);
    }

    @Override
    public int snakePlayer$getSnakeRanking() {
        return this.f_19804_.m_135370_(snakePlayer$RANKING);
    }

    /**
     * True only while the player is a snake, so the parts from getParts are offered only then.
     */
    @Override
    public boolean isMultipartEntity() {
        return snakePlayer$getIsSnake();
    }

    @Override
    public PartEntity<?>[] getParts() {
        // A new array on each call, empty when there are no parts.
        return snakePlayer$parts.toArray(new PartEntity<?>[0]);
    }
}
