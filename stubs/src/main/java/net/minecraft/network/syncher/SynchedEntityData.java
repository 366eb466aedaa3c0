// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, EntityDataAccessor<?>> accessors = new LinkedHashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();
    /**
     * One counter serves every class and the owner is ignored here, while Minecraft numbers each
     * class's ids on from its parent's.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(nextId++, serializer); }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        accessors.put(accessor.id(), accessor);
        values.put(accessor.id(), value);
    }

    /**
     * An undefined accessor gives null here, while Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) { return (T) values.get(accessor.id()); }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        if (!accessors.containsKey(accessor.id())) throw new IllegalArgumentException("Undefined synced value " + accessor.id());
        values.put(accessor.id(), value);
    }

    /** What the server sends: each value with its id and its serializer's id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void writeAll(FriendlyByteBuf buf) {
        buf.writeInt(accessors.size());
        for (EntityDataAccessor accessor : accessors.values()) {
            int serializerId = EntityDataSerializers.getSerializedId(accessor.serializer());
            if (serializerId < 0) throw new IllegalStateException("Unregistered serializer for synced value " + accessor.id());
            buf.writeInt(accessor.id());
            buf.writeInt(serializerId);
            accessor.serializer().m_6856_(buf, values.get(accessor.id()));
        }
    }

    /** What the client does with it. */
    public void readAll(FriendlyByteBuf buf) {
        for (int i = buf.readInt(); i > 0; i--) {
            int id = buf.readInt();
            values.put(id, EntityDataSerializers.getSerializer(buf.readInt()).m_6709_(buf));
        }
    }
}
