/*
 * Lets a List<Vec3> travel in an entity's synced data, as PlayerMixin does for the part positions.
 */
package com.github.landabex.snakeplayer.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.world.phys.Vec3;

/**
 * Syncs the positions of a snake's body parts: the count, then x, y and z of each.
 */
public class Vec3ListDataSerializer implements EntityDataSerializer<List<Vec3>> {
    @Override
    public void m_6856_(FriendlyByteBuf buf, List<Vec3> list) {
        // The wire size is 4 bytes for the count plus 24 per vector, so three parts take 76 bytes.
        buf.writeInt(list.size());
        for (Vec3 vec : list) {
            buf.writeDouble(vec.f_82479_);
            buf.writeDouble(vec.f_82480_);
            buf.writeDouble(vec.f_82481_);
        }
    }

    @Override
    public List<Vec3> m_6709_(FriendlyByteBuf buf) {
        // Reads in the same order as the writes above, so any change must be made on both sides.
        int size = buf.readInt();
        List<Vec3> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));
        }
        return list;
    }

    @Override
    public List<Vec3> m_7020_(List<Vec3> list) {
        // Copies into a new list; Vec3 is immutable, so the elements themselves can be shared.
        return new ArrayList<>(list);
    }
}
