// Stand-in for Minecraft's Scoreboard.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<String, Map<Objective, Score>> scores = new LinkedHashMap<>();
    private final Objective[] displaySlots = new Objective[19];
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();
    public Objective m_83477_(String name) { return objectives.get(name); }

    /**
     * A taken name is replaced here; Minecraft's throws IllegalArgumentException.
     */
    public Objective m_83436_(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType) {
        Objective objective = new Objective(name, criteria, displayName);
        objectives.put(name, objective);
        return objective;
    }

    public Collection<Objective> objectives() { return objectives.values(); }
    public void m_7136_(int slot, Objective objective) { displaySlots[slot] = objective; }
    public Objective m_83416_(int slot) { return displaySlots[slot]; }
    public Score m_83471_(String owner, Objective objective) { return scores.computeIfAbsent(owner, o -> new HashMap<>()).computeIfAbsent(objective, o -> new Score(owner)); }
    /**
     * Unsorted, in the order owners first got a score, unlike Minecraft's, which sorts by score.
     */
    public Collection<Score> m_83498_(Objective objective) { return scores.values().stream().map(byObjective -> byObjective.get(objective)).filter(Objects::nonNull).toList(); }
    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    public PlayerTeam m_83492_(String name) {
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    public boolean m_6546_(String player, PlayerTeam team) {
        teamsByPlayer.put(player, team);
        return true;
    }

    public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); }
}
