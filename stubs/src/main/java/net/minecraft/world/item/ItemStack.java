// Stand-in for Minecraft's ItemStack: an item in an inventory.
package net.minecraft.world.item;

public class ItemStack {
}
