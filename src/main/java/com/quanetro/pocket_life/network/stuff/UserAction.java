/*
 * Base timed action: each update advances both the global game clock, at 240 clock seconds per
 * unit of delta, and the action's own elapsed time, unless time passing has been stopped.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.GameClock;

public abstract class UserAction {
    private float timePassed;

    private boolean stopTimePassing = false;

    public void update(float delta) {
        if (!stopTimePassing) {
            GameClock.seconds += 60 * 4 * delta;

            timePassed += delta;
        }
    }

    public float getTimePassed() {
        return timePassed;
    }

    public boolean isStopTimePassing() {
        return stopTimePassing;
    }

    public void setStopTimePassing(boolean stopTimePassing) {
        this.stopTimePassing = stopTimePassing;
    }

    public void addExtraSeconds(int amount) {
        addExtraSeconds(amount, amount);
    }

    /**
     * Lets callers skip time, moving the clock by clockAmount and the action by amount separately.
     */
    public void addExtraSeconds(int amount, int clockAmount) {
        GameClock.seconds += (float) (clockAmount * (60 * 4));
        timePassed += amount;
    }
}
