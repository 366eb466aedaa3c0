/*
 * Runs one whole snake game on a local server and prints, after each stage, what every logged-in
 * player was newly shown. main loads the mod, sizes the world border, starts the server and logs
 * in three players. It then alternates scripted actions with calls to step, which ticks the server
 * and reports. The actions come in a fixed order: the lobby wait, the op joining team snake, Alice
 * gaining experience, a sprint on Alice's client, her death and Bob's logout. step reads each
 * player's sent packets from the count kept in shown, so no packet is printed twice across stages.
 */
package com.github.landabex.snakeplayer.example;

import com.github.landabex.snakeplayer.common.Interface.IPlayerData;

import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Plays the host's part: loads the mod, logs players in, steps the ticks and prints what each player was shown. */
public class Example {
    private static final MinecraftServer server = new MinecraftServer();
    /**
     * Per connection, keyed by identity, the number of its sent packets already printed; a
     * connection not seen yet counts as 0, so the first step prints everything since login.
     */
    private static final Map<Object, Integer> shown = new IdentityHashMap<>();

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        server.m_129783_().m_6857_().m_61917_(32); // the stage: a 32-block world border
        server.start();
        server.m_6846_().op("Steve");
        ServerPlayer alice = server.m_6846_().login("Alice");
        server.m_6846_().login("Bob");
        server.m_6846_().login("Steve");
        step("Lobby: two players in team snake, three needed", 1);
        server.m_129783_().m_6188_().m_6546_("Steve", server.m_129783_().m_6188_().m_83489_("snake")); // /team join snake Steve
        // 240 ticks is 12 seconds at the usual 20 ticks per second.
        step("The op joins the team: countdown and start", 240);
        System.out.println("  commands run: " + server.m_129892_().performed);
        Scoreboard scores = server.m_129783_().m_6188_();
        // Passes the current max_experience score plus 25; a score of 40 gives 65.
        alice.m_6756_(scores.m_83471_("Alice", scores.m_83477_("max_experience")).m_83400_() + 25); // orbs, past her best
        step("Alice scores", 4);

        Minecraft client = Minecraft.m_91087_();
        client.login(alice);
        client.f_91066_.f_92091_.setDown(true); // sprint key
        client.tick();
        System.out.println("== Alice's client: camera " + client.f_91066_.m_92176_() + ", moving " + client.f_91074_.m_20184_()
                + "; boosted: experience " + alice.f_36079_ + ", body parts " + ((IPlayerData) alice).snakePlayer$getPlayerParts().size());

        alice.m_6469_(new DamageSource("generic"), 100.0F);
        step("Alice dies, and rejoins as a snake", 81);
        // Index 1 of the player list, which is Bob when the list keeps login order.
        server.m_6846_().logout(server.m_6846_().m_11314_().get(1));
        step("Bob leaves: below the count, the game ends", 20);
        server.stop();
    }

    private static void step(String title, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
        System.out.println("== " + title + " (tick " + server.m_129921_() + ")");
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            List<Packet<?>> sent = player.f_8906_.sent;
            // A LinkedHashSet keeps first-seen order and drops repeats, so a text sent on many
            // ticks prints once.
            Set<String> lines = new LinkedHashSet<>();
            for (Packet<?> packet : sent.subList(shown.getOrDefault(player.f_8906_, 0), sent.size())) {
                lines.add(packet instanceof ClientboundSetTitleTextPacket p ? "title " + p.text()
                        : packet instanceof ClientboundSetActionBarTextPacket p ? "bar " + p.text()
                        : packet instanceof ClientboundSystemChatPacket p ? "chat " + p.content()
                        : packet instanceof ClientboundSoundPacket p ? "sound " + p.sound().name() : "");
            }
            // Drops the empty string that every other packet type was mapped to.
            lines.remove("");
            // Stores the new size so the next step starts after these packets.
            shown.put(player.f_8906_, sent.size());
            if (!lines.isEmpty()) System.out.println("  " + player.m_6302_() + ": " + String.join(" | ", lines).replaceAll("\u00a7.", ""));
        }
    }
}
