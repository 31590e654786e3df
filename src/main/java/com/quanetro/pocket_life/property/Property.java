/*
 * Holds a property's name, four upgrade flags, its furniture list and the unpaid kWh it has built
 * up. Width and upgrade count are derived from the flags, and energy figures are rounded to two
 * decimals.
 */
package com.quanetro.pocket_life.property;

import java.util.ArrayList;

public class Property {

    public double kwh;
    public String name;
    public int width;
    public boolean h0, h1, h2, h3;

    public ArrayList<UserFurniture> furnitures = new ArrayList<>();

    public Property(String name, boolean h0, boolean h1, boolean h2, boolean h3) {
        this.name = name;
        this.h0 = h0;
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;

        // h0 and h1 add 1000 each and h2 and h3 add 850 each, so all four flags give 3700.
        if (this.h0)
            this.width += 1000;
        if (this.h1)
            this.width += 1000;
        if (this.h2)
            this.width += 850;
        if (this.h3)
            this.width += 850;
    }

    public double getkWh() {

        double count = 0;

        for (int i = 0; i < furnitures.size(); i++) {
            count += furnitures.get(i).furniture.kwh;
        }

        // Sums the kwh of each furniture and rounds to two decimals; 1.234 + 0.5 gives 1.734, then
        // 173.4, rounded to 173, returned as 1.73.
        return Math.round(count * 100.0) / 100.0;
    }

    public double getUnpaidkWh() {
        return Math.round(kwh * 100.0) / 100.0;
    }

    public double getkWhMoney() {
        // Charges 0.2 per unpaid kWh, so 12.5 kWh gives 2.5.
        return Math.round(0.2f * getUnpaidkWh() * 100.0) / 100.0;
    }

    public int getWidth() {

        // Resets and recomputes the width on each call so flags changed after construction are
        // reflected.
        this.width = 0;

        if (this.h0)
            this.width += 1000;
        if (this.h1)
            this.width += 1000;
        if (this.h2)
            this.width += 850;
        if (this.h3)
            this.width += 850;

        return width;
    }

    public int howMuchUpgraded() {

        int count = 0;

        if (this.h0)
            count++;
        if (this.h1)
            count++;
        if (this.h2)
            count++;
        if (this.h3)
            count++;

        return count;
    }
}
