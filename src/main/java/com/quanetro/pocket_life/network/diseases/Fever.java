/*
 * Fever costs one health and one energy, linked to Working.
 */
package com.quanetro.pocket_life.network.diseases;

import com.quanetro.pocket_life.network.stuff.Working;

public class Fever extends Disease {

    public Fever() {
        super("Fever", 0.05f, 1, 1, 0, Working.class);
    }
}
