/*
 * Builds a coarse occupancy map of the stage, sends it to the clients and picks free spots from
 * it. On the start phase of every 20th server tick, onServerTick reads the border size and marks
 * the cell under each team snake's head and body parts. It then publishes the grid, the density
 * and the snake count in static fields and sends them to every player. sampleValidPoint reads the
 * last published grid; that grid starts as an empty list, so it returns null until the first
 * rebuild.
 */
package com.github.landabex.snakeplayer.common.utils;

import com.github.landabex.snakeplayer.common.Config;
import com.github.landabex.snakeplayer.common.Interface.IPlayerData;
import com.github.landabex.snakeplayer.common.entity.PlayerPart;
import com.github.landabex.snakeplayer.common.network.GridPacket;
import com.github.landabex.snakeplayer.common.network.ModNetwork;
import com.github.landabex.snakeplayer.game.server.init.TeamHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.IntStream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * The stage, the world border's square centred on (CX, CZ), cut into n by n cells. A cell is
 * taken while a snake's head or one of its parts stands in it. Rebuilt every 20 server ticks and
 * sent to every player.
 */
@Mod.EventBusSubscriber(modid = "snakeplayer")
public class GridManager {
    /**
     * A flattened n by n grid: cell (i, j) sits at index i * n + j, with i counting along x and j
     * along z, and the whole list is replaced on each rebuild.
     */
    public static List<Boolean> grid = new ArrayList<>();
    public static int n = 16;
    public static float density;
    public static int current_N;
    public static double current_L;

    private final Random random = new Random();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        MinecraftServer server = event.getServer();
        // Runs on ticks 0, 20, 40 and so on.
        if (server.m_129921_() % 20 != 0) return;

        current_L = server.m_129783_().m_6857_().m_61959_();
        // Filled in a fresh list and swapped in below, so readers never see a half-marked grid.
        List<Boolean> cells = new ArrayList<>(Collections.nCopies(n * n, false));
        List<ServerPlayer> snakes = TeamHandler.getPlayersInTeam().stream()
                .filter(player -> ((IPlayerData) player).snakePlayer$getIsSnake())
                .toList();
        for (ServerPlayer snake : snakes) {
            mark(cells, snake.m_20185_(), snake.m_20189_());
            for (PlayerPart part : ((IPlayerData) snake).snakePlayer$getPlayerParts()) {
                mark(cells, part.m_20185_(), part.m_20189_());
            }
        }
        grid = cells;
        current_N = snakes.size();
        // The fraction of cells taken: 12 of 256 gives 0.046875.
        density = (float) cells.stream().filter(taken -> taken).count() / cells.size();

        ModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new GridPacket(grid, n, density, current_N));
    }

    private static void mark(List<Boolean> cells, double x, double z) {
        // With a 32-block border, n of 16 and a centre of 0, cells are 2 wide. x of -16 gives i 0
        // and x of 15.9 gives 15, while x of 16 or -16.5 falls outside and is dropped.
        double cell = current_L / n;
        int i = (int) Math.floor((x - Config.CX.get() + current_L / 2) / cell);
        int j = (int) Math.floor((z - Config.CZ.get() + current_L / 2) / cell);
        if (i >= 0 && j >= 0 && i < n && j < n) {
            cells.set(i * n + j, true);
        }
    }

    /**
     * The centre of a random free cell as {x, y, z}, y being the surface there; null when every
     * cell is taken.
     */
    public double[] sampleValidPoint(ServerPlayer player) {
        List<Integer> free = IntStream.range(0, grid.size()).filter(k -> !grid.get(k)).boxed().toList();
        if (free.isEmpty()) return null;
        int k = free.get(random.nextInt(free.size()));
        double cell = current_L / n;
        // k / n and k % n undo the i * n + j layout: k of 17 gives cell (1, 1), centred at x = z =
        // -13 on the 32-block stage.
        double x = Config.CX.get() - current_L / 2 + (k / n + 0.5) * cell;
        double z = Config.CZ.get() - current_L / 2 + (k % n + 0.5) * cell;
        double y = player.m_9236_().m_6924_(Heightmap.Types.WORLD_SURFACE, (int) Math.floor(x), (int) Math.floor(z));
        return new double[]{x, y, z};
    }
}
