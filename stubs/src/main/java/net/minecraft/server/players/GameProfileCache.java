// Stand-in for Minecraft's GameProfileCache.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class GameProfileCache {
    private final Map<UUID, GameProfile> profiles = new HashMap<>();
    /**
     * Kept in memory only, unlike Minecraft, which also saves it.
     */
    public void m_10991_(GameProfile profile) { profiles.put(profile.getId(), profile); }
    public Optional<GameProfile> m_11002_(UUID id) { return Optional.ofNullable(profiles.get(id)); }
}
