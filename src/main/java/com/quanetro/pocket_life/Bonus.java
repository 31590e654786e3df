package com.quanetro.pocket_life;

/**
 * A bonus of one type; amount is a fraction (0.05 is +5%) and may be negative.
 */
public class Bonus {
    public BonusType type;
    public float amount;

    public Bonus(BonusType type, float amount) {
        this.type = type;
        this.amount = amount;
    }
}
