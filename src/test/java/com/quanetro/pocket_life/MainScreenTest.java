/*
 * Tests the main screen's food carousel and sleep button: choosing and eating food, the empty
 * carousel, a drink taken at full hunger, and sleep trading hunger for energy. Each test sets the
 * user's inventory and stats, finds the carousel or sleep button on the stage, and checks the
 * action and stats after waiting frames.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanetro.pocket_life.gui.Character;
import com.quanetro.pocket_life.gui.EatButtonTable;
import com.quanetro.pocket_life.gui.ProgressImageTextButton;
import org.junit.Test;

import java.util.List;

import static com.quanetro.pocket_life.JobsTest.notified;
import static org.junit.Assert.*;

public class MainScreenTest extends GameTest {

    private static EatButtonTable carousel() {
        // Takes the first EatButtonTable found anywhere on the stage.
        return find(stage().getRoot(), EatButtonTable.class).get(0);
    }

    private static ProgressImageTextButton sleep() {
        return (ProgressImageTextButton) button(stage().getRoot(), PocketLife.dict.get("sleep").toUpperCase());
    }

    @Test
    public void theFoodCarouselChoosesAFoodAndEatsIt() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(1), 2);
        PocketLife.user.addItem(PocketLife.getItem(2), 1);
        PocketLife.user.setHunger(50);
        // This is called before the carousel is searched for.
        Character.goBackFromMenuOnTop();
        List<ImageButton> arrows = find(carousel(), ImageButton.class);
        // The second arrow moves the choice to food 2, which is eaten while both units of food 1
        // stay.
        click(arrows.get(1));
        click(find(carousel(), ProgressImageTextButton.class).get(0));
        assertEquals(0, PocketLife.user.findAmountItemIhave(2));
        assertEquals(2, PocketLife.user.findAmountItemIhave(1));
        frames(5 * 60);
        assertNull(PocketLife.user.getAction());
        assertTrue(PocketLife.user.getHunger() > 50);
    }

    @Test
    public void theCarouselShowsNoFoodAndEatsNothingWithoutFood() {
        startPlaying();
        PocketLife.user.getInventory().clear();
        PocketLife.user.setHunger(50);
        Character.goBackFromMenuOnTop();
        // With an empty inventory, the eat button starts nothing and the carousel shows the
        // no-food label.
        click(find(carousel(), ProgressImageTextButton.class).get(0));
        assertNull(PocketLife.user.getAction());
        assertTrue(find(carousel(), Label.class).stream().anyMatch(l -> l.getText().toString().equals(PocketLife.dict.get("no_food"))));
    }

    @Test
    public void aDrinkIsTakenAtFullHungerAndLeavesTheCarousel() {
        startPlaying();
        PocketLife.user.getInventory().clear();
        PocketLife.user.addItem(PocketLife.getItem(113), 1);
        Character.goBackFromMenuOnTop();
        // Hunger is still full after startPlaying, yet drink 113 is taken: it adds one timed bonus
        // and no full-hunger notice, and with no item left the carousel shows no food.
        click(find(carousel(), ProgressImageTextButton.class).get(0));
        assertEquals(1, PocketLife.user.getTimedBonuses().size());
        assertFalse(notified(PocketLife.dict.get("your_hunger_is_full")));
        assertTrue(find(carousel(), Label.class).stream().anyMatch(l -> l.getText().toString().equals(PocketLife.dict.get("no_food"))));
    }

    @Test
    public void sleepingRestoresEnergyForHunger() {
        startPlaying();
        PocketLife.user.setEnergy(50);
        int hunger = PocketLife.user.getHunger();
        click(sleep());
        frames(2 * 60 + 5);
        assertNull(PocketLife.user.getAction());
        // Sleeping from 50 energy gives 20 more at a cost of 10 hunger.
        assertEquals(70, PocketLife.user.getEnergy());
        assertEquals(hunger - 10, PocketLife.user.getHunger());
    }

    @Test
    public void sleepIsRefusedAtFullEnergyAndWithHungerUnderFive() {
        startPlaying();
        // At full energy, sleep is refused with a notification. Below 5 hunger it is refused too,
        // and energy stays at 50.
        click(sleep());
        assertNull(PocketLife.user.getAction());
        assertTrue(notified(PocketLife.dict.get("your_energy_is_full")));
        PocketLife.user.setEnergy(50);
        PocketLife.user.setHunger(4);
        click(sleep());
        assertNull(PocketLife.user.getAction());
        assertEquals(50, PocketLife.user.getEnergy());
    }
}
