// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.network.syncher.EntityDataSerializer;

public class ForgeRegistries {
    public static final ForgeRegistry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS = new ForgeRegistry<>();
}
