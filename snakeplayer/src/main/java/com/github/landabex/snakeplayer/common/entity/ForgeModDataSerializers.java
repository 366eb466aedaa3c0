/*
 * Registers the mod's list-of-Vec3 entity data serializer in Forge's serializer registry under the
 * snakeplayer namespace. VEC3_LIST hands over the existing ModDataSerializers.VEC3_LIST instance
 * and resolves only after register attaches the deferred register to the mod bus group.
 */
package com.github.landabex.snakeplayer.common.entity;

import java.util.List;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeModDataSerializers {
    private static final DeferredRegister<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.ENTITY_DATA_SERIALIZERS, "snakeplayer");

    public static final RegistryObject<EntityDataSerializer<List<Vec3>>> VEC3_LIST =
            ENTITY_DATA_SERIALIZERS.register("vec3_list", () -> ModDataSerializers.VEC3_LIST);

    private static boolean registered;

    private ForgeModDataSerializers() {
    }

    public static void register(BusGroup modBusGroup) {
        // The flag turns repeat calls into no-ops, so the deferred register is attached to the bus
        // only once.
        if (registered) {
            return;
        }
        ENTITY_DATA_SERIALIZERS.register(modBusGroup);
        registered = true;
    }
}
