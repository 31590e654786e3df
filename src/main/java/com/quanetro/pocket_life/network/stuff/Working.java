/*
 * Runs a job shift as an open-ended timed action that settles each completed game hour once,
 * tracked through lastHour. Each new hour charges energy and hunger, adds work experience, rolls
 * criminal points for illegal jobs and pays money. The noRequiredEnergyEtc mode skips the energy
 * check, costs and experience and pays a twentieth of the wage.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.gui.Wasted;
import com.quanetro.pocket_life.jobs.Job;
import com.quanetro.pocket_life.jobs.JobType;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class Working extends UserAction {
    private User user;
    private Job job;

    private int hoursWorking;
    private int lastHour;

    private int amountEarned;

    private boolean noRequiredEnergyEtc = false;

    public Working(User user) {
        this.user = user;

        job = user.getJob();
    }

    public Working(User user, Job job) {
        this.user = user;

        this.job = job;
    }

    public Working(User user, Job job, boolean noRequiredEnergyEtc) {
        this.user = user;

        this.job = job;
        this.noRequiredEnergyEtc = noRequiredEnergyEtc;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if (!isStopTimePassing()) {
            hoursWorking = (int) ((getTimePassed() * (60 * 4)) / 3600);

            // Normal shifts need at least 10 energy, matching the 10 energy charged per hour.
            if (user.getEnergy() >= 10 || noRequiredEnergyEtc) {
                if (lastHour < hoursWorking) {
                    int times = hoursWorking - lastHour;

                    if (!noRequiredEnergyEtc) {
                        // Experience per hour is 10 times the membership multiplier plus 10 times
                        // the work experience bonus; 2 hours with multiplier 1 and bonus 0 add 20.
                        user.getWork_exp()[job.id - 1] += ((10 * times) * PocketLife.user.hasMembershipInt()) + ((10 * times) * PocketLife.user.getBonus(BonusType.WORK_EXP));
                        user.getWork_exp_today()[job.id - 1] += ((10 * times) * PocketLife.user.hasMembershipInt()) + ((10 * times) * PocketLife.user.getBonus(BonusType.WORK_EXP));

                        user.increaseEnergy(-10 * times);
                        user.increaseHunger(-5 * times);
                    }

                    //criminal points
                    if (job.jobType == JobType.ILLEGAL) {
                        // Each completed hour gets its own roll, so a two-hour catch-up can add
                        // two points.
                        for (int i = 0; i < times; i++) {
                            int r = new Random().nextInt(100);
                            if (r <= job.criminalpointschance) {

                                user.setCriminalPoints(user.getCriminalPoints() + 1);

                            }
                        }

                        // One arrest roll per settlement, with the odds rising with criminal
                        // points: 40 points and a decrease amount of 1 give 0.2.
                        if (new Random().nextFloat() <= (((user.getCriminalPoints() / 100f) / PocketLife.user.criminalPointsDecreaseAmount()) / 2f)) {
                            GameScreen.stage.addActor(new Wasted());
                        }
                    }

                    // amountEarned tracks the base wage plus the money bonus and is kept apart
                    // from the money actually credited below.
                    amountEarned += getJob().pay * times + (getJob().pay * times) * PocketLife.user.getBonus(BonusType.WORK_MONEY);

                    if (!noRequiredEnergyEtc) {
                        user.addToday_JobActions(times);
                        // Each level above 1 adds a quarter of the pay per hour: pay 10, level 3
                        // and 2 hours give 20 + 10 = 30 before the membership multiplier.
                        user.increaseMoney((getJob().pay * times + (int) (times * (job.pay * (job.getLevel() - 1)) * 0.25f)) * PocketLife.user.hasMembershipInt());
                    } else {
                        user.increaseMoney(((getJob().pay * times / 20) * PocketLife.user.hasMembershipInt()));
                    }

                    lastHour = hoursWorking;
                }
            } else {
                setStopTimePassing(true);
            }
        }
    }

    public int getHoursWorking() {
        return hoursWorking;
    }

    @Override
    public void addExtraSeconds(int amount) {
        // Otherwise the skip happens only if energy exceeds 10 per whole hour skipped; for
        // example, 7200 seconds needs more than 20.
        if (noRequiredEnergyEtc)
            super.addExtraSeconds(amount / (60 * 4), amount / 60 / (60 * 4));
        else if (user.getEnergy() > ((amount / 3600) * 10))
            super.addExtraSeconds(amount / (60 * 4));
    }

    public Job getJob() {
        return job;
    }
}
