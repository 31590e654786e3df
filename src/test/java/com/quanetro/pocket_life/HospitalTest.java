/*
 * Drives the hospital menu through its heal and cure buttons. It checks the money each one
 * charges, the refusals when money runs short, and the game-over path after starving. Each test
 * starts from CraftingTest.play, sets the user's stats directly, opens the menu by name and reads
 * the results straight off the user.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.gui.GameOver;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class HospitalTest extends GameTest {

    /**
     * Buttons are found by their dictionary label with "!" appended, which is the text the menu
     * shows.
     */
    private static Button heal(MenuOnTop menu) {
        return button(menu, PocketLife.dict.get("restore_full_health") + "!");
    }

    private static Button cure(MenuOnTop menu) {
        return button(menu, PocketLife.dict.get("cure_all_diseases_at_once") + "!");
    }

    @Test
    public void theHospitalRestoresHealthAndCuresDiseasesForMoney() {
        User user = CraftingTest.play();
        user.setHealth(user.getFullHealth() - 40);
        user.getDiseases().add(PocketLife.diseaseArrayList.get(0));
        user.getDiseases().add(PocketLife.diseaseArrayList.get(1));
        user.increaseMoney(2000);
        int money = user.getMoney();
        MenuOnTop menu = CraftingTest.open("Hospital");
        click(heal(menu));
        assertEquals(user.getFullHealth(), user.getHealth());
        // Forty missing health points at 13 each are expected to cost 520.
        assertEquals(money - 40 * 13, user.getMoney());
        click(cure(menu));
        assertTrue(user.getDiseases().isEmpty());
        // Two diseases at 189 each add 378, so 898 is charged in all.
        assertEquals(money - 40 * 13 - 2 * 189, user.getMoney());

        // Each heal and cure this week raises the next one's price.
        money = user.getMoney();
        user.setHealth(user.getFullHealth() - 40);
        user.getDiseases().add(PocketLife.diseaseArrayList.get(0));
        // The menu is closed and reopened so the second round goes through a newly opened menu.
        CraftingTest.close();
        menu = CraftingTest.open("Hospital");
        click(heal(menu));
        click(cure(menu));
        // The heal now costs twice as much, 40 * 13 * 2 = 1040, and one disease costs 2 * 189 =
        // 378, double its earlier price.
        assertEquals(money - 40 * 13 * 2 - 2 * 189, user.getMoney());
    }

    @Test
    public void theHospitalRefusesTooLittleMoneyAndChargesNothingForNothing() {
        User user = CraftingTest.play();
        user.setMoney(10);
        MenuOnTop menu = CraftingTest.open("Hospital");
        // At full health with no diseases, both buttons charge nothing and show no warning, even
        // with only 10 money.
        click(heal(menu));
        click(cure(menu));
        assertEquals(10, user.getMoney());
        assertFalse(CraftingTest.shown(PocketLife.dict.get("you_dont_have_enough_money_to_heal_yourself")));

        user.setHealth(user.getFullHealth() - 1);
        user.getDiseases().add(PocketLife.diseaseArrayList.get(0));
        CraftingTest.close();
        menu = CraftingTest.open("Hospital");
        // A single missing health point costs 13, more than the 10 held, so the heal is refused
        // with its warning.
        click(heal(menu));
        assertTrue(CraftingTest.shown(PocketLife.dict.get("you_dont_have_enough_money_to_heal_yourself")));
        click(cure(menu));
        assertTrue(CraftingTest.shown(PocketLife.dict.get("you_dont_have_enough_money_to_cure_your_diseases")));
        assertEquals(user.getFullHealth() - 1, user.getHealth());
        assertEquals(1, user.getDiseases().size());
        assertEquals(10, user.getMoney());
    }

    @Test
    public void starvingToDeathIsGameOverWithItsPenaltiesAndAHurtFlash() {
        User user = CraftingTest.play();
        user.setHunger(0);
        user.setHealth(15);
        // Money 1001, bank 100 and vitality 1000 are set so the penalties show below as 500, 90
        // and 490.
        user.setMoney(1001);
        user.setBank(100);
        user.setVitality(1000);
        // A fishing craft is started at zero hunger and 15 health. Within 30 frames the test
        // expects the hurt overlay fully visible and a GameOver on the stage, with health
        // refilled.
        click(CraftsTest.startCraft(CraftsTypes.FISHING));
        frames(30);
        assertEquals(1f, GameScreen.hurt.getColor().a, 0.01f);
        GameOver gameOver = find(stage().getRoot(), GameOver.class).get(0);
        assertEquals(user.getFullHealth(), user.getHealth());
        assertEquals(490, user.getVitality());
        assertEquals(500, user.getMoney());
        assertEquals(90, user.getBank());
        // The hurt overlay is expected to fade fully out over the next 40 frames.
        frames(40);
        assertEquals(0f, GameScreen.hurt.getColor().a, 0.01f);
        click(button(gameOver, PocketLife.dict.get("continue")));
        frames(40);
        // After continue and 40 more frames, the game-over actor has left the stage.
        assertNull(gameOver.getStage());
    }
}
