/*
 * Pairs a reward item with an amount; a null item means the amount is money.
 */
package com.quanetro.pocket_life.gui;

import com.quanetro.pocket_life.inventory.Item;

public class RewardItem {
    public Item item;
    public int amount;

    public RewardItem(Item item, int amount) {
        this.item = item;
        this.amount = amount;
    }
}
