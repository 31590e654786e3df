/*
 * Twelve achievement kinds, each with a fixed code from 1 to 12; getValue equals ordinal plus one
 * here.
 */
package com.quanetro.pocket_life.achievements;

public enum AchievementType {
    MONEY_POCKET(1), PROPERTY_AMOUNT(2), MONEY_EVERYWHERE(3), LIVING_FOR(4), BACHELOR(5), MASTER(6), DOCTOR(7),
    WORK_EXP(8), RESILIENCE(9), VITALITY(10), STAMINA(11), BANK_VAULT(12);

    private final int type;

    private AchievementType(int value) {
        type = value;
    }

    public int getValue() {
        return type;
    }
}
