/*
 * Pairs a reward item with an integer price, both held in public mutable fields.
 */
package com.quanetro.pocket_life.shops;

import com.quanetro.pocket_life.gui.RewardItem;

public class DiamondShopItem
{
    public RewardItem rewardItem;
    public int price;

    public DiamondShopItem(RewardItem rewardItem, int price)
    {
        this.rewardItem = rewardItem;
        this.price = price;
    }
}
