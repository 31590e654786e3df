/*
 * Drives furniture inside a home. enterFurnishedHome builds a main property holding the given
 * pieces and enters it through the HOME button. use selects a placed piece and taps its action
 * button, and touch delivers a touch-down straight to an actor's click listeners for the workout
 * games. The tests cover sleeping, eating, reading, a plant pot, a crafting desk, three workouts
 * and the refusals when stats are full or too low. Pieces are addressed by their index in
 * HouseInterior.furnitureArts, which the tests take to follow the order the ids were given in.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.gui.HouseInterior;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.property.Workout.HungerWorkout;
import com.quanetro.pocket_life.property.Workout.PianoButton;
import com.quanetro.pocket_life.property.Workout.RepBar;
import com.quanetro.pocket_life.gui.Menu;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.property.FurnitureArt;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.property.UserFurniture;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class FurnitureTest extends GameTest {

    /** Goes through HOME into a two-room main property furnished with the given items, 400 apart. */
    protected static void enterFurnishedHome(int... furnitureIds) {
        Property property = new Property("Home one", true, true, false, false);
        // Piece i is placed at x = i * 400, so the third sits at 800.
        for (int i = 0; i < furnitureIds.length; i++)
            property.furnitures.add(new UserFurniture((Furniture) PocketLife.getItem(furnitureIds[i]), i * 400, 0));
        PocketLife.user.getProperties().add(property);
        // refreshWorkHome runs after the main property changes and before the HOME button is
        // looked up.
        PocketLife.user.setMainProperty(property);
        Menu.refreshWorkHome();
        click(button(stage().getRoot(), PocketLife.dict.get("home")));
        frames(120);
    }

    /** Taps the n-th placed piece and then the action button of its control panel. */
    protected static void use(int n) {
        FurnitureArt art = HouseInterior.furnitureArts.get(n);
        // Selecting only when the piece is not already selected saves the 60 frames.
        if (HouseInterior.selectedFurniture != art) {
            click(art.getButton());
            frames(60);
        }
        // The first progress button in the piece's control table starts its action.
        click(find(art.controlTable, FurnitureActionProgressButton.class).get(0));
    }

    /** Fires the touch-down of an actor's click listeners, as a finger landing on it does. */
    protected static void touch(Actor actor) {
        // Only touchDown is sent, with zero coordinates, and only ClickListeners receive it.
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchDown);
        event.setListenerActor(actor);
        event.setTarget(actor);
        // Loops over a copy so a listener that changes the list cannot break the loop.
        for (EventListener listener : new Array<>(actor.getListeners()))
            if (listener instanceof ClickListener) ((ClickListener) listener).touchDown(event, 0, 0, 0, 0);
    }

    @Test
    public void sleepingEatingAndReadingUseTheFurniture() {
        startPlaying();
        // Lowers energy and hunger so sleeping and eating are not refused as full.
        PocketLife.user.increaseEnergy(-30);
        PocketLife.user.increaseHunger(-60);
        PocketLife.user.addItem(PocketLife.getItem(1), 1);
        PocketLife.user.addItem(PocketLife.getItem(33), 1);
        enterFurnishedHome(16, 15, 52);
        int energy = PocketLife.user.getEnergy(), hunger = PocketLife.user.getHunger();

        // Piece 0 runs for 90 frames, then ends with +10 energy and -5 hunger.
        use(0);
        frames(90);
        assertNull(PocketLife.user.getAction());
        assertEquals(energy + 10, PocketLife.user.getEnergy());
        assertEquals(hunger - 5, PocketLife.user.getHunger());

        use(1);
        frames(150);
        // each food poisoning caught on finishing costs 1 hunger
        assertEquals(hunger - 5 + 20 * 2 - PocketLife.user.getDiseases().size(), PocketLife.user.getHunger());
        assertEquals(0, PocketLife.user.findAmountItemIhave(1));

        int intelligence = PocketLife.user.getIntelligence();
        // Reading costs 3 energy, adds 2 intelligence and uses up item 33.
        use(2);
        frames(210);
        assertNull(PocketLife.user.getAction());
        assertEquals(intelligence + 2, PocketLife.user.getIntelligence());
        assertEquals(energy + 10 - 3, PocketLife.user.getEnergy());
        assertEquals(0, PocketLife.user.findAmountItemIhave(33));
    }

    @Test
    public void aPotIsPlantedWateredAndHarvested() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(167), 1);
        enterFurnishedHome(161);
        UserFurniture pot = PocketLife.user.getMainProperty().furnitures.get(0);
        use(0);
        assertEquals(167, pot.seeds.id);
        // Planting item 167 sets the pot's time to 300.
        assertEquals(300, pot.timeleft, 0.5f);
        assertEquals(0, PocketLife.user.findAmountItemIhave(167));

        // The third child of the control table is taken as the water button.
        Actor water = HouseInterior.objectControlTable.getChildren().get(2);
        // Clearing the notifications lets lastNotification read the one this tap produces.
        GameScreen.notifications.clear();
        click(water);
        assertEquals("You dont have water", PropertyTest.lastNotification());
        PocketLife.user.addItem(PocketLife.getItem(178), 2);
        click(water);
        // Watering takes 18 off the time and uses one water item.
        assertEquals(300 - 18, pot.timeleft, 0.5f);
        assertEquals(1, PocketLife.user.findAmountItemIhave(178));
        // A second watering is refused and uses no water.
        click(water);
        assertEquals("Plant is already wet", PropertyTest.lastNotification());
        assertEquals(1, PocketLife.user.findAmountItemIhave(178));

        // Using the pot before its time is up leaves the seeds in place.
        use(0);
        assertNotNull(pot.seeds);
        // 0.05 runs out within 5 frames (about 0.083 s), so the next use harvests.
        pot.timeleft = 0.05f;
        frames(5);
        use(0);
        assertNull(pot.seeds);
        // The harvest gives item 166.
        assertEquals(1, PocketLife.user.findAmountItemIhave(166));
    }

    @Test
    public void theDeskCraftsAnItemToCollect() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(82), 1);
        PocketLife.user.addItem(PocketLife.getItem(73), 1);
        enterFurnishedHome(179);
        UserFurniture desk = PocketLife.user.getMainProperty().furnitures.get(0);
        use(0);
        frames(40);
        // The desk's bottom table lists categories; the material one holds item 74.
        click(button(InteriorMenu.bottomTable, ItemType.MATERIAL.getTitle()));
        frames(40);
        click(button(InteriorMenu.bottomTable, PocketLife.getItem(74).name));
        assertEquals(74, desk.craftingItem.craftingRecipe.item.id);
        // Starting the craft takes ingredient 82 at once.
        assertEquals(0, PocketLife.user.findAmountItemIhave(82));
        frames(40);
        // Shortens the craft so five frames finish it.
        desk.craftingItem.timeleft = 0.05f;
        frames(5);
        int exp = PocketLife.user.getCraftingExp();
        use(0);
        assertNull(desk.craftingItem);
        assertEquals(1, PocketLife.user.findAmountItemIhave(74));
        // Crafting exp grows by a quarter of the recipe time: 32 / 4 = 8.
        assertEquals(exp + 32 / 4, PocketLife.user.getCraftingExp());
    }

    @Test
    public void theThreeWorkoutsRaiseTheirStats() {
        startPlaying();
        enterFurnishedHome(43, 45, 47);
        int stamina = PocketLife.user.getStamina(), energy = PocketLife.user.getEnergy();
        use(0);
        frames(40);
        // One piano touch gives +50 stamina and costs 2 energy.
        touch(find(InteriorMenu.bottomTable, PianoButton.class).get(0));
        frames(20);
        assertEquals(stamina + 50, PocketLife.user.getStamina());
        assertEquals(energy - 2, PocketLife.user.getEnergy());
        click(button(InteriorMenu.bottomTable, PocketLife.dict.get("stop")));
        frames(60);
        assertNull(PocketLife.user.getAction());

        int resilience = PocketLife.user.getResilience();
        use(1);
        frames(40);
        Button target = null;
        // Keeps the last lane whose button is fully opaque, taken as the lit one.
        for (Button lit : find(find(InteriorMenu.bottomTable, HungerWorkout.class).get(0).getPianoLanes(), Button.class))
            if (lit.getColor().a == 1) target = lit;
        touch(target);
        assertEquals(resilience + 50, PocketLife.user.getResilience());
        click(button(InteriorMenu.bottomTable, PocketLife.dict.get("stop")));
        frames(60);

        int vitality = PocketLife.user.getVitality();
        use(2);
        frames(40);
        RepBar bar = find(InteriorMenu.bottomTable, RepBar.class).get(0);
        // Touches the bar once a frame, for at most 600 frames (10 s), until vitality rises.
        for (int i = 0; i < 600 && PocketLife.user.getVitality() == vitality; i++) {
            touch(bar);
            frame();
        }
        assertEquals(vitality + 50, PocketLife.user.getVitality());
    }

    @Test
    public void furnitureRefusesWhatTheBodyCannotTake() {
        startPlaying();
        PocketLife.user.addItem(PocketLife.getItem(1), 1);
        PocketLife.user.addItem(PocketLife.getItem(35), 1);
        enterFurnishedHome(16, 15, 52, 43);
        // Clearing the notifications lets each check read this test's refusal.
        GameScreen.notifications.clear();
        // With energy and hunger still full, the bed and the food are refused.
        use(0);
        assertEquals(PocketLife.dict.get("your_energy_is_full") + "!", PropertyTest.lastNotification());
        use(1);
        assertEquals(PocketLife.dict.get("your_hunger_is_full") + "!", PropertyTest.lastNotification());
        // Sets energy to 7, one below the 8 that reading needs, hence "(7/8)".
        PocketLife.user.increaseEnergy(7 - PocketLife.user.getEnergy());
        use(2);
        assertEquals(PocketLife.dict.get("you_dont_have_enough_energy") + "! (7/8)", PropertyTest.lastNotification());
        // 7 - 7 leaves no energy, so the workout is refused.
        PocketLife.user.increaseEnergy(-7);
        use(3);
        assertEquals(PocketLife.dict.get("you_dont_have_energy_to_workout") + "!", PropertyTest.lastNotification());
        // No action started and both items are kept.
        assertNull(PocketLife.user.getAction());
        assertEquals(1, PocketLife.user.findAmountItemIhave(1));
        assertEquals(1, PocketLife.user.findAmountItemIhave(35));
    }
}
