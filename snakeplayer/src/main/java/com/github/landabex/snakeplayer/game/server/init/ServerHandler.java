/*
 * On server start, stores the server in a static field and then, unless server.m_129792_() is
 * true, adjusts the overworld settings. It sets four game rules to false and configures the
 * level's world border with the values 0.0, 10000.0 and 20.
 */
package com.github.landabex.snakeplayer.game.server.init;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ServerHandler {
    public static MinecraftServer server = null;
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Assigned before the check, so the field is set even when the rest of the setup is
        // skipped.
        server = event.getServer();
        if(server.m_129792_()) return;
        Level level = server.m_129783_();
        GameRules rules = level.m_46469_();
        rules.m_46170_(GameRules.f_46142_).m_46246_(false, server);
        rules.m_46170_(GameRules.f_46134_).m_46246_(false, server);
        rules.m_46170_(GameRules.f_46140_).m_46246_(false, server);
        rules.m_46170_(GameRules.f_46150_).m_46246_(false, server);

        // The same three calls on m_6857_() run on every start, overwriting whatever border the
        // saved world held.
        level.m_6857_().m_61939_(0.0);
        level.m_6857_().m_61947_(10000.0);
        level.m_6857_().m_61952_(20);
    }
}
