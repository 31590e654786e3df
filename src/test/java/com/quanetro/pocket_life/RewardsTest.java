/*
 * Exercises the reward paths of a fresh game: collecting an achievement once, the daily gift
 * streak across restarts, the spin wheel, and the newspaper's price page. Each test starts a new
 * player and closes the start dialogs. It then finds dialogs on the stage by type and buttons by
 * text or by the style object they are drawn with. Restart tests call game.pause before
 * restartGame so the restarted game reads the saved state, and the achievement stub is removed
 * after each test.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.gui.AchNotificationButton;
import com.quanetro.pocket_life.gui.GiftNotificationButton;
import com.quanetro.pocket_life.gui.dialog.DialogAch;
import com.quanetro.pocket_life.gui.dialog.DialogDailyGift;
import com.quanetro.pocket_life.gui.dialog.DialogReward;
import com.quanetro.pocket_life.gui.newspaper.NewspaperPrices;
import com.quanetro.pocket_life.gui.newspaper.NewspaperSlideshow;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.network.stocks.StockItem;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class RewardsTest extends GameTest {

    @After
    public void dropHandlers() {
        // Removes the recording handler so it cannot collect unlocks from other tests.
        PocketLife.achievementHandler = null;
    }

    /** The first button under root drawn in the given style. */
    protected static Button styled(Actor root, Object style) {
        // Styles are compared by identity, so the argument must be the very style object the
        // button was built with.
        for (Button button : find(root, Button.class))
            if (button.getStyle() == style) return button;
        throw new AssertionError("no button of that style");
    }

    @Test
    public void aReachedAchievementIsShownAndItsRewardCollectedOnce() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
        final List<String> unlocked = new ArrayList<>();
        // Records each id passed to the handler, so the test can count unlocks.
        PocketLife.achievementHandler = new AchievementHandler() {
            @Override
            public void unlockAchievement(String id) {
                unlocked.add(id);
            }
        };
        User user = PocketLife.user;
        // Money in the pocket reaches "pocket money" (ACHIEVEMENT_ID_14, 100$).
        assertEquals(1, user.available_achievements_completions);

        click(find(stage().getRoot(), AchNotificationButton.class).get(0));
        frames(30);
        DialogAch dialog = find(stage().getRoot(), DialogAch.class).get(0);
        int money = user.getMoney();
        Button collect = button(dialog, PocketLife.dict.get("collect"));
        click(collect);
        // The second click must pay nothing, which the money and unlock counts below check.
        click(collect);

        assertEquals(money + 100, user.getMoney());
        assertEquals(0, user.available_achievements_completions);
        assertEquals(1, unlocked.size());
        assertEquals("ACHIEVEMENT_ID_14", unlocked.get(0));
        // Once collected, the dialog shows the dictionary's "collected" text upper-cased.
        assertTrue(shows(dialog, PocketLife.dict.get("collected").toUpperCase()));
        user.saveData();
        assertTrue(PocketLife.saveFile.getBoolean("ACHIEVEMENT_ID_14"));
    }

    @Test
    public void theDailyGiftAdvancesOnANewDayAndIsPaidOnce() {
        startGame("Ann", "Smith");
        frames(2);
        // The first gift is due under the wheel's dialog, and waits until that one is closed.
        assertTrue(find(stage().getRoot(), DialogDailyGift.class).isEmpty());
        closeDialogs();
        // Setting this flag and stepping frames lets the waiting gift dialog appear.
        GameScreen.refreshFirstCloud = true;
        frames(2);
        assertEquals(1, find(stage().getRoot(), DialogDailyGift.class).size());
        closeDialogs();
        User user = PocketLife.user;
        while (user.getSpins() > 0) user.removeSpin();
        // Day 6 of the streak was collected; the next day began an hour ago.
        user.setReward_day(5);
        user.setReward_day_redeemed(5);
        // 3600000 ms is one hour.
        user.setReward_timestamp(System.currentTimeMillis() - 3600000);
        game.pause();
        int money = user.getMoney();

        restartGame();

        frames(2);
        // The restart moves the streak from day 5 to 6 and pays that day's gift of 250.
        assertEquals(6, PocketLife.user.getReward_day());
        assertEquals(1, find(stage().getRoot(), DialogDailyGift.class).size());
        assertEquals(money + 250, PocketLife.user.getMoney());

        game.pause();
        // A second restart within the same day neither shows the gift again nor pays it.
        restartGame();
        frames(2);
        assertEquals(6, PocketLife.user.getReward_day());
        assertTrue(find(stage().getRoot(), DialogDailyGift.class).isEmpty());
        assertEquals(money + 250, PocketLife.user.getMoney());

        // A whole day missed starts the streak again at its first gift.
        PocketLife.user.setReward_timestamp(System.currentTimeMillis() - 2 * 86400000L);
        game.pause();
        restartGame();
        frames(2);
        assertEquals(0, PocketLife.user.getReward_day());
        // The first day's gift pays 100, bringing the total to 350 over the starting balance.
        assertEquals(money + 350, PocketLife.user.getMoney());
    }

    @Test
    public void theWheelSpendsASpinAndGivesItsRewardAndWontSpinWithoutOne() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
        User user = PocketLife.user;
        assertEquals(1, user.getSpins());
        click(find(stage().getRoot(), GiftNotificationButton.class).get(0));
        frames(30);
        DialogReward dialog = find(stage().getRoot(), DialogReward.class).get(0);
        int money = user.getMoney();
        int items = countItems(user);
        int diamonds = user.getDiamonds();

        Button spin = button(dialog, PocketLife.dict.get("spin").toUpperCase());
        click(spin);
        // The spin is spent at the click, before the wheel stops.
        assertEquals(0, user.getSpins());
        // 330 frames let the wheel come to rest and pay out before the balances are compared.
        frames(330);
        // The strip's slots are money, items, and five diamonds (item 174), which go to their counter.
        assertTrue(user.getMoney() > money || countItems(user) > items || user.getDiamonds() > diamonds);

        money = user.getMoney();
        items = countItems(user);
        diamonds = user.getDiamonds();
        // With no spin left the button is disabled, and clicking it changes none of the three
        // balances.
        assertTrue(spin.isDisabled());
        click(spin);
        frames(330);
        assertEquals(0, user.getSpins());
        assertEquals(money, user.getMoney());
        assertEquals(items, countItems(user));
        assertEquals(diamonds, user.getDiamonds());
    }

    private static int countItems(User user) {
        int count = 0;
        // Sums the count of every inventory entry, so a reward that adds to an existing stack
        // still counts.
        for (int i = 0; i < user.getInventory().size(); i++) count += user.getInventory().get(i).value;
        return count;
    }

    @Test
    public void theNewspaperOpensOnThisHoursShopPrices() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
        assertFalse(PocketLife.user.isPrices_stocks_watched());
        click(button(stage().getRoot(), "Newspaper"));
        frames(30);

        NewspaperSlideshow slideshow = find(stage().getRoot(), NewspaperSlideshow.class).get(0);
        NewspaperPrices prices = find(slideshow, NewspaperPrices.class).get(0);
        assertFalse(PocketLife.user.getStockItems().isEmpty());
        for (StockItem item : PocketLife.user.getStockItems())
            assertTrue(shows(prices, (int) (item.change * 100) + "%"));
        // Opening the page marks the prices as watched.
        assertTrue(PocketLife.user.isPrices_stocks_watched());
    }
}
