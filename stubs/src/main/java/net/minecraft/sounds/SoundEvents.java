// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import java.util.function.Supplier;

public class SoundEvents {
    public static final Supplier<SoundEvent> f_12211_ = () -> new SoundEvent("block.note_block.chime");
    public static final Supplier<SoundEvent> f_12215_ = () -> new SoundEvent("block.note_block.hat");
    public static final SoundEvent f_11669_ = new SoundEvent("entity.generic.explode");
}
