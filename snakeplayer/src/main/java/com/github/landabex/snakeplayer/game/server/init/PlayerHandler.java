/*
 * Keeps every logged-in player's settings in force and turns a player UUID into a name. On login
 * the player's name is cached. If the check on the player's profile comes back false, the player
 * is switched to spectator and marked as not a snake. initializePlayer then applies its settings,
 * and it runs again on clone and on every fourth player tick, so any lost setting is restored.
 * getName tries three sources in turn: the in-memory map, then profileCache (set in
 * onServerStarting), then the Mojang session server. If all three fail it uses the UUID string.
 * Every result is cached in uuidToNameMap.
 */
package com.github.landabex.snakeplayer.game.server.init;

import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "snakeplayer")
public class PlayerHandler {
    /**
     * Null until onServerStarting runs, so getName depends on that event having fired first
     * whenever the map misses.
     */
    public static GameProfileCache profileCache = null;
    /**
     * Concurrent map because getName is public and may be reached from outside the event thread;
     * entries are never removed.
     */
    private static final Map<UUID, String> uuidToNameMap = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event){
        MinecraftServer server = event.getServer();
        profileCache = server.m_129927_();
    }
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match skips any entity that is not a ServerPlayer.
        if(!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.m_9236_().m_7654_();
        // The name is cached before the server null check, so it is stored even when the rest of
        // the login setup is skipped.
        uuidToNameMap.put(player.m_20148_(), player.m_6302_());

        if(server==null) return;
        boolean isOp =  server.m_6846_().m_11303_(player.m_36316_());
        if(!isOp){
            player.m_143403_(GameType.SPECTATOR);
            IPlayerData playerData = (IPlayerData) player;
            // Cast relies on ServerPlayer implementing IPlayerData.
            playerData.snakePlayer$setIsSnake(false);
        }
        initializePlayer(player); //その他の設定
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if(!(event.getEntity() instanceof ServerPlayer player)) return;
        initializePlayer(player); //その他の設定
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        // Only the END phase reaches here, and only when f_19797_ is a multiple of 4 (0, 4, 8, …),
        // which re-applies the settings a quarter as often as every tick.
        if (player instanceof ServerPlayer && player.f_19797_ % 4 == 0) {
            initializePlayer((ServerPlayer) player);
        }
    }

    private static void initializePlayer(ServerPlayer player) {
        // When server.m_129792_() is true, none of the settings below are applied.
        if(player.f_8924_.m_129792_()) return;
        AttributeInstance attributeInstance = player.m_21204_().m_22146_(Attributes.f_22278_);
        if (attributeInstance != null) {
            attributeInstance.m_22100_(5.0);
        }
        // Duration -1 with the three false flags; re-adding the effects on the tick schedule keeps
        // them present.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, -1, 5, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, -1, 5, false, false, false));

        // Only raises the value, never lowers it: with f_36078_ = 2 and a config value of 5,
        // m_9174_(5) is called; with 7, nothing changes.
        if(player.f_36078_ < Config.defaultBoostLevel.get()){
            player.m_9174_(Config.defaultBoostLevel.get());
        }
    }

    public static String getName(UUID uuid) {
        String name = uuidToNameMap.get(uuid);
        if (name != null) {
            return name;
        }

        Optional<GameProfile> profileOpt =  profileCache.m_11002_(uuid);
        if (profileOpt.isPresent()) {
            name = profileOpt.get().getName();
            uuidToNameMap.put(uuid, name);

            return name;
        } else {
            //  Mojang API を使って取得
            try {
                // The session server path takes the UUID without dashes, e.g. 123e4567-e89b-…
                // becomes 123e4567e89b….
                String urlStr = "https://sessionserver.mojang.com/session/minecraft/profile/" + uuid.toString().replace("-", "");
                URL url = new URL(urlStr);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Both timeouts are one second, and the request blocks the calling thread for up
                // to that long at each stage.
                connection.setConnectTimeout(1000);
                connection.setReadTimeout(1000);

                if (connection.getResponseCode() == 200) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = in.readLine()) != null) {
                            response.append(line);
                        }

                        JsonObject json = JsonParser.parseString(response.toString()).getAsJsonObject();
                        name = json.get("name").getAsString();
                        uuidToNameMap.put(uuid, name); // キャッシュに追加
                        return name;
                    }
                }
            } catch (IOException e) {
                // Network or read failures are printed and fall through to the UUID-string
                // fallback, as do non-200 responses.
                e.printStackTrace();
            }
        }
        // The fallback is cached as well, so later calls for the same UUID return the UUID string
        // without another lookup.
        uuidToNameMap.put(uuid, uuid.toString());
        return uuid.toString();
    }
}
