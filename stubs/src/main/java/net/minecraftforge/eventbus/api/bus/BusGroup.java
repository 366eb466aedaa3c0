// Stand-in for Forge's mod bus group.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;

public class BusGroup {
    private final List<Runnable> registrations = new ArrayList<>();
    public void addRegistration(Runnable registration) { registrations.add(registration); }
    public void fireRegistration() { registrations.forEach(Runnable::run); }
}
