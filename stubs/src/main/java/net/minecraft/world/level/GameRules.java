// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key f_46134_ = new Key("doMobSpawning");
    public static final Key f_46140_ = new Key("doDaylightCycle");
    public static final Key f_46142_ = new Key("showDeathMessages");
    public static final Key f_46150_ = new Key("doWeatherCycle");
    private final Map<Key, BooleanValue> rules = new HashMap<>();
    public BooleanValue m_46170_(Key key) { return rules.computeIfAbsent(key, k -> new BooleanValue()); }

    public record Key(String name) {
    }

    public static class BooleanValue {
        private boolean value = true;
        /**
         * The server is ignored; Minecraft's set passes it to the rule's change callback.
         */
        public void m_46246_(boolean value, MinecraftServer server) { this.value = value; }
        public boolean get() { return value; }
    }
}
