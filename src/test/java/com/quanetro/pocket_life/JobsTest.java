/*
 * Tests taking jobs, working shifts and studying through the menus, and holds helpers that other
 * tests import: opening a menu by button label, checking notifications and finding buttons by
 * style. Work is driven by tapping the work menu's X buttons, and the results are read off the
 * user's money, energy, hunger and experience. Study tests raise the user's stats and credits
 * directly, then type words or pay, and check credits, money and energy.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.quanetro.pocket_life.gui.Notification;
import com.quanetro.pocket_life.gui.ProgressTextButton;
import com.quanetro.pocket_life.gui.StudyMenu;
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

    /** Opens a page-1 menu by its button label, as a tap does. */
    protected static MenuOnTop open(String label) {
        // Searches the whole stage for the label, taps it and waits 60 frames before reading the
        // menu on top.
        click(button(stage().getRoot(), label));
        frames(60);
        return GameScreen.menu.getMenuOnTop();
    }

    /** Whether a notification showing text is on the stage. */
    protected static boolean notified(String text) {
        // Matches a substring of any label inside any Notification, so a notification with extra
        // text around the message still counts.
        for (Notification n : find(stage().getRoot(), Notification.class))
            for (Label label : find(n, Label.class))
                if (label.getText().toString().contains(text)) return true;
        return false;
    }

    /** The first widget of the type under root whose style is the given one. */
    protected static <T extends Button> T styled(Actor root, Class<T> type, Object style) {
        // Styles are compared by identity, so the shared style instance must be passed. With no
        // match, the AssertionError fails the test and names the widget type.
        for (T b : find(root, type)) if (b.getStyle() == style) return b;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Selects a job in the open jobs list and taps its take/leave button. */
    private static void takeOrLeave(JobsMenu menu, Job job) {
        // The job's entry is clicked only when unchecked, so a job that is already selected stays
        // selected.
        for (CustomListItem item : find(menu, CustomListItem.class))
            if (item.getTitle().equals(job.name) && !item.isChecked()) click(item);
        frame();
        // The label is picked from the current job: leave when this job is held, take otherwise.
        click(button(menu, PocketLife.user.getJob() == job ? PocketLife.dict.get("leave_job") : PocketLife.dict.get("take_the_job")));
        frame();
    }

    private static boolean workShown() {
        // A button counts only if its parent has a parent of its own and it holds a label equal to
        // the upper-cased work text.
        for (Button b : find(stage().getRoot(), Button.class))
            if (b.hasParent() && b.getParent().hasParent() && find(b, Label.class).stream()
                    .anyMatch(l -> l.getText().toString().equals(PocketLife.dict.get("work").toUpperCase()))) return true;
        return false;
    }

    /** Taps the jumping red X of the work menu three times (20 game minutes each) per hour. */
    private static void workHours(int hours) {
        WorkMenu menu = (WorkMenu) GameScreen.menu.getMenuOnTop();
        // Each round taps every X-styled ImageButton found at that moment, then runs 35 frames
        // before the next round.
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
        // One hour as dishwasher is expected to pay 8 and give 10 work experience, stored at index
        // 0 for job 1, and to cost 10 energy and 5 hunger.
        assertEquals(money + 8, PocketLife.user.getMoney());
        assertEquals(10, PocketLife.user.getWork_exp()[0]);
        assertEquals(energy - 10, PocketLife.user.getEnergy());
        assertEquals(hunger - 5, PocketLife.user.getHunger());
        click(button(stage().getRoot(), PocketLife.dict.get("finish_working").toUpperCase()));
        frames(60);
        // Finishing work leaves no action once 60 frames have run.
        assertNull(PocketLife.user.getAction());
    }

    @Test
    public void workNeedsEnergyPaysTheJobLevelAndIllegalWorkBringsCriminalPoints() {
        startPlaying();
        Job robber = PocketLife.getJob(32);
        PocketLife.user.setJob(robber);
        // With only 9 energy, the work button starts no action.
        PocketLife.user.setEnergy(9);
        click(button(stage().getRoot(), PocketLife.dict.get("work").toUpperCase()));
        frames(10);
        assertNull(PocketLife.user.getAction());

        PocketLife.user.setEnergy(PocketLife.user.getFullEnergy());
        // Experience is stored at job id - 1, so index 31 belongs to job 32.
        PocketLife.user.getWork_exp()[31] = 200;
        // A chance of 99 lets this single hour bring one criminal point.
        robber.criminalpointschance = 99;
        int money = PocketLife.user.getMoney();
        click(button(stage().getRoot(), PocketLife.dict.get("work").toUpperCase()));
        frames(10);
        workHours(1);
        // With 200 experience, the hour is expected to pay 150 + 37 = 187.
        assertEquals(money + 150 + 37, PocketLife.user.getMoney());
        assertEquals(1, PocketLife.user.getCriminalPoints());
    }

    /** Types text into the field as the keyboard does, ending with its last key. */
    private static void type(TextField field, String text) {
        // The text is set first, then a single keyTyped event for its last character is fired, so
        // the field's listeners react to the whole word at once.
        field.setText(text);
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.keyTyped);
        event.setCharacter(text.charAt(text.length() - 1));
        field.fire(event);
    }

    @Test
    public void freeStudyCreditsCorrectWordsUpToTheDegreeAndClearsAWrongLetter() {
        startPlaying();
        // Intelligence, charisma and earlier credits are raised so the chosen course can be
        // studied for free.
        PocketLife.user.increaseIntelligence(36);
        PocketLife.user.increaseCharisma(18);
        PocketLife.user.getStudy_credits()[1][0] = 1000;
        // 24990 credits is 10 short of 25000, so one correct word reaches that cap and a second
        // adds nothing.
        PocketLife.user.getStudy_credits()[1][1] = 24990;
        StudyMenu menu = (StudyMenu) open(PocketLife.dict.get("studying"));
        click(styled(menu, Button.class, TextureManager.romanengineer));
        click(find(menu, CustomListItem.class).get(1));
        click(button(menu, PocketLife.dict.get("study_for") + " " + PocketLife.dict.get("free")));
        frames(30);
        TextField field = find(menu, TextField.class).get(0);
        Label word = (Label) find(menu, Container.class).get(0).getActor();
        String first = word.getText().toString();
        int energy = PocketLife.user.getEnergy();
        // A wrong character clears the field and credits nothing.
        type(field, "#");
        assertEquals("", field.getText());
        assertEquals(24990, PocketLife.user.getStudy_credits()[1][1]);
        type(field, first);
        // One correct word adds 10 credits and costs 3 energy, and it also clears the field.
        assertEquals(25000, PocketLife.user.getStudy_credits()[1][1]);
        assertEquals(energy - 3, PocketLife.user.getEnergy());
        assertEquals("", field.getText());
        // The next word shown is typed while credits already stand at 25000, so neither credits
        // nor energy change.
        type(field, word.getText().toString());
        assertEquals(25000, PocketLife.user.getStudy_credits()[1][1]);
        assertEquals(energy - 3, PocketLife.user.getEnergy());
    }

    @Test
    public void paidStudyChargesForEveryUnitAndNeedsTheEarlierDegree() {
        startPlaying();
        PocketLife.user.increaseIntelligence(20);
        PocketLife.user.increaseCharisma(10);
        PocketLife.user.setMoney(1000);
        StudyMenu menu = (StudyMenu) open(PocketLife.dict.get("studying"));
        // The second entry needs a bachelor degree first, so paying is refused with a notification
        // naming that degree.
        click(find(menu, CustomListItem.class).get(1));
        click(button(menu, "+"));
        click(find(menu, ProgressTextButton.class).get(0));
        assertNull(PocketLife.user.getAction());
        assertTrue(notified(PocketLife.dict.format("first_you_need_to_get_x_degree", PocketLife.dict.get("degree_type_bachelor").toLowerCase())));

        click(find(menu, CustomListItem.class).get(0));
        click(button(menu, "+"));
        // The chosen amount costs 300, so 299 money is refused and no credits are given.
        PocketLife.user.setMoney(299);
        click(find(menu, ProgressTextButton.class).get(0));
        assertNull(PocketLife.user.getAction());
        assertEquals(0, PocketLife.user.getStudy_credits()[0][0]);

        PocketLife.user.setMoney(300);
        int energy = PocketLife.user.getEnergy();
        click(find(menu, ProgressTextButton.class).get(0));
        assertNotNull(PocketLife.user.getAction());
        // With exactly 300 money the study starts, giving 200 credits and taking all the money and
        // 10 energy.
        assertEquals(200, PocketLife.user.getStudy_credits()[0][0]);
        assertEquals(0, PocketLife.user.getMoney());
        assertEquals(energy - 10, PocketLife.user.getEnergy());
    }
}
