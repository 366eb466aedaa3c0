package com.github.landabex.snakeplayer.common.utils;

import com.github.landabex.snakeplayer.common.Config;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class BoostHandler {
    public static void tryApplyBoost(ServerPlayer player) {
        // With no level, or fewer levels than the cost, the call does nothing and costs nothing.
        if (player.f_36079_ > 0 && player.f_36079_ >= Config.boostExperienceCost.get()) {
            player.m_6756_(-Config.boostExperienceCost.get());
            // Both effects last 7 ticks, so the boost must be requested again to continue.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 7, 0, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 7, Config.boostEffectLevel.get(), false, false, false));
        }
    }
}
