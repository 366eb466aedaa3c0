/*
 * Cancels the upward part of a player's jump by rewriting its motion with a zero Y component and
 * unchanged X and Z.
 */
package com.github.landabex.snakeplayer.game.common;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "snakeplayer")
public class DisableJump {
    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {

            // Players for whom either of the two negated checks returns true keep their normal
            // jump.
            if (!player.m_5833_() && !player.m_7500_()) {
                player.m_20334_(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_);
            }
        }
    }
}
