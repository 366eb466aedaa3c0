// Stand-in for Forge's ClientPlayerNetworkEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;

public class ClientPlayerNetworkEvent {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        private final LocalPlayer player;
        public LoggingIn(LocalPlayer player) { this.player = player; }
        public LocalPlayer getPlayer() { return player; }
    }
}
