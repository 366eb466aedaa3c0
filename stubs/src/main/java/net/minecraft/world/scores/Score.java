// Stand-in for Minecraft's Score.
package net.minecraft.world.scores;

public class Score {
    private final String owner;
    private int score;
    public Score(String owner) { this.owner = owner; }
    public int m_83400_() { return score; }
    public void m_83402_(int score) { this.score = score; }
    public String m_83405_() { return owner; }
}
