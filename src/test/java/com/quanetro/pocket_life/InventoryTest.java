/*
 * Exercises the inventory menu: using food, books and medicine, equipping clothes and tools, and
 * selling or destroying part of a stack. Every test adds items to the user by id, opens the menu
 * through its button, selects an item by its list title and taps an action button found by its
 * dictionary label. It then checks the user's stock, stats and action, waiting out timed actions
 * with frame counts.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.quanetro.pocket_life.gui.Character;
import com.quanetro.pocket_life.gui.CounterField;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.gui.InventoryMenu;
import com.quanetro.pocket_life.gui.dialog.DialogSellItem;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import org.junit.Test;

import static com.quanetro.pocket_life.JobsTest.notified;
import static com.quanetro.pocket_life.JobsTest.open;
import static org.junit.Assert.*;

public class InventoryTest extends GameTest {

    private static InventoryMenu openInventory() {
        return (InventoryMenu) open(PocketLife.dict.get("inventory"));
    }

    /** Selects the item of the given id in the open inventory list. */
    private static void select(InventoryMenu menu, int id) {
        // Only unchecked entries are clicked, so calling this for an already selected item leaves
        // it selected. One frame then runs before any button is looked up.
        for (CustomListItem item : find(menu, CustomListItem.class))
            if (item.getTitle().equals(PocketLife.getItem(id).name) && !item.isChecked()) click(item);
        frame();
    }

    @Test
    public void eatingReadingAndAntibioticsWorkFromTheInventory() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(1), 1);
        PocketLife.user.addItem(PocketLife.getItem(33), 1);
        PocketLife.user.addItem(PocketLife.getItem(65), 1);
        PocketLife.user.setHunger(50);
        InventoryMenu menu = openInventory();

        select(menu, 1);
        click(button(menu, PocketLife.dict.get("eat")));
        assertEquals(0, PocketLife.user.findAmountItemIhave(1));
        // Eating runs as an action; 2 * 60 + 5 frames wait it out with a few to spare before the
        // action is expected to be gone.
        frames(2 * 60 + 5);
        assertNull(PocketLife.user.getAction());
        // From hunger 50, food 1 is expected to add 20.
        assertTrue(PocketLife.user.getHunger() >= 50 + 20 - 1); // food poisoning, caught by chance, costs 1

        int intelligence = PocketLife.user.getIntelligence();
        select(menu, 33);
        click(button(menu, PocketLife.dict.get("read")));
        frames(3 * 60 + 5);
        assertNull(PocketLife.user.getAction());
        // Reading book 33 raises intelligence by exactly one and uses up the book.
        assertEquals(intelligence + 1, PocketLife.user.getIntelligence());
        assertEquals(0, PocketLife.user.findAmountItemIhave(33));

        // Clearing first leaves exactly one disease, so any disease left after the antibiotic
        // fails the check.
        PocketLife.user.getDiseases().clear();
        PocketLife.user.getDiseases().add(PocketLife.diseaseArrayList.get(0));
        select(menu, 65);
        click(button(menu, PocketLife.dict.get("use")));
        frames(5 * 60 + 5);
        assertNull(PocketLife.user.getAction());
        assertTrue(PocketLife.user.getDiseases().isEmpty());
    }

    @Test
    public void eatingIsRefusedAtFullHunger() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(1), 1);
        InventoryMenu menu = openInventory();
        select(menu, 1);
        click(button(menu, PocketLife.dict.get("eat")));
        // After startPlaying, hunger is full, so eating is refused: no action starts and the item
        // stays.
        assertNull(PocketLife.user.getAction());
        assertEquals(1, PocketLife.user.findAmountItemIhave(1));
    }

    @Test
    public void clothesAndToolsAreEquippedAndUnequippedAndAToolNeedsItsCraftLevel() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(4), 1);
        UserItem rod = PocketLife.user.addItem(PocketLife.getItem(138), 1);
        InventoryMenu menu = openInventory();

        select(menu, 4);
        click(button(menu, PocketLife.dict.get("equip")));
        assertEquals(4, Character.getShirt().item.id);
        click(button(menu, PocketLife.dict.get("unequip")));
        // Unequipping the shirt falls back to item 49.
        assertEquals(49, Character.getShirt().item.id);

        select(menu, 138);
        click(button(menu, PocketLife.dict.get("equip")));
        // Without fishing experience the rod is refused with a notification. After 600 fishing
        // experience is added, the second try equips that same UserItem.
        assertNull(Character.getWeapon());
        assertTrue(notified("fishing level is too low"));
        PocketLife.user.addCraftExp(CraftsTypes.FISHING, 600);
        click(button(menu, PocketLife.dict.get("equip")));
        assertSame(rod, Character.getWeapon());
    }

    @Test
    public void sellingAndDestroyingAnAmount() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(2), 10);
        int money = PocketLife.user.getMoney();
        // The sale price is 90% of the shop price, cut to an int; for example, a shop price of 15
        // gives 13.
        int price = (int) (PocketLife.getShopItemByItem(2).price * 0.9f);
        InventoryMenu menu = openInventory();

        select(menu, 2);
        click(button(menu, PocketLife.dict.get("sell")));
        frame();
        DialogSellItem dialog = find(stage().getRoot(), DialogSellItem.class).get(0);
        // Two "+" taps sell 2, so 10 - 2 = 8 remain and money grows by 2 * price.
        click(button(dialog, "+"));
        click(button(dialog, "+"));
        // The confirm button is matched by the literal text SELECT, not by a dictionary entry.
        click(find(dialog, ImageTextButton.class).stream().filter(b -> b.getText().toString().equals("SELECT")).findFirst().get());
        frames(60);
        assertEquals(8, PocketLife.user.findAmountItemIhave(2));
        assertEquals(money + 2 * price, PocketLife.user.getMoney());

        select(menu, 2);
        click(button(menu, PocketLife.dict.get("destroy")));
        frame();
        CounterField counter = find(menu, CounterField.class).get(0);
        // After "-" and three "+" taps, 3 are destroyed, leaving 8 - 3 = 5.
        click(button(counter, "-"));
        click(button(counter, "+"));
        click(button(counter, "+"));
        click(button(counter, "+"));
        click(button(menu, PocketLife.dict.get("yes")));
        assertEquals(5, PocketLife.user.findAmountItemIhave(2));
    }
}
