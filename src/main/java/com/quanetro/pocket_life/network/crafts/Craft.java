/*
 * Pairs a craft category with its reward items, copying the varargs into a growable list in the
 * order given.
 */
package com.quanetro.pocket_life.network.crafts;

import com.quanetro.pocket_life.gui.RewardItem;

import java.util.ArrayList;

public class Craft {
    public CraftsTypes craftsType;
    public ArrayList<RewardItem> userItems = new ArrayList<RewardItem>();

    public Craft(CraftsTypes craftsType, RewardItem... boostTypes) {
        this.craftsType = craftsType;

        for (int i = 0; i < boostTypes.length; i++) {
            userItems.add(boostTypes[i]);
        }
    }
}
