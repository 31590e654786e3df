/*
 * Study subjects, each tagged with a fixed integer from 1 to 4 that getValue returns.
 */
package com.quanetro.pocket_life.study;

public enum Studies {
    MATHEMATICS(1),
    ENGINEERING(2),
    CHEMISTRY(3),
    COMPUTER_SCIENCE(4);

    private final int type;

    Studies(int type) {
        this.type = type;
    }

    public int getValue() {
        return type;
    }
}
