/*
 * Food poisoning costs one health and one hunger, linked to Eating.
 */
package com.quanetro.pocket_life.network.diseases;

import com.quanetro.pocket_life.network.stuff.Eating;

public class FoodPoisoning extends Disease {

    public FoodPoisoning() {
        super("Food Poisoning", 0.05f, 1, 0, 1, Eating.class);
    }
}
