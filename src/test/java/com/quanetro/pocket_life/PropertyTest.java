/*
 * Drives the property flow through the real menus of a running game: buying a property with chosen
 * rooms, refusing a purchase with no room or too little money, renaming, choosing the main
 * property, entering it, and selling with or without its furniture. Each test sets the player's
 * money with startWithMoney and opens the property listing with openMenu. It then clicks buttons
 * found by their dictionary text and steps frames so each click is handled before the user's state
 * is asserted. lastNotification reads and clears the notification list, so each call sees only
 * what the latest action raised.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.gui.Menu;
import com.quanetro.pocket_life.gui.dialog.DialogPropertyName;
import com.quanetro.pocket_life.gui.dialog.DialogPropertySelling;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.property.UserFurniture;
import com.quanetro.pocket_life.gui.HouseUpgradeButton;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.gui.PropertyMenu;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class PropertyTest extends GameTest {

    /** A saved player on the game screen with the given money, dialogs closed. */
    protected static void startWithMoney(int money) {
        startPlaying();
        // Adds the difference to the current balance, which is negative when the target is lower;
        // a balance of 300 and a target of 5000 adds 4700.
        PocketLife.user.increaseMoney(money - PocketLife.user.getMoney());
        // Clearing here means lastNotification later sees only messages raised by the test's own
        // clicks.
        GameScreen.notifications.clear();
    }

    /** The text of the newest notification without its colour tag, or "" when none was shown. */
    protected static String lastNotification() {
        if (GameScreen.notifications.isEmpty()) return "";
        List<Label> labels = find(GameScreen.notifications.get(GameScreen.notifications.size() - 1), Label.class);
        // Clears every notification, not only the last, so the next call cannot return this
        // message again.
        GameScreen.notifications.clear();
        // Strips each [#...] markup run, so "[#ff0000]Text" becomes "Text"; a notification with no
        // label gives "".
        return labels.isEmpty() ? "" : labels.get(0).getText().toString().replaceAll("\\[#\\w+]", "");
    }

    /** Opens a page-one menu by its button's title, as a tap does. */
    protected static MenuOnTop openMenu(String title) {
        click(button(stage().getRoot(), title));
        // 120 frames are stepped so the tap is handled before the top menu is read.
        frames(120);
        return GameScreen.menu.getMenuOnTop();
    }

    @Test
    public void buyingAPropertyWithChosenRoomsShowsTheHomeButton() {
        startWithMoney(5000);
        MenuOnTop menu = openMenu(PocketLife.dict.get("property_listing"));
        assertTrue(menu instanceof PropertyMenu);
        click(button(menu, PocketLife.dict.get("buy_property")));
        frames(60);
        // Room buttons are indexed by their order in the menu; rooms 0 and 2 are chosen here.
        List<HouseUpgradeButton> rooms = find(menu, HouseUpgradeButton.class);
        click(rooms.get(0));
        click(rooms.get(2));
        // The confirm button is the buy text with "!" appended, apart from the button that opened
        // the room choice.
        click(button(menu, PocketLife.dict.get("buy_property") + "!"));
        frames(60);

        // The assertion expects rooms 0 and 2 to cost 2250 together, written as 1500 + 750.
        assertEquals(5000 - 1500 - 750, PocketLife.user.getMoney());
        assertEquals(1, PocketLife.user.getProperties().size());
        assertTrue(PocketLife.user.getProperties().get(0).h0 && PocketLife.user.getProperties().get(0).h2);
        // The only property bought becomes the main one without a separate step.
        assertSame(PocketLife.user.getProperties().get(0), PocketLife.user.getMainProperty());
        // The lookup itself is the check that the home button is shown; its result is unused.
        button(stage().getRoot(), PocketLife.dict.get("home"));
    }

    @Test
    public void buyingAPropertyIsRefusedWithoutARoomOrMoney() {
        startWithMoney(1000);
        MenuOnTop menu = openMenu(PocketLife.dict.get("property_listing"));
        click(button(menu, PocketLife.dict.get("buy_property")));
        frames(60);
        // Confirming with no room selected must be refused with a notification.
        click(button(menu, PocketLife.dict.get("buy_property") + "!"));
        assertTrue(lastNotification().endsWith(PocketLife.dict.get("you_need_to_select_at_least_one_room")));
        // Room 1 alone costs 1500, so 1000 is short and the message ends with the figures
        // "(1000/1500)".
        click(find(menu, HouseUpgradeButton.class).get(1));
        click(button(menu, PocketLife.dict.get("buy_property") + "!"));
        assertTrue(lastNotification().endsWith("(1000/1500)"));
        // Neither refusal may take money or add a property.
        assertTrue(PocketLife.user.getProperties().isEmpty());
        assertEquals(1000, PocketLife.user.getMoney());
    }

    /** The property menu open with a one-room "Home one" (main) and a full "Villa two". */
    protected static PropertyMenu menuWithTwoProperties() {
        PropertyMenu menu = (PropertyMenu) openMenu(PocketLife.dict.get("property_listing"));
        // Properties go straight into the user's list, so the list and the home button are
        // refreshed by hand below; the first one is made main.
        PocketLife.user.getProperties().add(new Property("Home one", true, false, false, false));
        PocketLife.user.getProperties().add(new Property("Villa two", true, true, true, true));
        PocketLife.user.setMainProperty(PocketLife.user.getProperties().get(0));
        menu.refreshPropertyList();
        Menu.refreshWorkHome();
        return menu;
    }

    @Test
    public void aPropertyIsRenamedSetAsMainAndEntered() {
        startWithMoney(0);
        PropertyMenu menu = menuWithTwoProperties();
        Property villa = PocketLife.user.getProperties().get(1);
        // List item 1 is Villa two, in the order the properties were added.
        click(find(menu, CustomListItem.class).get(1));
        click(button(menu, PocketLife.dict.get("rename")));
        frames(30);
        DialogPropertyName dialog = find(stage().getRoot(), DialogPropertyName.class).get(0);
        // A three-letter name is refused: the name is unchanged and the dialog stays on the stage,
        // as the asserts below check.
        find(dialog, TextField.class).get(0).setText("Vil");
        click(button(dialog, PocketLife.dict.get("accept")));
        frames(30);
        assertEquals("Villa two", villa.name);
        assertNotNull(dialog.getStage());
        find(dialog, TextField.class).get(0).setText("Castle");
        click(button(dialog, PocketLife.dict.get("accept")));
        frames(60);
        assertEquals("Castle", villa.name);

        click(button(menu, PocketLife.dict.get("set_as_main")));
        assertSame(villa, PocketLife.user.getMainProperty());
        boolean shown = false;
        for (Label label : find(button(stage().getRoot(), PocketLife.dict.get("home")), Label.class))
            shown |= label.getText().toString().equals("Castle");
        assertTrue(shown);

        // Entering the selected property opens an interior menu titled with its name.
        click(button(menu, PocketLife.dict.get("enter")));
        frames(120);
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof InteriorMenu);
        assertEquals("Castle", GameScreen.menu.getMenuOnTop().getTitle());
    }

    @Test
    public void aPropertyIsSoldWithOrWithoutItsFurniture() {
        startWithMoney(0);
        PropertyMenu menu = menuWithTwoProperties();
        Property home = PocketLife.user.getProperties().get(0);
        Property villa = PocketLife.user.getProperties().get(1);
        // Each property gets one furniture item, so the two sales can be told apart by what
        // reaches the inventory.
        home.furnitures.add(new UserFurniture((Furniture) PocketLife.getItem(16), 0, 0));
        villa.furnitures.add(new UserFurniture((Furniture) PocketLife.getItem(15), 0, 0));

        // Selling Home one, the main property, with the dialog's defaults pays 1350, returns its
        // item 16 to the inventory and makes the remaining villa the main one.
        click(find(menu, CustomListItem.class).get(0));
        click(button(menu, PocketLife.dict.get("sell")));
        frames(30);
        DialogPropertySelling dialog = find(stage().getRoot(), DialogPropertySelling.class).get(0);
        click(button(dialog, PocketLife.dict.get("accept")));
        frames(60);
        assertEquals(1350, PocketLife.user.getMoney());
        assertEquals(1, PocketLife.user.findAmountItemIhave(16));
        assertSame(villa, PocketLife.user.getMainProperty());

        // After the first sale the villa is list item 0.
        click(find(menu, CustomListItem.class).get(0));
        click(button(menu, PocketLife.dict.get("sell")));
        frames(30);
        dialog = find(stage().getRoot(), DialogPropertySelling.class).get(0);
        // Ticking the dialog's first checkbox sells the furniture too: item 15 does not reach the
        // inventory and its value is paid with the property.
        click(find(dialog, CheckBox.class).get(0));
        click(button(dialog, PocketLife.dict.get("accept")));
        frames(60);
        // The furniture's value is its shop price times this float factor, truncated toward zero
        // by the int cast; 4050 is what the villa itself pays.
        int fridge = (int) (PocketLife.getShopItemByItem(15).price * 0.59999996f);
        assertEquals(1350 + 4050 + fridge, PocketLife.user.getMoney());
        assertEquals(0, PocketLife.user.findAmountItemIhave(15));
        assertTrue(PocketLife.user.getProperties().isEmpty());
    }
}
