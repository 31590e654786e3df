/*
 * Tests a house interior reached through the HOME button: buying a missing room on the upgrade
 * screen, and placing, moving and removing furniture with the build strip. enterHome gives a fresh
 * player no money and one main property with the chosen rooms, then taps HOME and returns the
 * interior menu. The tests then act through buttons and the static widgets of InteriorMenu and
 * HouseInterior, and check the Property directly.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanetro.pocket_life.gui.HouseInterior;
import com.quanetro.pocket_life.gui.HouseUpgradeButton;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.gui.Menu;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class InteriorTest extends GameTest {

    /** A saved player owning one main property with the given rooms, inside it through HOME. */
    protected static InteriorMenu enterHome(boolean h0, boolean h1, boolean h2, boolean h3) {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
        // Money is zeroed by adding its negation, so the first paid upgrade attempt fails for lack
        // of funds.
        PocketLife.user.increaseMoney(-PocketLife.user.getMoney());
        PocketLife.user.getProperties().add(new Property("Home one", h0, h1, h2, h3));
        PocketLife.user.setMainProperty(PocketLife.user.getProperties().get(0));
        // This is called after the main property is set and before the HOME button is searched
        // for.
        Menu.refreshWorkHome();
        click(button(stage().getRoot(), PocketLife.dict.get("home")));
        // The 120 frames let the interior open before the menu on top is cast to InteriorMenu.
        frames(120);
        return (InteriorMenu) GameScreen.menu.getMenuOnTop();
    }

    /**
     * Matches a label's whole text exactly, not a substring.
     */
    protected static boolean labelShown(Actor root, String text) {
        for (Label label : find(root, Label.class))
            if (label.getText().toString().equals(text)) return true;
        return false;
    }

    @Test
    public void missingRoomsAreBoughtFromInside() {
        InteriorMenu menu = enterHome(true, false, false, false);
        Property property = PocketLife.user.getMainProperty();
        click(button(menu, PocketLife.dict.get("upgrade")));
        frames(60);
        String upgrade = PocketLife.dict.get("upgrade_property") + "!";
        click(button(menu, upgrade));
        // Upgrading with no room chosen shows a message and buys nothing.
        assertTrue(labelShown(menu, PocketLife.dict.get("you_didnt_select_anything")));
        List<HouseUpgradeButton> rooms = find(menu, HouseUpgradeButton.class);
        // The second room button selects room h1, the first one this property lacks.
        click(rooms.get(1));
        click(button(menu, upgrade));
        assertTrue(labelShown(menu, PocketLife.dict.get("you_dont_have_enough_money") + "!"));
        assertFalse(property.h1);

        PocketLife.user.increaseMoney(2000);
        click(button(menu, upgrade));
        assertTrue(property.h1);
        assertFalse(property.h2);
        // With 2000 money the room is bought and 500 is left, so it cost 1500; the property width
        // then reads 2000.
        assertEquals(500, PocketLife.user.getMoney());
        assertEquals(2000, property.getWidth());
    }

    /** Opens BUILD and taps the strip button of the n-th furniture held. */
    protected static void place(InteriorMenu menu, int n) {
        // The strip is checked first, so a second call does not tap BUILD again while the strip is
        // already open.
        if (!InteriorMenu.bottomTable.getChildren().contains(InteriorMenu.myFurnitures, true)) {
            click(button(menu, PocketLife.dict.get("build")));
            frames(60);
        }
        click(InteriorMenu.myFurnituresTable.getChildren().get(n));
        frames(10);
    }

    @Test
    public void furnitureIsPlacedMovedClearOfOthersAndRemoved() {
        InteriorMenu menu = enterHome(true, true, false, false);
        Property property = PocketLife.user.getMainProperty();
        PocketLife.user.addItem(PocketLife.getItem(16), 1);
        PocketLife.user.addItem(PocketLife.getItem(15), 1);

        place(menu, 0);
        // Placing moves the piece out of the inventory and into the property's furniture list.
        assertEquals(16, property.furnitures.get(0).furniture.id);
        assertEquals(0, PocketLife.user.findAmountItemIhave(16));
        Actor move = HouseInterior.objectControlTable.getChildren().get(1);
        // For a piece that overlaps nothing, the second control confirms it and clears the
        // selection.
        click(move);
        frames(30);
        assertNull(HouseInterior.selectedFurniture);
        HouseInterior.furnitureArts.get(0).uid = -1; // the next piece draws its uid at random and must not get this one

        place(menu, 0);
        assertEquals(2, property.furnitures.size());
        // The new piece overlaps the first, so the same control puts it into move mode instead of
        // confirming it.
        assertNotNull(HouseInterior.selectedFurniture.overlaps);
        move = HouseInterior.objectControlTable.getChildren().get(1);
        click(move);
        frames(30);
        assertTrue(HouseInterior.selectedFurniture.moveMode);

        // After the view scrolls halfway, the selected piece no longer overlaps anything.
        InteriorMenu.houseInterior.setScrollPercentX(0.5f);
        frames(10);
        assertNull(HouseInterior.selectedFurniture.overlaps);
        click(move);
        frames(30);
        float x = property.furnitures.get(1).position.x;
        // Confirming now stores a position to the right of the origin.
        assertTrue(x > 0);

        click(HouseInterior.furnitureArts.get(1).getButton());
        frames(60);
        // The first control removes the selected piece and returns it to the inventory.
        click(HouseInterior.objectControlTable.getChildren().get(0));
        frames(60);
        assertEquals(1, property.furnitures.size());
        assertEquals(1, PocketLife.user.findAmountItemIhave(15));
    }
}
