/*
 * Carries a square boolean grid of side n, a density and a current_N value, and on receipt copies
 * all four into GridManager's static fields. On the wire the order is n, then the n*n booleans,
 * then density, then current_N, and decode reads them in that order.
 */
package com.github.landabex.snakeplayer.common.network;

import com.github.landabex.snakeplayer.common.utils.GridManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class GridPacket {
    private final List<Boolean> grid;
    private final int n;

    private final float density;
    private final int current_N;

    public GridPacket(List<Boolean> grid,int n,float density,int current_N) {
        this.grid = grid;
        this.n = n;
        this.density=density;
        this.current_N=current_N;
    }

    public static void encode(GridPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.n);

        // Every list entry is written, so the list must hold exactly n*n values for decode to line
        // up.
        for (boolean b : msg.grid) {
            buf.writeBoolean(b);
        }

        buf.writeFloat(msg.density);
        buf.writeInt(msg.current_N);
    }

    public static GridPacket decode(FriendlyByteBuf buf) {

        int n = buf.readInt();
        // The product is kept as a long so large n cannot wrap: n = 50000 gives 2,500,000,000.
        // Each boolean takes one byte, so n = 4 needs at least 16 readable bytes.
        long cells = (long) n * n;
        if (n < 0 || cells > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Grid size " + n + " exceeds packet data");
        }
        List<Boolean> grid = new ArrayList<>(n * n);
        for (int i = 0; i < n * n; i++) {
            grid.add(buf.readBoolean());
        }

        float density=buf.readFloat();
        int current_N=buf.readInt();
        return new GridPacket(grid,n,density,current_N);
    }

    public static void handle(GridPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The fields are set in enqueued work, and the list itself is stored rather than copied.
        ctx.get().enqueueWork(() -> {
            GridManager.grid = msg.grid;
            GridManager.n=msg.n;
            GridManager.density=msg.density;
            GridManager.current_N=msg.current_N;
        });
        ctx.get().setPacketHandled(true);
    }
}
