/*
 * Charges every study cost when constructed, then only waits for the study time to pass before
 * ending the action.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.study.Study;

public class Studying extends UserAction {
    private User user;
    private Study study;

    public Studying(User user, Study study, int hours) {
        this.user = user;
        this.study = study;

        // Credits are indexed by the 1-based study and study-type values minus one; for example, 3
        // hours add 300 times the membership multiplier.
        user.getStudy_credits()[study.studies.getValue() - 1][study.studyType.getValue() - 1] += hours * 100 * PocketLife.user.hasMembershipInt();
        user.increaseMoney(-(study.price * hours));
        user.increaseEnergy(-5 * hours);
        user.increaseHunger(-5 * hours);
    }

    @Override
    public void update(float delta) {
        if (getTimePassed() >= study.studyTime) {
            user.setAction(null);
        }

        super.update(delta);
    }
}
