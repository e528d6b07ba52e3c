/*
 * Tracks a level mirrored onto a LevelSprite, a pulse counter that exhausts the charge on the
 * sixth pulse, a start timestamp and an optional link to another Charge. reset, clear and trigger
 * each set startTime back to -1, so the next markTime records a fresh time.
 */
package com.dorranix.somewhatpool;

public class Charge {
    public LevelSprite hud;
    private int level;
    private int pulses;
    private long startTime;
    private boolean exhausted;
    private boolean active;
    private Charge linked;


    public Charge(LevelSprite hud_, int level_) {
        hud = hud_;
        reset(level_,0);
        refreshHud(0);
    }

    public void reset(int level_,int index) {
        pulses = 0;
        linked = null;
        startTime = -1;
        active = false;
        exhausted = false;
        hud.a(true);
        hud.c(0.75f);
        level = level_;
        refreshHud(index);
    }

    public void clear() {
        startTime = -1;
        linked = null;
    }

    /**
     * The link is kept only when skipLink is false. A non-cue charge levels up when the
     * pocket's type is nonzero and either resetCueOnPocket is set or the level is already
     * nonzero.
     */
    public void trigger(Charge linked_, boolean isCue, boolean skipLink, int pocketIndex) {
        startTime = -1;
        linked = null;
        if (!skipLink)
            linked = linked_;

        if (Game.pocketTypes[pocketIndex] != 0 && !isCue) {
            if (Game.resetCueOnPocket[pocketIndex] || level!=0) {
                upgrade(pocketIndex);
            }
        }
    }

    public void activate() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public void pulse() {

        // Each pulse passes 0.6 times hud.u_() to hud.c.
        hud.c(hud.u_()*0.6f);

        // Calls 1 to 5 only count; the sixth call exceeds 5 and exhausts, and exhaust sets pulses
        // back to 0.
        pulses++;
        if (pulses > 5)
            exhaust();
    }

    /**
     * Clears exhausted only; active stays false until activate is called again.
     */
    public void recover() {
        exhausted = false;
        hud.a(false);
    }

    public Boolean getExhausted() {
        return exhausted;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Capped at Game.ballLimits[pocketIndex]. At the cap nothing changes.
     */
    public void upgrade(int pocketIndex) {
        if (level < Game.ballLimits[pocketIndex]) {
            level++;
            refreshHud(pocketIndex);
        }
    }

    /**
     * pocketIndex is not read; the HUD is given only the current level.
     */
    private void refreshHud(int pocketIndex) {
        hud.b(level);
    }

    private void exhaust() {
        active = false;
        pulses = 0;
        hud.a(false);
        exhausted = true;
    }

    public void markTime(long currentTime) {
        if (startTime < 0) {
            startTime = currentTime;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isLinked() {
        return linked != null;
    }
}
