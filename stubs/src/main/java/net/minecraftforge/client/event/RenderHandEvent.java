// Stand-in for Forge's RenderHandEvent: posted before the first-person hand is drawn.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public class RenderHandEvent {
    public static final CancellableEventBus<RenderHandEvent> BUS = new CancellableEventBus<>();
}
