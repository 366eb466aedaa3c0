// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();
    public static final EntityDataSerializer<Integer> f_135028_ = simple(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
    public static final EntityDataSerializer<Float> f_135029_ = simple(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat);
    public static final EntityDataSerializer<Boolean> f_135035_ = simple(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);

    private static <T> EntityDataSerializer<T> simple(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader) {
        EntityDataSerializer<T> serializer = new EntityDataSerializer<>() {
            public void m_6856_(FriendlyByteBuf buf, T value) { writer.accept(buf, value); }
            public T m_6709_(FriendlyByteBuf buf) { return reader.apply(buf); }
            public T m_7020_(T value) { return value; }
        };
        m_135050_(serializer);
        return serializer;
    }

    public static void m_135050_(EntityDataSerializer<?> serializer) { SERIALIZERS.add(serializer); }

    /** Vanilla ids first, then those of the Forge registry; -1 for a serializer registered nowhere. */
    public static int getSerializedId(EntityDataSerializer<?> serializer) {
        int id = SERIALIZERS.indexOf(serializer);
        if (id >= 0) return id;
        // Forge ids start right after the vanilla count here, not at Forge's fixed offset.
        int forgeId = ForgeRegistries.ENTITY_DATA_SERIALIZERS.getValues().indexOf(serializer);
        return forgeId < 0 ? -1 : SERIALIZERS.size() + forgeId;
    }

    /**
     * A negative id or one past both lists throws here, where Minecraft gives null.
     */
    public static EntityDataSerializer<?> getSerializer(int id) { return id < SERIALIZERS.size() ? SERIALIZERS.get(id) : ForgeRegistries.ENTITY_DATA_SERIALIZERS.getValues().get(id - SERIALIZERS.size()); }
}
