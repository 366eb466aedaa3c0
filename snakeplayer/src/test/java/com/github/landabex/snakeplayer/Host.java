package com.github.landabex.snakeplayer;

import com.github.landabex.snakeplayer.common.Config;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Loads the mod once a test JVM, as the host does, and starts stand-in servers on a 32-block stage. */
public final class Host {
    public static final FMLJavaModLoadingContext MOD;

    static {
        try {
            MOD = ModLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Starts a server; without SQL, the database URL points where nothing listens. */
    public static MinecraftServer start(boolean sql) {
        if (!sql) Config.DBURL.set("jdbc:mysql://localhost:1/snakeplayer");
        MinecraftServer server = server();
        server.start();
        return server;
    }

    public static MinecraftServer server() {
        MinecraftServer server = new MinecraftServer();
        server.m_129783_().m_6857_().m_61917_(32);
        return server;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** The titles, action bars and chat the player was sent, formatting codes left out. */
    public static List<String> shown(ServerPlayer player) {
        return player.f_8906_.sent.stream().map(packet -> packet instanceof ClientboundSetTitleTextPacket p ? p.text()
                        : packet instanceof ClientboundSetActionBarTextPacket p ? p.text()
                        : packet instanceof ClientboundSystemChatPacket p ? p.content() : null)
                .filter(text -> text != null).map(text -> text.getString().replaceAll("\u00a7.", "")).toList();
    }
}
