/*
 * Tests the police department and jail: paying off criminal points, pleading guilty, arrests ended
 * by surrender or bribe, and arrests that come from thieving or illegal work. Players come from
 * CraftingTest.play and menus from CraftingTest.open. Jail time passes through user.update, where
 * the asserts show 15 units per jail minute, and frames let the menus react. The heat helper reads
 * the heat bar's fire position as a fraction of the bar.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.Character;
import com.quanetro.pocket_life.gui.HeatBar;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.gui.PrisonMenu;
import com.quanetro.pocket_life.gui.Wasted;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class PoliceTest extends GameTest {

    /** Where the heat bar's fire stands, from 0 (left end) to 1 (right end). */
    private static float heat(MenuOnTop menu) {
        // 150 frames let the fire move to where the points put it.
        frames(150);
        HeatBar bar = find(menu, HeatBar.class).get(0);
        // The fire's centre is its x plus its origin x: a bar at x 100 and width 400 with the
        // centre at 300 gives 0.5.
        return (TextureManager.fire.getX() + TextureManager.fire.getOriginX() - bar.getX()) / bar.getWidth();
    }

    private static Button payOff(MenuOnTop menu) {
        return button(menu, PocketLife.dict.get("remove_all_criminal_points"));
    }

    @Test
    public void criminalPointsArePaidOffAndTheHeatBarFalls() {
        User user = CraftingTest.play();
        user.setCriminalPoints(50);
        user.increaseMoney(6000);
        int money = user.getMoney();
        MenuOnTop menu = CraftingTest.open("Police Department");
        // Fifty points put the fire halfway along the bar.
        assertEquals(0.5f, heat(menu), 0.05f);
        click(payOff(menu));
        assertEquals(0, user.getCriminalPoints());
        // Fifty points at 112 each cost 5600 of the 6000 added.
        assertEquals(money - 50 * 112, user.getMoney());
        assertEquals(0f, heat(menu), 0.05f);
    }

    @Test
    public void payingOffIsRefusedWithTooLittleMoneyOrNoPoints() {
        User user = CraftingTest.play();
        user.setMoney(100);
        MenuOnTop menu = CraftingTest.open("Police Department");
        // With no points, pressing shows no money notice.
        click(payOff(menu));
        assertFalse(CraftingTest.shown(PocketLife.dict.get("you_dont_have_enough_money")));
        user.setCriminalPoints(1);
        click(payOff(menu));
        // One point costs 112 and the player has 100, so it is refused with a notice and nothing
        // changes.
        assertTrue(CraftingTest.shown(PocketLife.dict.get("you_dont_have_enough_money") + "!"));
        assertEquals(1, user.getCriminalPoints());
        assertEquals(100, user.getMoney());
    }

    @Test
    public void pleadingGuiltyJailsForHalfTheTimeUntilItHasPassedAlsoAfterARestart() {
        User user = CraftingTest.play();
        user.setCriminalPoints(2);
        MenuOnTop menu = CraftingTest.open("Police Department");
        click(button(menu, PocketLife.dict.get("plead_guilty_for_lower_sentence")));
        frames(60);
        PrisonMenu prison = (PrisonMenu) GameScreen.menu.getMenuOnTop();
        assertEquals(0, user.getCriminalPoints());
        // Two points give 300 minutes. An arrest at three points gives 900, or 300 a point, so
        // pleading halves 600.
        assertEquals(300, user.getMinutesInJail());

        // An update of 15 takes one minute off, from 300 to 299.
        user.update(15);
        frames(1);
        assertEquals(299, user.getMinutesInJail());
        // The prison's first image button takes 20 minutes off, from 299 to 279.
        click(find(prison.getContent(), ImageButton.class).get(0));
        frames(1);
        assertEquals(279, user.getMinutesInJail());
        click(Character.getButton());
        // Tapping the character while jailed leaves the prison menu on top.
        frames(60);
        assertSame(prison, GameScreen.menu.getMenuOnTop());

        user.saveData();
        // After a relaunch the prison is back, with the remaining time between 200 and 279
        // minutes.
        user = CraftingTest.relaunch();
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof PrisonMenu);
        int minutes = user.getMinutesInJail();
        assertTrue(minutes > 200 && minutes <= 279);
        // Updating 15 for each remaining minute ends the stay, clears the action and closes the
        // menu.
        user.update(minutes * 15);
        frames(60);
        assertEquals(0, user.getMinutesInJail());
        assertNull(user.getAction());
        assertNull(GameScreen.menu.getMenuOnTop());
    }

    @Test
    public void anArrestEndsInPrisonOnSurrenderOrAFailedBribe() {
        User user = CraftingTest.play();
        user.setCriminalPoints(3);
        stage().addActor(new Wasted());
        // Adding the arrest screen already sets 900 minutes for three points.
        assertEquals(900, user.getMinutesInJail());
        click(button(stage().getRoot(), PocketLife.dict.get("surrender")));
        frames(60);
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof PrisonMenu);
        assertEquals(0, user.getCriminalPoints());
        assertEquals(900, user.getMinutesInJail());
        user.update(900 * 15);
        frames(60);

        user.setCriminalPoints(3);
        user.setMoney(100);
        stage().addActor(new Wasted());
        click(button(stage().getRoot(), PocketLife.dict.get("try_to_bribe")));
        frames(60);
        // With 100 money the bribe fails, the money stays, and the player goes to prison.
        assertTrue(CraftingTest.shown("Not enough money!"));
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof PrisonMenu);
        assertEquals(100, user.getMoney());
        user.update(900 * 15);
        frames(60);

        user.setCriminalPoints(3);
        user.setMoney(1000);
        stage().addActor(new Wasted());
        click(button(stage().getRoot(), PocketLife.dict.get("try_to_bribe")));
        frames(60);
        // The bribe costs 3 × 112 × 1.1 = 369.6, cut to 369, leaving 631.
        assertEquals(1000 - (int) (3 * 112 * 1.1f), user.getMoney());
        // Either outcome is accepted: the prison menu is on top exactly when jail time remains.
        assertEquals(user.getMinutesInJail() == 0, GameScreen.menu.getMenuOnTop() == null);
        assertTrue(find(stage().getRoot(), Wasted.class).isEmpty());
    }

    @Test
    public void anArrestWhileThievingOrAtIllegalWorkLeadsToAStayThatCountsDown() {
        User user = CraftingTest.play();
        ImageButton target = CraftsTest.startCraft(CraftsTypes.THIEVING);
        user.setCriminalPoints(90);
        // Up to 100 taps, with energy and hunger topped up by 2 each time, until the arrest screen
        // appears at 90 points.
        for (int i = 0; i < 100 && find(stage().getRoot(), Wasted.class).isEmpty(); i++) {
            user.increaseEnergy(2);
            user.increaseHunger(2);
            CraftsTest.tap(target);
        }
        surrenderAndServe(user);

        // Job 32 is set with 90 points. Each of up to 100 rounds refills energy and taps the
        // menu's x buttons until an arrest.
        user.setJob(PocketLife.getJob(32));
        user.setCriminalPoints(90);
        click(button(stage().getRoot(), PocketLife.dict.get("work").toUpperCase()));
        frames(10);
        for (int i = 0; i < 100 && find(stage().getRoot(), Wasted.class).isEmpty(); i++) {
            user.setEnergy(user.getFullEnergy());
            for (ImageButton x : find(GameScreen.menu.getMenuOnTop(), ImageButton.class))
                if (x.getStyle() == TextureManager.xButton) click(x);
            frames(35);
        }
        surrenderAndServe(user);
    }

    /** Surrenders to the arrest on screen, then checks that the stay counts down to its end. */
    private static void surrenderAndServe(User user) {
        click(button(stage().getRoot(), PocketLife.dict.get("surrender")));
        frames(60);
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof PrisonMenu);
        int minutes = user.getMinutesInJail();
        user.update(15);
        frames(1);
        assertEquals(minutes - 1, user.getMinutesInJail());
        // The remaining minutes times 15 end the stay.
        user.update((minutes - 1) * 15);
        frames(60);
        assertEquals(0, user.getMinutesInJail());
        assertNull(GameScreen.menu.getMenuOnTop());
    }
}
