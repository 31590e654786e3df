/*
 * A timed action with no effect of its own beyond the base clock and elapsed-time advance.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.network.User;

public class Workingout extends UserAction {
    private User user;

    public Workingout(User user) {
        this.user = user;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }
}
