/*
 * Clamps a price change fraction into -1..1, replacing an exact zero with 0.12.
 */
package com.quanetro.pocket_life.network.stocks;

public abstract class Stock {
    public float change;

    public Stock(float change) {
        this.change = change;

        if (this.change > 1) this.change = 1;
        else if (this.change < -1) this.change = -1;
        else if (this.change == 0) this.change = 0.12f;
    }
}
