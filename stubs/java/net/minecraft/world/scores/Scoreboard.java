// Stand-in for Minecraft, which cannot be had here: teams.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByMember = new HashMap<>();

    public PlayerTeam addPlayerTeam(String name) {
        return teams.computeIfAbsent(name, PlayerTeam::new);
    }

    public void addPlayerToTeam(String member, PlayerTeam team) {
        teamsByMember.put(member, team);
    }

    public PlayerTeam getPlayersTeam(String member) {
        return teamsByMember.get(member);
    }
}
