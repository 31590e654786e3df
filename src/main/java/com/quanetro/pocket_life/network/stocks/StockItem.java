/*
 * Ties a price change to one inventory item and applies it to the matching shop entry, which is
 * looked up by item id on every call.
 */
package com.quanetro.pocket_life.network.stocks;

import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.shops.ShopItem;

public class StockItem extends Stock {

    public Item item;

    public StockItem(Item item, float change) {
        super(change);
        this.item = item;
    }

    public void apply() {
        ShopItem shopItem = PocketLife.getShopItemByItem(item.id);

        // The new price is the default scaled by 1 + change and truncated to int; for example,
        // default 100 with change 0.25 gives 125, and stockChange becomes 1.
        shopItem.price = (int) (shopItem.defaultPrice + (shopItem.defaultPrice * change));

        if (shopItem.price > shopItem.defaultPrice) shopItem.stockChange = 1;
        else if (shopItem.price < shopItem.defaultPrice) shopItem.stockChange = -1;
        else shopItem.stockChange = 0;

        shopItem.change = this.change;
    }

    public void resetPrice() {
        PocketLife.getShopItemByItem(item.id).resetPrice();
    }
}
