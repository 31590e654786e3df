/*
 * Study levels mapped to the integers 1 to 3, exposed through getValue.
 */
package com.quanetro.pocket_life.study;

public enum StudyType {
    BACHELOR(1),
    MASTER(2),
    DOCTOR(3);

    private final int type;

    StudyType(int type) {
        this.type = type;
    }

    public int getValue() {
        return type;
    }
}
