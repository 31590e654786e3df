/*
 * Drives the casino menu of the running game and checks its wallet handling. The bet helper types
 * an amount into the menu's first text field and taps one of its text buttons. It reads the static
 * casino field, so each test must open the menu and store it there before calling bet. One test
 * places three bets, spins and checks the payout against the sector the wheel stopped on. The
 * other checks that bad amounts leave the money untouched.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.CasinoMenu;
import com.quanetro.pocket_life.network.User;
import org.junit.Test;

import static org.junit.Assert.*;

public class CasinoTest extends GameTest {

    private static CasinoMenu casino;

    /** Types the amount and taps the bet button of a colour: 0 green, 1 red, 2 black. */
    private static void bet(String amount, int colour) {
        find(casino, TextField.class).get(0).setText(amount);
        click(find(casino, TextButton.class).get(colour));
    }

    @Test
    public void theSpinPaysTheBetOfTheSectorItStopsOn() {
        User user = CraftingTest.play();
        user.setMoney(1000);
        casino = (CasinoMenu) CraftingTest.open("Casino");
        bet("10", 0);
        bet("100", 1);
        bet("200", 2);
        // 1000 - 10 - 100 - 200 = 690, so each bet leaves the wallet as soon as it is placed.
        assertEquals(690, user.getMoney());
        click(button(casino, "SPIN"));
        // Waits for the spin to end, but for at most 1200 frames, which is 20 seconds at the fixed
        // 1/60 delta.
        for (int i = 0; i < 1200 && casino.started; i++) frame();
        assertFalse(casino.started);
        // The wheel's rotation over 10 gives the sector; for example, a rotation of 135 is sector
        // 13.
        int sector = (int) (TextureManager.rouletteWheel.getRotation() / 10);
        // Sector 26 pays the 10 green bet at twelve times (120), an even sector pays the 200 bet
        // doubled (400), and an odd one the 100 bet doubled (200); sector 13 thus ends at 890.
        int won = sector == 26 ? 120 : sector % 2 == 0 ? 400 : 200;
        assertEquals(690 + won, user.getMoney());
        // After the spin the current bet is back to 0; the next check also rules out labels such
        // as 10, 100 or 120.
        assertTrue(CraftingTest.shown("Current bet: 0"));
        assertFalse(CraftingTest.shown("Current bet: 1"));
    }

    @Test
    public void betsOverTheWalletOrNotNumbersAreRefused() {
        User user = CraftingTest.play();
        user.setMoney(50);
        casino = (CasinoMenu) CraftingTest.open("Casino");
        // An empty text, a zero and 51 (one above the 50 held) are each refused, and none of them
        // takes money.
        bet("", 0);
        bet("0", 1);
        bet("51", 2);
        assertTrue(CraftingTest.shown(PocketLife.dict.get("you_dont_have_enough_money")));
        assertEquals(50, user.getMoney());
        assertFalse(CraftingTest.shown("Current bet: 5"));
    }
}
