/*
 * Tracks an item's current price alongside the price it started with, plus two change counters
 * that can drift with it.
 */
package com.quanetro.pocket_life.shops;

import com.quanetro.pocket_life.inventory.Item;

public class ShopItem
{
    public int id;
    public Item item;
    public int price;
    public int defaultPrice;
    public int stockChange;
    public float change;

    public ShopItem(int id, Item item, int price)
    {
        this.id = id;
        this.item = item;
        this.price = price;
        defaultPrice = price;
    }

    /**
     * Restores the constructor price and zeroes both stockChange and change.
     */
    public void resetPrice() {
        price = defaultPrice;
        stockChange = 0;
        change = 0;
    }
}
