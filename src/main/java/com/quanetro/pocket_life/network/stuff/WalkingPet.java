/*
 * Walks a pet for open-ended time. Each update converts elapsed time into whole game hours. While
 * the user has at least 2 energy, each newly completed hour is settled with energy, hunger,
 * earnings and pet experience. Once energy falls below 2, the action freezes by stopping time
 * passing.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.User;

public class WalkingPet extends UserAction {
    private User user;
    private UserItem pet;

    private int hoursWorking;
    private int lastHour;

    private int amountEarned;

    public WalkingPet(User user, UserItem pet) {
        this.user = user;
        this.pet = pet;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if (!isStopTimePassing()) {
            // Elapsed time is counted in delta units worth 240 clock seconds each, so 15 units
            // make one hour.
            hoursWorking = (int) ((getTimePassed() * (60 * 4)) / 3600);

            if (user.getEnergy() >= 2) {
                // Pays for every whole hour passed since lastHour. For example, lastHour
                // 0 and hoursWorking 3 pay for 3 hours.
                if (lastHour < hoursWorking) {
                    int times = hoursWorking - lastHour;
                    user.increaseEnergy(-2 * times);
                    user.increaseHunger(-1 * times);
                    amountEarned += 1 * times;
                    pet.exp += 1 * times;

                    lastHour = hoursWorking;

                }
            } else {
                setStopTimePassing(true);
            }

        }
    }

    public int getAmountEarned() {
        return amountEarned;
    }

    public int getHoursWorking() {
        return hoursWorking;
    }

    @Override
    public void addExtraSeconds(int amount) {
        // Converts clock seconds to delta units; for example, 3600 seconds becomes 15.
        super.addExtraSeconds(amount / (60 * 4));
    }
}
