/*
 * Checks that loading the mod registered the common config and the part-list serializer. It also
 * checks that a player logging in to a started server without a database joins as a spectator,
 * carries the snake data and has no ranking.
 */
package com.github.landabex.snakeplayer;

import static org.junit.jupiter.api.Assertions.*;

import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.github.landabex.snakeplayer.common.entity.ForgeModDataSerializers;
import com.github.landabex.snakeplayer.common.entity.ModDataSerializers;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void loadingRegistersConfigSerializerAndSubscribers() {
        // Host.MOD comes from Host's static initialiser, so the mod loads once per test JVM.
        assertSame(Config.SPEC, Host.MOD.configs.get(ModConfig.Type.COMMON));
        assertSame(ModDataSerializers.VEC3_LIST, ForgeModDataSerializers.VEC3_LIST.get());

        MinecraftServer server = Host.start(false);
        ServerPlayer player = server.m_6846_().login("Alice");
        assertEquals(GameType.SPECTATOR, player.gameType()); // PlayerHandler listens
        assertInstanceOf(IPlayerData.class, player);
        // -1 is the default that PlayerMixin gives the ranking.
        assertEquals(-1, ((IPlayerData) player).snakePlayer$getSnakeRanking());
    }
}
