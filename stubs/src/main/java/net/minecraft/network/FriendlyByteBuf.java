// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public void writeInt(int value) { source.writeInt(value); }
    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public void writeFloat(float value) { source.writeFloat(value); }
    public void writeDouble(double value) { source.writeDouble(value); }
    public int readInt() { return source.readInt(); }
    public boolean readBoolean() { return source.readBoolean(); }
    public float readFloat() { return source.readFloat(); }
    public double readDouble() { return source.readDouble(); }
    public int readableBytes() { return source.readableBytes(); }
}
