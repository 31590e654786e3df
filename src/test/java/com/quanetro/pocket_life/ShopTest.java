/*
 * Drives the marketplace through its widgets with a started player, as GameTest's startPlaying
 * leaves one: the sandwich (item 1) is selected in the list, the plus and minus buttons set the
 * counter, and the buy and sell buttons change money and inventory. Each test sets the player's
 * money itself before the shop is touched, so the results depend only on the sandwich's shop
 * price.
 */
package com.quanetro.pocket_life;

import com.quanetro.pocket_life.gui.CounterField;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.gui.ShopMenu;
import com.quanetro.pocket_life.gui.TextSubButton;
import com.quanetro.pocket_life.shops.ShopItem;
import org.junit.Test;

import static com.quanetro.pocket_life.JobsTest.open;
import static org.junit.Assert.*;

public class ShopTest extends GameTest {

    /** Opens the marketplace on its first tab and selects the sandwich. */
    private static ShopMenu sandwichShown() {
        // The list items are matched by title against item 1's name, and a click selects it; the
        // frame after it lets the menu show the selection.
        ShopMenu menu = (ShopMenu) open(PocketLife.dict.get("marketplace"));
        for (CustomListItem item : find(menu, CustomListItem.class))
            if (item.getTitle().equals(PocketLife.getItem(1).name)) click(item);
        frame();
        return menu;
    }

    private static TextSubButton buy(ShopMenu menu) {
        return (TextSubButton) button(menu, PocketLife.dict.get("buy").toUpperCase());
    }

    @Test
    public void buyingAndSellingWithTheCounter() {
        startPlaying();
        ShopItem sandwich = PocketLife.getShopItemByItem(1);
        PocketLife.user.setMoney(1000);
        ShopMenu menu = sandwichShown();
        click(button(menu, "+"));
        click(button(menu, "+"));
        // Two plus clicks price the buy button at twice the sandwich price, so a price of 15 would
        // read 30$.
        assertEquals(2 * sandwich.price + "$", buy(menu).getSubLabel().getText().toString());
        click(buy(menu));
        assertEquals(2, PocketLife.user.findAmountItemIhave(1));
        assertEquals(1000 - 2 * sandwich.price, PocketLife.user.getMoney());

        // One minus click takes the counter from 2 to 1, so the sell below sells a single
        // sandwich.
        click(button(menu, "-"));
        click(button(menu, PocketLife.dict.get("sell").toUpperCase()));
        assertEquals(1, PocketLife.user.findAmountItemIhave(1));
        // Selling pays 90% of the price, cut to an int: a price of 15 gives back 13, as 13.5 drops
        // its fraction.
        assertEquals(1000 - 2 * sandwich.price + (int) (sandwich.price * 0.9f), PocketLife.user.getMoney());
    }

    @Test
    public void shopRefusesMissingMoneyAFullInventoryOverSellingAndANegativeAmount() {
        startPlaying();
        ShopItem sandwich = PocketLife.getShopItemByItem(1);
        PocketLife.user.setMoney(sandwich.price - 1);
        ShopMenu menu = sandwichShown();
        click(button(menu, "+"));
        // The money is one short of a single sandwich, so the buy is refused and neither money nor
        // inventory changes.
        click(buy(menu));
        assertEquals(0, PocketLife.user.findAmountItemIhave(1));
        assertEquals(sandwich.price - 1, PocketLife.user.getMoney());

        PocketLife.user.setMoney(100000);
        // Item 2 fills every free inventory slot, so the buy is refused even with plenty of money.
        PocketLife.user.addItem(PocketLife.getItem(2), PocketLife.user.getInventoryMaxSize() - PocketLife.user.getInventorySize());
        click(buy(menu));
        assertEquals(0, PocketLife.user.findAmountItemIhave(1));
        assertEquals(100000, PocketLife.user.getMoney());

        // No sandwich is owned here, so selling must pay nothing.
        click(button(menu, PocketLife.dict.get("sell").toUpperCase()));
        assertEquals(100000, PocketLife.user.getMoney());

        // Two minus clicks from the counter's value must stop at zero rather than go negative.
        click(button(menu, "-"));
        click(button(menu, "-"));
        assertEquals(0, find(menu, CounterField.class).get(0).getAmount());
    }
}
