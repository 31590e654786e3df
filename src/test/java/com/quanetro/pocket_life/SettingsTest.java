/*
 * Covers the dialogs behind the top-right arrow and the back key: settings sliders, the particle
 * option and social-link rewards, the language switch, name change, statistics and FAQ, game
 * reset, the rating prompt, and the exit prompt. Most tests change something, let it be saved,
 * restart the game and check that the setting or the player's data came back. One test replaces
 * Gdx.net to record opened links. The @After method puts back the original network object and
 * writes default settings, so later tests start from English, full volumes and particles on.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.AuthTextField;
import com.quanetro.pocket_life.gui.LanguageSwitcher;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.gui.dialog.DialogChangeName;
import com.quanetro.pocket_life.gui.dialog.DialogCloseGame;
import com.quanetro.pocket_life.gui.dialog.DialogFAQ;
import com.quanetro.pocket_life.gui.dialog.DialogRate;
import com.quanetro.pocket_life.gui.dialog.DialogResetGame;
import com.quanetro.pocket_life.gui.dialog.DialogSettings;
import com.quanetro.pocket_life.gui.dialog.DialogStatistics;
import com.quanetro.pocket_life.gui.dialog.FAQButton;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.quanetro.pocket_life.RewardsTest.styled;
import static org.junit.Assert.*;

public class SettingsTest extends GameTest {

    /**
     * Captured when the test instance is built, before any test swaps in its recording network
     * object.
     */
    private final Net net = Gdx.net;

    @After
    public void restoreSettings() {
        Gdx.net = net;
        // The settings are flushed so the defaults are written out, not only held in memory,
        // before the next start.
        PocketLife.settingsFile.putString("settings_language", "en").putBoolean("particles", true)
                .putInteger("settings_background_music", 100).putInteger("settings_sound_effects", 100).flush();
        PocketLife.OPTION_PARTICLES = true;
    }

    /** Opens one of the dialogs behind the arrow at the top right. */
    protected static <T extends DialogBox> T openMore(Object style, Class<T> type) {
        // The arrow opens the extra buttons; the 60 frames let them appear before the second
        // button is looked up by its style.
        click(styled(stage().getRoot(), TextureManager.arrowButton));
        frames(60);
        click(styled(stage().getRoot(), style));
        frames(30);
        return find(stage().getRoot(), type).get(0);
    }

    private static void startPlayer() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
    }

    @Test
    public void settingsKeepVolumesAndParticlesAndPayEachSocialRewardOnce() {
        startPlayer();
        final List<String> opened = new ArrayList<>();
        // Records every link opened instead of handing it to the headless backend.
        Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
            @Override
            public boolean openURI(String uri) {
                opened.add(uri);
                return true;
            }
        };
        User user = PocketLife.user;
        int money = user.getMoney();
        DialogSettings dialog = openMore(TextureManager.settingsButton, DialogSettings.class);
        List<Slider> sliders = find(dialog, Slider.class);
        // Slider 0 sets the background music and slider 1 the sound effects, as the stored values
        // checked after accepting show.
        sliders.get(0).setValue(40);
        sliders.get(1).setValue(70);
        // The first checkbox turns particles off at once, before the dialog is accepted.
        click(find(dialog, CheckBox.class).get(0));
        assertFalse(PocketLife.OPTION_PARTICLES);

        click(styled(dialog, TextureManager.youtubeButton));
        // A second YouTube click opens the link again but pays nothing: two buttons paid give 2000
        // while three links open.
        click(styled(dialog, TextureManager.youtubeButton));
        click(styled(dialog, TextureManager.twitterButton));
        assertEquals(money + 2000, user.getMoney());
        assertEquals(3, opened.size());

        // Accepting writes the volumes and particle flag to the settings file and closes the
        // dialog.
        click(button(dialog, PocketLife.dict.get("accept").toUpperCase()));
        frames(60);
        assertEquals(40, PocketLife.settingsFile.getInteger("settings_background_music"));
        assertEquals(70, PocketLife.settingsFile.getInteger("settings_sound_effects"));
        assertFalse(PocketLife.settingsFile.getBoolean("particles"));
        assertTrue(find(stage().getRoot(), DialogSettings.class).isEmpty());

        // pause saves the game; the restart then reads the music volume and particle flag back.
        game.pause();
        restartGame();
        frames(2);
        closeDialogs();
        assertEquals(40, PocketLife.settings_background_music);
        assertFalse(PocketLife.OPTION_PARTICLES);
        money = PocketLife.user.getMoney();
        dialog = openMore(TextureManager.settingsButton, DialogSettings.class);
        // YouTube and Twitter were paid before the restart, so only Facebook pays here, 1000.
        click(styled(dialog, TextureManager.youtubeButton));
        click(styled(dialog, TextureManager.twitterButton));
        click(styled(dialog, TextureManager.facebookButton));
        assertEquals(money + 1000, PocketLife.user.getMoney());
    }

    @Test
    public void aNewLanguageIsStoredAndTakesEffectAfterARestart() {
        startPlayer();
        PocketLife.user.increaseMoney(777, false);
        DialogSettings dialog = openMore(TextureManager.settingsButton, DialogSettings.class);
        // One step right from English selects Lithuanian, stored as "lt".
        click(styled(dialog, TextureManager.langright));
        click(button(dialog, PocketLife.dict.get("accept").toUpperCase()));
        frames(60);
        assertEquals("lt", PocketLife.settingsFile.getString("settings_language"));
        assertTrue(shows(dialog, PocketLife.dict.get("some_changes_require_game_restart")));
        // The progress is saved before the player is asked to restart.
        assertEquals(PocketLife.user.getMoney(), PocketLife.saveFile.getInteger("money"));
        // Cancel declines the restart the dialog asks for; the new language is already stored.
        click(button(dialog, PocketLife.dict.get("cancel").toUpperCase()));
        frames(60);

        restartGame();

        frames(2);
        closeDialogs();
        dialog = openMore(TextureManager.settingsButton, DialogSettings.class);
        // The switcher is expected to show the language's name as the JVM's default locale
        // displays it.
        String lithuanian = new Locale("lt").getDisplayLanguage();
        assertEquals(lithuanian, find(dialog, LanguageSwitcher.class).get(0).getCurrentSelection().getText().toString());
        click(button(dialog, PocketLife.dict.get("accept").toUpperCase()));
        frames(60);
        assertTrue(find(stage().getRoot(), DialogSettings.class).isEmpty());
    }

    @Test
    public void aChangedNameIsKept() {
        startPlayer();
        DialogSettings settings = openMore(TextureManager.settingsButton, DialogSettings.class);
        click(button(settings, PocketLife.dict.get("change_character_name")));
        frames(60);
        DialogChangeName dialog = find(stage().getRoot(), DialogChangeName.class).get(0);
        List<AuthTextField> fields = find(dialog, AuthTextField.class);
        // Field 0 holds the first name and field 1 the last name; the dialog opens on the current
        // first name.
        assertEquals("Ann", fields.get(0).getText());
        fields.get(0).setText("Beth");
        fields.get(1).setText("Jones");
        click(button(dialog, PocketLife.dict.get("accept").toUpperCase()));
        frames(60);
        assertEquals("Beth", PocketLife.user.getFirst_name());

        game.pause();
        // The new names must survive a saved restart.
        restartGame();
        frames(2);
        assertEquals("Beth", PocketLife.user.getFirst_name());
        assertEquals("Jones", PocketLife.user.getLast_name());
    }

    @Test
    public void statisticsShowThePlayersFiguresAndFaqItsQuestions() {
        startPlayer();
        User user = PocketLife.user;
        user.increaseBank(1234, true);
        DialogStatistics statistics = openMore(TextureManager.statisticsButton, DialogStatistics.class);
        assertTrue(shows(statistics, "1234$"));
        // The total is the pocket money plus the 1234 put in the bank.
        assertTrue(shows(statistics, (user.getMoney() + 1234) + "$"));
        assertTrue(shows(statistics, PocketLife.dict.get("total_money")));
        click(button(statistics, PocketLife.dict.get("close").toUpperCase()));
        frames(60);

        click(styled(stage().getRoot(), TextureManager.faqButton));
        frames(30);
        DialogFAQ faq = find(stage().getRoot(), DialogFAQ.class).get(0);
        assertEquals(4, find(faq, FAQButton.class).size());
        // Four FAQ entries are listed and the first is taller than 60 units.
        assertTrue(find(faq, FAQButton.class).get(0).getHeight() > 60);
    }

    @Test
    public void aResetLeavesTheGameOnTheWipedSave() {
        startPlayer();
        PocketLife.user.increaseMoney(50000, false);
        DialogSettings settings = openMore(TextureManager.settingsButton, DialogSettings.class);
        click(button(settings, PocketLife.dict.get("reset_game")));
        frames(60);
        DialogResetGame dialog = find(stage().getRoot(), DialogResetGame.class).get(0);
        String code = null;
        // The confirmation code is the label made only of digits; if several match, the last one
        // wins.
        for (Label label : find(dialog, Label.class))
            if (label.getText().toString().matches("\\d+")) code = label.getText().toString();
        AuthTextField field = find(dialog, AuthTextField.class).get(0);

        // A wrong code leaves the game as it was: the money and the game screen both stay.
        field.setText("1");
        click(button(dialog, PocketLife.dict.get("reset").toUpperCase()));
        frames(2);
        assertTrue(PocketLife.user.getMoney() >= 50000);
        assertTrue(game.getScreen() instanceof GameScreen);

        field.setText(code);
        click(button(dialog, PocketLife.dict.get("reset").toUpperCase()));
        // loaded waits for the reloaded game before frames are stepped.
        loaded();
        frames(2);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertTrue(PocketLife.user.getMoney() < 50000);
        // The reset wipes the progress but keeps the player's first name.
        assertEquals("Ann", PocketLife.user.getFirst_name());
        game.pause();
        // pause writes the wiped save, so the file holds the reset balance too.
        assertTrue(PocketLife.saveFile.getInteger("money") < 50000);
    }

    @Test
    public void theRatingDialogAsksEachStartUntilRatedWell() {
        startPlayer();
        while (PocketLife.user.getSpins() > 0) PocketLife.user.removeSpin();
        assertTrue(find(stage().getRoot(), DialogRate.class).isEmpty());
        // Three days on the clock make the next start show the rating prompt.
        GameClock.days = 3;
        game.pause();

        restartGame();

        frames(2);
        DialogRate dialog = find(stage().getRoot(), DialogRate.class).get(0);
        fitsTheScreen(dialog);
        // Choosing the dialog's second button and rating leaves the rating unconfirmed, so the
        // prompt returns at the next start.
        click(find(dialog, Button.class).get(1));
        click(button(dialog, PocketLife.dict.get("rate").toUpperCase()));
        assertFalse(PocketLife.user.isRating_confirmed());
        game.pause();

        restartGame();

        frames(2);
        dialog = find(stage().getRoot(), DialogRate.class).get(0);
        // Choosing the fourth button confirms the rating, after which a start shows no prompt.
        click(find(dialog, Button.class).get(3));
        click(button(dialog, PocketLife.dict.get("rate").toUpperCase()));
        assertTrue(PocketLife.user.isRating_confirmed());
        game.pause();

        restartGame();

        frames(2);
        assertTrue(find(stage().getRoot(), DialogRate.class).isEmpty());
    }

    @Test
    public void theBackKeyAsksToExitAndSaves() {
        startPlayer();
        PocketLife.user.increaseMoney(4321, false);
        int money = PocketLife.user.getMoney();
        // The back key is sent straight to the input processor, as a device key press would
        // arrive.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        frames(30);
        DialogCloseGame dialog = find(stage().getRoot(), DialogCloseGame.class).get(0);
        // Opening the exit prompt already saves the game, so the balance with the added 4321 is in
        // the file.
        assertEquals(money, PocketLife.saveFile.getInteger("money"));
        click(button(dialog, PocketLife.dict.get("cancel").toUpperCase()));
        frames(60);
        assertTrue(find(stage().getRoot(), DialogCloseGame.class).isEmpty());

        // No pause precedes this restart, so the money read back comes from the save made at the
        // back key.
        restartGame();

        frames(2);
        assertEquals(money, PocketLife.user.getMoney());
    }
}
