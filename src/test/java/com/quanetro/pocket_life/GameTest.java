package com.quanetro.pocket_life;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

/**
 * Runs the real game headless on the test thread: a mocked GL (MockGL), a 720x1280 screen and
 * the real assets. Posted runnables run on the test thread too.
 */
public abstract class GameTest extends Actors {
    protected static PocketLife game;
    private static File prefsDir;

    static {
        try {
            prefsDir = Files.createTempDirectory("pocketlife-prefs").toFile();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        config.preferencesDirectory = prefsDir.getAbsolutePath() + "/";
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        GL20 gl = MockGL.create();
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() {return 720;}
            @Override public int getHeight() {return 1280;}
            @Override public int getBackBufferWidth() {return 720;}
            @Override public int getBackBufferHeight() {return 1280;}
            @Override public float getDeltaTime() {return 1 / 60f;}
            @Override public GL20 getGL20() {return Gdx.gl20;}
        };
        Gdx.input = new MockInput() {
            private InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor processor) {this.processor = processor;}
            @Override public InputProcessor getInputProcessor() {return processor;}
        };
    }

    /**
     * Starts the game from PocketLife.create() and renders until the loading screen has handed
     * over. With a name, the player has been made before and the tutorial was seen.
     */
    protected static Screen startGame(String firstName, String lastName) {
        Gdx.app.getPreferences("PocketLife_Save_File").clear();
        Gdx.app.getPreferences("PocketLife_Save_File").flush();
        if (firstName != null) {
            Gdx.app.getPreferences("PocketLife_Save_File").putString("first_name", firstName).putString("last_name", lastName);
            for (int i = 0; i < 28; i++)
                Gdx.app.getPreferences("PocketLife_Save_File").putBoolean("tutorial_" + i, true);
            Gdx.app.getPreferences("PocketLife_Save_File").flush();
        }
        return restartGame();
    }

    /** Starts the game again on the save as it is, as a player who quit and came back. */
    protected static Screen restartGame() {
        // A new process starts without the static steps of an earlier game screen.
        GameScreen.tutorialElements.clear();
        PocketLife.user = null;
        game = new PocketLife();
        game.create();
        return loaded();
    }

    /** Renders until the loading screen has handed over; the screen it handed to. */
    protected static Screen loaded() {
        // Assets load on another thread, so a busy machine needs more frames: the bound is time.
        long end = System.currentTimeMillis() + 60000;
        while (game.getScreen() instanceof com.quanetro.pocket_life.screens.LoadingScreen && System.currentTimeMillis() < end)
            frame();
        return game.getScreen();
    }

    /** Starts a saved player on the game screen with the start dialogs closed. */
    protected static void startPlaying() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
        // A daily gift that was due under the start's dialogs opens at the next refresh.
        GameScreen.refreshFirstCloud = true;
        frames(2);
        closeDialogs();
    }

    /** Closes every dialog on the game screen, as its close button does. */
    protected static void closeDialogs() {
        for (DialogBox dialog : find(stage().getRoot(), DialogBox.class)) dialog.destroy();
        frames(60);
    }

    /** Lets a dialog open, then checks that its wrapped texts have a width to wrap in and that it fits the screen. */
    protected static void fitsTheScreen(DialogBox dialog) {
        frames(30);
        for (Label label : find(dialog, Label.class))
            if (label.getWrap()) assertTrue(label.getText() + "", label.getWidth() > 300);
        Vector2 bottom = dialog.getContentTable().localToStageCoordinates(new Vector2());
        assertTrue(bottom.y >= 0 && bottom.y + dialog.getContentTable().getHeight() <= 1280);
    }

    /** One frame of the game, with the runnables posted before it. */
    protected static void frame() {
        ((HeadlessApplication) Gdx.app).executeRunnables();
        game.render();
    }

    protected static void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    protected static Stage stage() {
        return GameScreen.stage;
    }

    /** True when a label under root holds the text. */
    protected static boolean shows(Actor root, String text) {
        for (Label label : find(root, Label.class))
            if (label.getText().toString().contains(text)) return true;
        return false;
    }
}
