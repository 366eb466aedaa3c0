// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only five of Minecraft's formatting codes exist here.
     */
    BOLD('l'), AQUA('b'), WHITE('f'), GOLD('6'), RED('c');
    private final char code;
    ChatFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
