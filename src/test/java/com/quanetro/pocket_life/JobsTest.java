package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.gui.JobsMenu;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.gui.WorkMenu;
import com.quanetro.pocket_life.jobs.Job;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import static org.junit.Assert.*;

public class JobsTest extends GameTest {

    /** Starts a saved player on the game screen with the daily dialogs closed. */
    protected static void startPlaying() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
    }

    /** Opens a page-1 menu by its button label, as a tap does. */
    protected static MenuOnTop open(String label) {
        click(button(stage().getRoot(), label));
        frames(60);
        return GameScreen.menu.getMenuOnTop();
    }

    /** Selects a job in the open jobs list and taps its take/leave button. */
    private static void takeOrLeave(JobsMenu menu, Job job) {
        for (CustomListItem item : find(menu, CustomListItem.class))
            if (item.getTitle().equals(job.name) && !item.isChecked()) click(item);
        frame();
        click(button(menu, PocketLife.user.getJob() == job ? PocketLife.dict.get("leave_job") : PocketLife.dict.get("take_the_job")));
        frame();
    }

    private static boolean workShown() {
        for (Button b : find(stage().getRoot(), Button.class))
            if (b.hasParent() && b.getParent().hasParent() && find(b, com.badlogic.gdx.scenes.scene2d.ui.Label.class).stream()
                    .anyMatch(l -> l.getText().toString().equals(PocketLife.dict.get("work").toUpperCase()))) return true;
        return false;
    }

    /** Taps the jumping red X of the work menu three times (20 game minutes each) per hour. */
    private static void workHours(int hours) {
        WorkMenu menu = (WorkMenu) GameScreen.menu.getMenuOnTop();
        for (int i = 0; i < hours * 3; i++) {
            for (ImageButton x : find(menu, ImageButton.class))
                if (x.getStyle() == TextureManager.xButton) click(x);
            frames(35);
        }
    }

    @Test
    public void takingAJobShowsWorkAndLeavingItHidesIt() {
        startPlaying();
        JobsMenu menu = (JobsMenu) open(PocketLife.dict.get("job_search"));
        assertFalse(workShown());
        Job dishwasher = PocketLife.getJob(1);
        takeOrLeave(menu, dishwasher);
        assertSame(dishwasher, PocketLife.user.getJob());
        assertTrue(workShown());
        takeOrLeave(menu, dishwasher);
        assertNull(PocketLife.user.getJob());
        assertFalse(workShown());

        takeOrLeave(menu, PocketLife.getJob(2));
        assertNull(PocketLife.user.getJob());
    }

    @Test
    public void anHourOfWorkPaysAndCostsEnergyAndHunger() {
        startPlaying();
        PocketLife.user.setJob(PocketLife.getJob(1));
        int money = PocketLife.user.getMoney(), energy = PocketLife.user.getEnergy(), hunger = PocketLife.user.getHunger();
        click(button(stage().getRoot(), PocketLife.dict.get("work").toUpperCase()));
        frames(10);
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof WorkMenu);
        workHours(1);
        assertEquals(money + 8, PocketLife.user.getMoney());
        assertEquals(10, PocketLife.user.getWork_exp()[0]);
        assertEquals(energy - 10, PocketLife.user.getEnergy());
        assertEquals(hunger - 5, PocketLife.user.getHunger());
        click(button(stage().getRoot(), PocketLife.dict.get("finish_working").toUpperCase()));
        frames(60);
        assertNull(PocketLife.user.getAction());
    }

    @Test
    public void workNeedsEnergyPaysTheJobLevelAndIllegalWorkBringsCriminalPoints() {
        startPlaying();
        Job robber = PocketLife.getJob(32);
        PocketLife.user.setJob(robber);
        PocketLife.user.setEnergy(9);
        click(button(stage().getRoot(), PocketLife.dict.get("work").toUpperCase()));
        frames(10);
        assertNull(PocketLife.user.getAction());

        PocketLife.user.setEnergy(PocketLife.user.getFullEnergy());
        PocketLife.user.getWork_exp()[31] = 200;
        robber.criminalpointschance = 99;
        int money = PocketLife.user.getMoney();
        click(button(stage().getRoot(), PocketLife.dict.get("work").toUpperCase()));
        frames(10);
        workHours(1);
        assertEquals(money + 150 + 37, PocketLife.user.getMoney());
        assertEquals(1, PocketLife.user.getCriminalPoints());
    }
}
