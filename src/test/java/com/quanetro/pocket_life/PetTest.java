/*
 * Tests pet features through a saved player's inventory menu: hatching an equipped egg, walking a
 * pet, feeding it leaves and renaming it. Each test opens the inventory with openInventory and
 * adds items straight to PocketLife.user. It then uses showPetsRow to tap the pets tab and pick a
 * row before pressing the details panel's buttons by their dictionary labels. Frames are drawn
 * between steps so timers, menus and dialogs update.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.Character;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.gui.HatchEggMenu;
import com.quanetro.pocket_life.gui.InventoryMenu;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.gui.WalkingPetMenu;
import com.quanetro.pocket_life.gui.dialog.DialogPetRenaming;
import com.quanetro.pocket_life.gui.dialog.DialogUsePetLeaf;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class PetTest extends GameTest {

    /** A saved player on the game screen with the inventory menu open, dialogs closed. */
    protected static InventoryMenu openInventory() {
        startPlaying();
        click(button(stage().getRoot(), PocketLife.dict.get("inventory")));
        // 120 frames let the menu open before it is read from the top of the menu stack.
        frames(120);
        return (InventoryMenu) GameScreen.menu.getMenuOnTop();
    }

    /** Taps the pets tab, then the n-th row it lists; returns the details panel's owner menu. */
    protected static void showPetsRow(InventoryMenu menu, int n) {
        // Every button with the pets tab's style is tapped, and the row index then counts list
        // items in find order.
        for (Button tab : find(menu, Button.class))
            if (tab.getStyle() == TextureManager.romanpets) click(tab);
        click(find(menu, CustomListItem.class).get(n));
    }

    @Test
    public void anEquippedEggHatchesIntoAPetWhenItsTimeIsUp() {
        InventoryMenu menu = openInventory();
        UserItem egg = PocketLife.user.addItem(PocketLife.getItem(96), 1);
        // A short hatch time, so a few frames finish it.
        egg.hacletime = 0.2f;
        showPetsRow(menu, 0);
        // Before the egg is equipped, no label reads the hatch text.
        for (Label label : find(menu, Label.class))
            assertNotEquals(PocketLife.dict.get("hatch"), label.getText().toString());
        click(button(menu, PocketLife.dict.get("equip")));
        assertSame(egg, Character.getPet());
        // Twenty frames run down the 0.2 timer of the equipped egg.
        frames(20);
        assertTrue(egg.hacletime <= 0);

        showPetsRow(menu, 0);
        click(button(menu, PocketLife.dict.get("hatch")));
        frames(60);
        MenuOnTop hatching = GameScreen.menu.getMenuOnTop();
        assertTrue(hatching instanceof HatchEggMenu);
        // Hatching removes the egg and puts a pet-type item at the head of the inventory.
        assertFalse(PocketLife.user.getInventory().contains(egg));
        assertEquals(ItemType.PET, PocketLife.user.getInventory().get(0).item.type);
        // Eight taps, each followed by 90 frames, step the hatching menu through until it closes.
        for (int i = 0; i < 8; i++) {
            click(hatching);
            frames(90);
        }
        assertNull(GameScreen.menu.getMenuOnTop());
    }

    @Test
    public void walkingAPetGrowsItsExpAndFindsLeaves() {
        InventoryMenu menu = openInventory();
        UserItem pet = PocketLife.user.addItem(PocketLife.getItem(99), 1);
        UserItem hat = PocketLife.user.addItem(PocketLife.getItem(3), 1);
        // The hat carries LUCKIER_PETLEAF at 1 and is worn as the face, so once bonuses are
        // refreshed it raises leaf finds.
        hat.addEnchant(new Bonus(BonusType.LUCKIER_PETLEAF, 1f));
        Character.setFace(hat);
        PocketLife.user.refreshAllBonuses();
        showPetsRow(menu, 0);
        click(button(menu, PocketLife.dict.get("take_a_walk")));
        frames(60);
        WalkingPetMenu walk = (WalkingPetMenu) GameScreen.menu.getMenuOnTop();
        ImageButton target = find(walk.getContent(), ImageButton.class).get(0);
        // Seven taps on the walk's first image button, 40 frames apart.
        for (int i = 0; i < 7; i++) {
            click(target);
            frames(40);
        }
        assertTrue(pet.exp >= 1);
        // At least five of item 103 are found in those seven taps.
        assertTrue(PocketLife.user.findAmountItemIhave(103) >= 5);
        click(button(walk, PocketLife.dict.get("stop_walking")));
        frames(120);
        // Stopping the walk clears the player's action.
        assertNull(PocketLife.user.getAction());
    }

    @Test
    public void walkingNeedsTwoEnergy() {
        InventoryMenu menu = openInventory();
        PocketLife.user.addItem(PocketLife.getItem(99), 1);
        // Adding 1 minus the current energy leaves exactly 1: with 30 energy the call adds -29.
        PocketLife.user.increaseEnergy(1 - PocketLife.user.getEnergy());
        showPetsRow(menu, 0);
        GameScreen.notifications.clear();
        click(button(menu, PocketLife.dict.get("take_a_walk")));
        // The walk is refused: no action starts, and the notice ends with "!".
        assertNull(PocketLife.user.getAction());
        assertTrue(PropertyTest.lastNotification().endsWith(PocketLife.dict.get("not_enough_energy_to_walk_your_pet") + "!"));
    }

    @Test
    public void petLeavesGoToTheEquippedPetOnly() {
        InventoryMenu menu = openInventory();
        UserItem pet = PocketLife.user.addItem(PocketLife.getItem(99), 1);
        UserItem leaves = PocketLife.user.addItem(PocketLife.getItem(102), 3);
        // Row 1 holds the leaves, listed after the pet that was added first.
        showPetsRow(menu, 1);
        click(button(menu, "USE"));
        frames(30);
        DialogUsePetLeaf dialog = find(stage().getRoot(), DialogUsePetLeaf.class).get(0);
        find(dialog, TextField.class).get(0).setText("2");
        GameScreen.notifications.clear();
        click(button(dialog, PocketLife.dict.get("use")));
        // With no pet equipped the leaves are refused, and exp stays 0.
        assertEquals("You dont equiped pet", PropertyTest.lastNotification());
        assertEquals(0, pet.exp);

        Character.setPet(pet);
        find(dialog, TextField.class).get(0).setText("4");
        click(button(dialog, PocketLife.dict.get("use")));
        // Asking for four of three leaves is refused, and none are used.
        assertEquals("You dont have enough leafs to use", PropertyTest.lastNotification());
        assertEquals(0, pet.exp);
        assertEquals(3, leaves.value);
        frames(60);

        showPetsRow(menu, 1);
        click(button(menu, "USE"));
        frames(30);
        dialog = find(stage().getRoot(), DialogUsePetLeaf.class).get(0);
        find(dialog, TextField.class).get(0).setText("2");
        click(button(dialog, PocketLife.dict.get("use")));
        // Two leaves give 100 exp and leave one of the three.
        assertEquals(100, pet.exp);
        assertEquals(1, PocketLife.user.findAmountItemIhave(102));
    }

    @Test
    public void aPetNameMustHaveThreeToTwentyFourLetters() {
        InventoryMenu menu = openInventory();
        UserItem pet = PocketLife.user.addItem(PocketLife.getItem(99), 1);
        showPetsRow(menu, 0);
        click(button(menu, PocketLife.dict.get("rename")));
        frames(30);
        DialogPetRenaming dialog = find(stage().getRoot(), DialogPetRenaming.class).get(0);
        TextField field = find(dialog, TextField.class).get(0);
        field.setText("Al");
        click(button(dialog, PocketLife.dict.get("confirm")));
        // Two letters are refused, and the name stays the item's default.
        assertEquals(PocketLife.getItem(99).name, pet.name);

        field.setText("Abcdefghijklmnopqrstuvwxyz");
        click(button(dialog, PocketLife.dict.get("confirm")));
        // Twenty-six letters are cut to the first twenty-four.
        assertEquals("Abcdefghijklmnopqrstuvwx", pet.name);
    }
}
