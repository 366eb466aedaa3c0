// Stand-in for Forge's SimpleChannel: messages are encoded, decoded and handled at once.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * The index is ignored and messages are keyed by class, so registering a class again replaces
     * it.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** Sent by the client's player; handled on the server with that player as the sender. */
    public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().serverPlayer); }

    /** Handled once for each player the target holds. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) { target.players().forEach(player -> deliver(message, null)); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null) throw new IllegalArgumentException(message.getClass() + " is not registered on " + name);
        // The message is encoded and decoded in memory and handled on the calling thread, with no
        // network send.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        type.encoder.accept(message, buf);
        M received = type.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        type.handler.accept(received, () -> context);
    }

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
