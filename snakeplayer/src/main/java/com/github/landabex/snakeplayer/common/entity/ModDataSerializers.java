/*
 * Holds one shared serializer for lists of Vec3, built once when the class loads. register hands
 * it to EntityDataSerializers.
 */
package com.github.landabex.snakeplayer.common.entity;

import java.util.List;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.phys.Vec3;

public class ModDataSerializers {
    public static final EntityDataSerializer<List<Vec3>> VEC3_LIST;

    static {
        VEC3_LIST = new Vec3ListDataSerializer();
    }

    public static void register() {
        EntityDataSerializers.m_135050_(VEC3_LIST);
    }
}
