package com.quanetro.pocket_life;

import com.quanetro.pocket_life.gui.Navigation;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class GameClockTest extends GameTest {

    @Test
    public void theClockCarriesIntoANewDayPaysTheBankInterestAndIsKept() {
        startGame("Ann", "Smith");
        PocketLife.user.increaseMoney(50000);
        PocketLife.user.increaseBank(50000);
        PocketLife.user.setBank_offlineIncome(3);
        PocketLife.user.setBank_vaultSize(10);
        int vault = PocketLife.user.getBank_vault();
        assertTrue(PocketLife.user.getBankHourlyRate() > 0);
        GameClock.hours = 23;
        GameClock.minutes = 59;
        GameClock.seconds = 59;

        GameScreen.gameClock.update(1 / 60f);

        assertEquals(1, GameClock.days);
        assertEquals(0, GameClock.hours);
        assertEquals(0, GameClock.minutes);
        assertEquals("12:00AM", Navigation.clockLabel.getText().toString());
        assertEquals(vault + PocketLife.user.getBankHourlyRate(), PocketLife.user.getBank_vault());

        PocketLife.user.saveData(false);
        restartGame();
        assertEquals(1, GameClock.days);
    }
}
