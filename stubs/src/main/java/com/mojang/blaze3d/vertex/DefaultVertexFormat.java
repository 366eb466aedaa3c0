// Stand-in for Minecraft's DefaultVertexFormat: position, colour and normal.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_166851_ = new VertexFormat();
}
