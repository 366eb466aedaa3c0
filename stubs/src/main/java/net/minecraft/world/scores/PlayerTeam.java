// Stand-in for Minecraft's PlayerTeam.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class PlayerTeam {
    public final String name;
    public Component displayName;
    /**
     * Starts null, not ChatFormatting.RESET as in Minecraft.
     */
    public ChatFormatting color;
    public PlayerTeam(String name) { this.name = name; }
    public void m_83353_(Component displayName) { this.displayName = displayName; }
    public void m_83351_(ChatFormatting color) { this.color = color; }
}
