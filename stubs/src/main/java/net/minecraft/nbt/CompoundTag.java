// Stand-in for Minecraft's CompoundTag: saved data, which nothing here writes.
package net.minecraft.nbt;

public class CompoundTag {
}
