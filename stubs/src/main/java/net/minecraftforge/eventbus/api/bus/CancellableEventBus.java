// Stand-in for Forge's cancellable per-event bus.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CancellableEventBus<T> {
    private final List<Predicate<T>> listeners = new ArrayList<>();
    public void addListener(Predicate<T> listener) { listeners.add(listener); }

    /** True when a listener cancelled the event. */
    public boolean post(T event) { return listeners.stream().anyMatch(listener -> listener.test(event)); }
}
