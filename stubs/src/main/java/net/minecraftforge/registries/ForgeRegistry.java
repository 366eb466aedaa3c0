// Stand-in for Forge's registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    /**
     * Unlike Forge's registry, this stub has no lock or duplicate check, so reusing a name
     * silently overwrites.
     */
    public void register(ResourceLocation name, V value) { values.put(name, value); }
    public V getValue(ResourceLocation name) { return values.get(name); }
    public List<V> getValues() { return new ArrayList<>(values.values()); }
}
