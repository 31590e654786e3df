/*
 * Checks the tap-based crafts of fishing and thieving. startCraft opens the Crafts menu and taps
 * the button at the index of the first craft of the wanted type in PocketLife.crafts. It then
 * returns the first image button of the inside menu as the target. The tests tap that target
 * repeatedly, topping energy and hunger back up before each tap. They check that the taps cost
 * energy and hunger, grant exp and loot, and stop once energy is gone.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.pocket_life.gui.CraftsButton;
import com.quanetro.pocket_life.gui.CraftsInsideMenu;
import com.quanetro.pocket_life.gui.Wasted;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class CraftsTest extends GameTest {

    /** Opens a craft from the Crafts menu and returns its moving target. */
    protected static ImageButton startCraft(CraftsTypes type) {
        CraftingTest.open("Crafts");
        // Scans for the first craft of the type; a type that is absent runs past the end and fails
        // on get.
        int i = 0;
        while (PocketLife.crafts.get(i).craftsType != type) i++;
        // This assumes the menu's craft buttons follow the order of PocketLife.crafts.
        click(find(GameScreen.menu.getMenuOnTop(), CraftsButton.class).get(i));
        frames(60);
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof CraftsInsideMenu);
        return find(GameScreen.menu.getMenuOnTop().getContent(), ImageButton.class).get(0);
    }

    /** Taps the target and waits until it has come back. The loops below give back each tap's energy
     *  and hunger, so a run of bad luck never starves the player. */
    protected static void tap(ImageButton target) {
        click(target);
        // 32 frames is about half a second at the 1/60 delta.
        frames(32);
    }

    @Test
    public void fishingGivesCraftExpAndFishUntilEnergyRunsOut() {
        User user = CraftingTest.play();
        ImageButton target = startCraft(CraftsTypes.FISHING);
        int energy = user.getEnergy(), hunger = user.getHunger();
        tap(target);
        // Each tap costs 2 energy and 2 hunger.
        assertEquals(energy - 2, user.getEnergy());
        assertEquals(hunger - 2, user.getHunger());
        int exp = user.getCraftExp(CraftsTypes.FISHING);
        assertTrue(exp >= 5);
        // Taps at most 150 times until something lands in the inventory.
        for (int i = 0; i < 150 && user.getInventorySize() == 0; i++) {
            user.increaseEnergy(2);
            user.increaseHunger(2);
            tap(target);
        }
        assertTrue(user.getInventorySize() > 0);
        assertTrue(user.getCraftExp(CraftsTypes.FISHING) > exp);

        // Sets energy to exactly 2, so one tap leaves 0; a start of 37, for example, adds -35.
        user.increaseEnergy(2 - user.getEnergy());
        tap(target);
        assertEquals(0, user.getEnergy());
        exp = user.getCraftExp(CraftsTypes.FISHING);
        // At zero energy a tap gives no exp, and the first text button reads out_of_energy,
        // compared ignoring case.
        tap(target);
        assertEquals(exp, user.getCraftExp(CraftsTypes.FISHING));
        assertTrue(find(GameScreen.menu.getMenuOnTop(), TextButton.class).get(0).getText().toString()
                .equalsIgnoreCase(PocketLife.dict.get("out_of_energy")));
    }

    @Test
    public void thievingGivesMoneyAndCriminalPoints() {
        User user = CraftingTest.play();
        ImageButton target = startCraft(CraftsTypes.THIEVING);
        int money = user.getMoney();
        for (int i = 0; i < 150 && (user.getCriminalPoints() == 0 || user.getMoney() == money); i++) {
            // Stops tapping once a Wasted actor is on the stage.
            if (!find(stage().getRoot(), Wasted.class).isEmpty()) break;
            user.increaseEnergy(2);
            user.increaseHunger(2);
            tap(target);
        }
        assertTrue(user.getCriminalPoints() > 0);
        // Money must rise unless the thief was caught.
        assertTrue(user.getMoney() > money || !find(stage().getRoot(), Wasted.class).isEmpty());
        assertTrue(user.getCraftExp(CraftsTypes.THIEVING) > 0);
    }
}
