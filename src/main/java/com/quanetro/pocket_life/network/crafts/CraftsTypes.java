/*
 * Enumerates the craft categories, each carrying a display title that may contain spaces.
 */
package com.quanetro.pocket_life.network.crafts;

public enum CraftsTypes {

    MINING("Mining"),
    FISHING("Fishing"),
    WOODCUTTING("Wood cutting"),
    THIEVING("Thieving");

    public String title;

    CraftsTypes(String title) {
        this.title = title;
    }
}
