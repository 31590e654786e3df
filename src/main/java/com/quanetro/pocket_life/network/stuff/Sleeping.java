/*
 * Sleeps for a number of hours, moving the game clock faster than other actions, then grants
 * energy and costs hunger in proportion to the hours.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.GameClock;
import com.quanetro.pocket_life.network.User;

public class Sleeping extends UserAction {
    private User user;

    private int amount;
    private float extra;

    public Sleeping(User user, int amount) {
        this.user = user;
        this.amount = amount;
        this.extra = 1;
    }

    public Sleeping(User user, int amount, float extra) {
        this.user = user;
        this.amount = amount;
        this.extra = extra;
    }

    @Override
    public void update(float delta) {
        GameClock.minutes += 60 * delta;

        // A larger extra shortens the wait: amount 8 with extra 2 finishes after 4 units of
        // elapsed time and still grants 80 energy.
        if (getTimePassed() >= amount / extra) {
            user.increaseEnergy(amount * 10);

            user.increaseHunger(-amount * 5);

            user.setAction(null);
        }

        super.update(delta);
    }
}
