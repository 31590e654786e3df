/*
 * Checks enchanting a shirt with runes. The test taps start with no item and then with no rune,
 * and reads each refusal from the start button. It then runs up to 40 enchants, one rune each,
 * until both a success and a failure have been seen. A success must add exactly one enchant; a
 * failure must clear all of them.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.gui.EnchantingMenu;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.User;
import org.junit.Test;

import static org.junit.Assert.*;

public class EnchantingTest extends GameTest {

    /**
     * Taps a slot, then the first entry of the list it opens.
     */
    private static void pick(EnchantingMenu menu, Button slot) {
        click(slot);
        click(find(menu.table_itemsHolder, Button.class).get(0));
    }

    @Test
    public void aRuneAddsItsBonusOnSuccessAndAFailureClearsTheEnchants() {
        User user = CraftingTest.play();
        UserItem shirt = user.addItem(PocketLife.getItem(49), 1);
        user.addItem(PocketLife.getItem(150), 40);
        EnchantingMenu menu = (EnchantingMenu) CraftingTest.open("Enchanting");

        click(menu.textButton_start);
        assertEquals(PocketLife.dict.get("no_item_selected"), menu.textButton_start.getText().toString());
        pick(menu, menu.button_item);
        click(menu.textButton_start);
        assertEquals(PocketLife.dict.get("no_rune_selected"), menu.textButton_start.getText().toString());
        pick(menu, menu.button_rune);
        assertSame(shirt, menu.item_selected);

        boolean succeeded = false, failed = false;
        // 40 runes allow at most 40 runs.
        for (int runs = 1; runs <= 40 && !(succeeded && failed); runs++) {
            int enchants = shirt.howManyEnchants();
            click(menu.textButton_start);
            frames(130);
            assertFalse(menu.started);
            // Each run uses one rune: after run 3, for example, 37 are left.
            assertEquals(40 - runs, user.findItem(150).value);
            if (shirt.howManyEnchants() == enchants + 1) {
                succeeded = true;
                // Each enchant adds 0.05 to MAX_ENERGY; a third success gives 0.15.
                assertEquals(0.05f * (enchants + 1), shirt.getEnchantByType(BonusType.MAX_ENERGY).amount, 0.001f);
            } else {
                failed = true;
                // A failed run removes every enchant, not just the last.
                assertTrue(shirt.enchants.isEmpty());
            }
        }
        assertTrue(succeeded && failed);
    }
}
