/*
 * Holds a numeric id and a mutable list of shop items.
 */
package com.quanetro.pocket_life.shops;

import java.util.ArrayList;

public class Shop
{
    public int id;
    public ArrayList<ShopItem> items = new ArrayList<>();

    public Shop(int id)
    {
        this.id = id;
    }
}
