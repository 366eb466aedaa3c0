// Stand-in for Forge's RenderHandEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public class RenderHandEvent {
    public static final CancellableEventBus<RenderHandEvent> BUS = new CancellableEventBus<>();
}
