/*
 * Checks that one frame at 23:59:59 carries the static game clock into day 1 at midnight, shown as
 * 12:00AM, and that the day count survives a save and a restart.
 */
package com.quanetro.pocket_life;

import com.quanetro.pocket_life.gui.Navigation;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class GameClockTest extends GameTest {

    @Test
    public void theClockCarriesIntoANewDayAndIsKept() {
        startGame("Ann", "Smith");
        GameClock.hours = 23;
        GameClock.minutes = 59;
        GameClock.seconds = 59;

        // One 1/60 s update passes midnight.
        GameScreen.gameClock.update(1 / 60f);

        assertEquals(1, GameClock.days);
        assertEquals(0, GameClock.hours);
        assertEquals(0, GameClock.minutes);
        assertEquals("12:00AM", Navigation.clockLabel.getText().toString());

        // Saves the day so the relaunched game loads it.
        PocketLife.user.saveData(false);
        restartGame();
        assertEquals(1, GameClock.days);
    }
}
