/*
 * Holds the shared helpers that the other game tests call to play, relaunch, open and close menus,
 * clear notifications and look for labels, plus two crafting tests. The first test queues a
 * recipe, checks that its ingredients leave at once, then advances the user by the recipe's time
 * and checks the output, the crafting exp and the crafted count. The second checks the refusals
 * for missing items and too low a level, then cancels a queued recipe and checks the refund. Menus
 * are found through GameScreen.menu and the stage, so open must run before a menu is read.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.gui.Character;
import com.quanetro.pocket_life.gui.CraftingCategoryButton;
import com.quanetro.pocket_life.gui.CraftingItemButton;
import com.quanetro.pocket_life.gui.CraftingMenu;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.gui.Notification;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.network.Crafting.CraftingRecipe;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class CraftingTest extends GameTest {

    /** Starts a saved player with the start dialogs closed. */
    protected static User play() {
        startPlaying();
        return PocketLife.user;
    }

    /** Starts the game again on the saved data, as a player who comes back. */
    protected static User relaunch() {
        restartGame();
        frames(2);
        closeDialogs();
        return PocketLife.user;
    }

    /** Opens a grid menu by its button label, as a tap on it does; no notice is left on screen. */
    protected static MenuOnTop open(String label) {
        click(button(stage().getRoot(), label));
        // 120 frames is two seconds of game time at the fixed 1/60 delta before the menu on top is
        // read.
        frames(120);
        clearNotices();
        return GameScreen.menu.getMenuOnTop();
    }

    /** Taps the character, which closes the menu on top. */
    protected static void close() {
        click(Character.getButton());
        frames(60);
    }

    /** Drops the notifications on screen, so the next one shows. */
    protected static void clearNotices() {
        // The loop walks a copy, so the list can change while notifications are destroyed.
        for (Notification n : new ArrayList<>(GameScreen.notifications)) n.destroyNotification();
    }

    /** True when a label on the stage holds the text. */
    protected static boolean shown(String text) {
        return shows(stage().getRoot(), text);
    }

    /** Opens the recipe's category in the crafting menu and returns the recipe's button there. */
    private static CraftingItemButton recipeButton(CraftingMenu menu, CraftingRecipe recipe) {
        // Category buttons are taken in the order each item type first appears in the recipe list.
        // Item buttons are taken in list order within a type.
        List<ItemType> types = new ArrayList<>();
        int index = 0;
        for (CraftingRecipe r : PocketLife.craftingRecipeArrayList) {
            if (!types.contains(r.item.type)) types.add(r.item.type);
            // Counts the recipes of the same type that come before the target. For example, with
            // types A, B, A in the list and the second A as the target, the category is 0 and the
            // index is 1.
            if (r.item.type == recipe.item.type && PocketLife.craftingRecipeArrayList.indexOf(r) < PocketLife.craftingRecipeArrayList.indexOf(recipe)) index++;
        }
        // Opens the recipe's category tab.
        click(find(menu.craftingTableHolder.table_categoriesPage, CraftingCategoryButton.class).get(types.indexOf(recipe.item.type)));
        // Lets the items page fill before its buttons are looked up.
        frames(30);
        return find(menu.craftingTableHolder.table_itemsPage, CraftingItemButton.class).get(index);
    }

    /**
     * Returns the first recipe whose item has the id; when there is none, the AssertionError fails
     * the calling test.
     */
    private static CraftingRecipe recipeOf(int itemId) {
        for (CraftingRecipe r : PocketLife.craftingRecipeArrayList) if (r.item.id == itemId) return r;
        throw new AssertionError("no recipe " + itemId);
    }

    @Test
    public void aQueuedRecipeFinishesWithTheItemAndCraftingExp() {
        User user = play();
        // Raises crafting exp to the amount for level 3. The exp check below takes that amount as
        // 600.
        user.increaseCraftingExp(user.getCraftingExp(3));
        user.addItem(PocketLife.getItem(180), 1);
        user.addItem(PocketLife.getItem(133), 1);
        user.addItem(PocketLife.getItem(149), 1);
        CraftingMenu menu = (CraftingMenu) open("Crafting");
        CraftingRecipe cod = recipeOf(181);
        click(recipeButton(menu, cod));
        // Tapping the recipe queues it and takes its ingredients right away.
        assertEquals(1, user.getCraftingItems().size());
        assertNull(user.findItem(180));
        assertNull(user.findItem(133));
        // Advancing the user by the recipe's crafting time finishes it; the two frames let the
        // screen catch up.
        user.update(cod.craftingTime);
        frames(2);
        assertTrue(user.getCraftingItems().isEmpty());
        // The recipe can yield either item 181 or item 182.
        assertTrue(user.findItem(181) != null || user.findItem(182) != null);
        // Crafting exp grows by a quarter of the crafting time; a time of 40, for example, gives
        // 610.
        assertEquals(600 + cod.craftingTime / 4, user.getCraftingExp());
        assertEquals(1, user.getCrafted_items());
    }

    @Test
    public void aRecipeIsRefusedForLevelOrIngredientsAndCancelRefunds() {
        User user = play();
        CraftingMenu menu = (CraftingMenu) open("Crafting");
        click(recipeButton(menu, recipeOf(120)));
        // With none of its ingredients, recipe 120 is refused.
        assertTrue(shown("You dont have necessary items to craft this item"));
        clearNotices();
        user.addItem(PocketLife.getItem(122), 1);
        user.addItem(PocketLife.getItem(133), 2);
        user.addItem(PocketLife.getItem(149), 2);
        // Recipe 123 is refused for level even though items were added, and nothing is queued.
        click(recipeButton(menu, recipeOf(123)));
        assertTrue(shown("You dont have high enough crafting level to craft this item"));
        assertTrue(user.getCraftingItems().isEmpty());

        // Item 119 completes recipe 120's ingredients, together with the items added above.
        user.addItem(PocketLife.getItem(119), 1);
        click(recipeButton(menu, recipeOf(120)));
        assertEquals(1, user.getCraftingItems().size());
        // One of the two 133s is taken; the refund below shows that one 149 was taken too.
        assertEquals(1, user.findItem(133).value);
        // The first button in the queue table cancels the queued recipe and gives back each
        // ingredient.
        click(find(menu.craftingTableHolder.table_queue, Button.class).get(0));
        assertTrue(user.getCraftingItems().isEmpty());
        assertEquals(1, user.findItem(119).value);
        assertEquals(2, user.findItem(133).value);
        assertEquals(2, user.findItem(149).value);
    }
}
