/*
 * Checks the daily missions across simulated day changes. craftItems picks a crafting mission by
 * amount, and draw replaces today's missions with fresh copies of the chosen ones.
 * comeBackDaysLate saves, moves the next day's start into the past and relaunches the game.
 * Together they test the payout on completion, the streak count and the reset of the streak after
 * an incomplete or missed day.
 */
package com.quanetro.pocket_life;

import com.quanetro.pocket_life.missions.Mission;
import com.quanetro.pocket_life.missions.MissionType;
import com.quanetro.pocket_life.network.User;
import org.junit.Test;

import java.util.HashSet;

import static org.junit.Assert.*;

public class DailyMissionsTest extends GameTest {

    /**
     * Returns the first CRAFT_ITEMS mission needing the amount; when there is none, the
     * AssertionError fails the test.
     */
    private static Mission craftItems(int amount) {
        for (Mission m : PocketLife.missions)
            if (m.type == MissionType.CRAFT_ITEMS && m.amountNeeded == amount) return m;
        throw new AssertionError();
    }

    /** Today's missions become the given ones, as if the day had drawn them. */
    private static void draw(User user, Mission... missions) {
        user.getToday_missions().clear();
        for (Mission m : missions) {
            // Both flags are reset because the mission objects come from the shared list and may
            // be reused.
            m.completed = m.redeemed = false;
            user.getToday_missions().add(m);
        }
    }

    /** The player leaves and comes back when the day has ended, the given whole days late. */
    private static User comeBackDaysLate(int days) {
        PocketLife.user.saveData();
        // Puts the next day's start one minute plus the given days before now; with 3 days that is
        // 60000 + 259200000 ms ago.
        PocketLife.saveFile.putLong("next_day_begins_timestamp", System.currentTimeMillis() - 60000L - 86400000L * days).flush();
        return CraftingTest.relaunch();
    }

    @Test
    public void threeMissionsADayArePaidWhenCompletedAndShown() {
        CraftingTest.play();
        User user = comeBackDaysLate(0);
        // The set drops duplicates, so this requires three distinct missions.
        assertEquals(3, new HashSet<>(user.getToday_missions()).size());
        draw(user, craftItems(5), craftItems(30), craftItems(50));
        int money = user.getMoney();
        // Crafting 5 completes the 5-item mission and pays 100, leaving two missions open.
        user.addToday_CraftedItems(5);
        assertEquals(money + 100, user.getMoney());
        assertEquals(2, user.getAmountDailyMissionsIncompleted());
        // A sixth item completes nothing more, so the money does not change.
        user.addToday_CraftedItems(1);
        assertEquals(money + 100, user.getMoney());
        CraftingTest.open("Daily Missions");
        assertTrue(CraftingTest.shown(PocketLife.dict.get("completed").toUpperCase()));
    }

    @Test
    public void theStreakGrowsWithEveryDayAllMissionsAreDoneAndRaisesTheMoney() {
        CraftingTest.play();
        User user = comeBackDaysLate(0);
        draw(user, craftItems(5), craftItems(30), craftItems(50));
        user.addToday_CraftedItems(50);
        assertEquals(0, user.getAmountDailyMissionsIncompleted());
        // A day with all missions done raises the streak to 1, resets today's crafted count and
        // opens three missions again.
        user = comeBackDaysLate(0);
        assertEquals(1, user.getDaily_missions_streak());
        assertEquals(0, user.getCrafted_items_today());
        assertEquals(3, user.getAmountDailyMissionsIncompleted());
        draw(user, craftItems(5), craftItems(30), craftItems(50));
        int money = user.getMoney();
        user.addToday_CraftedItems(5);
        // At a streak of 1 the same mission pays 105 instead of 100.
        assertEquals(money + 105, user.getMoney());

        // This day completed only the 5-item mission, so the streak falls back to 0.
        user = comeBackDaysLate(0);
        assertEquals(0, user.getDaily_missions_streak());

        draw(user, craftItems(5), craftItems(30), craftItems(50));
        user.addToday_CraftedItems(50);
        user = comeBackDaysLate(0);
        assertEquals(1, user.getDaily_missions_streak());
        draw(user, craftItems(5), craftItems(30), craftItems(50));
        user.addToday_CraftedItems(50);
        // Coming back three days late resets the streak even after a completed day.
        user = comeBackDaysLate(3);
        assertEquals(0, user.getDaily_missions_streak());
    }
}
