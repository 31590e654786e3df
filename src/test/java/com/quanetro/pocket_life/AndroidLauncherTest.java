package com.quanetro.pocket_life;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.quanetro.pocket_life.gui.AuthTextField;
import com.quanetro.pocket_life.screens.FirstTimeScreen;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.screens.LoadingScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Android runs it: AndroidLauncher started from its launcher intent, its GL surface
 * created (ShadowAndroidGraphics) and the game's frames run on the test thread, as the GL thread
 * would. The game asks for the reminders itself; the alarms are fired into ReminderService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest extends Actors {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GL10 gl = (GL10) MockGL.create();
    private ActivityController<AndroidLauncher> controller;
    private AndroidGraphics graphics;
    private PocketLife game;

    @Before
    public void setUp() {
        // The music loops; a short track would be restarted forever once the clock has moved on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
    }

    @Test
    public void aFirstInstallCreatesTheCharacterAndTheGameSetsItsReminders() throws InterruptedException {
        createCharacter();
        // The first start's spin is due, so its reminder is set; each pause saves, which sets the
        // bank's, and a bigger vault's replaces the one before.
        PocketLife.user.bank_vaultSize_increase(1);
        pause();
        controller.resume();
        frame();
        PocketLife.user.bank_vaultSize_increase(1);
        pause();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals("Money, money, money!", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bank vault is filled (400$)", notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Daily reward!", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You got new spin! Your daily reward is up and loaded, click and spin!", notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aSaveFollowsThePlayerToANewDeviceAndANewerLocalSaveIsKept() throws InterruptedException {
        createCharacter();
        PocketLife.user.increaseDiamonds(37);
        pause();
        SharedPreferences cloud = context.getSharedPreferences("PocketLife_Cloud", Context.MODE_PRIVATE);
        String olderCloudSave = cloud.getString("save", null);

        // A new device: nothing of the game is left on it but the account's cloud save.
        for (String file : new String[] {"PocketLife_Save_File", "PocketLife_Settings_File", "PocketLife_Login"})
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(start() instanceof GameScreen);
        frame();
        assertEquals("Ann", PocketLife.user.getFirst_name());
        assertEquals(37, PocketLife.user.getDiamonds());

        // Played on here, then started again while the cloud holds an older save of another device.
        PocketLife.user.increaseDiamonds(5);
        pause();
        cloud.edit().putString("save", olderCloudSave).commit();
        assertTrue(start() instanceof GameScreen);
        frame();
        assertEquals(42, PocketLife.user.getDiamonds());
    }

    /** A first install opens character creation, and the player made there plays on the game screen. */
    private void createCharacter() {
        assertTrue(start() instanceof FirstTimeScreen);
        Stage creation = (Stage) Gdx.input.getInputProcessor();
        find(creation.getRoot(), AuthTextField.class).get(0).setText("Ann");
        find(creation.getRoot(), AuthTextField.class).get(1).setText("Smith");
        click(button(creation.getRoot(), PocketLife.dict.get("yeah_thats_me") + "!"));
        framesUntil(() -> game.getScreen() instanceof GameScreen);
    }

    /** Starts the app from its launcher intent and runs frames until the loading screen hands over. */
    private Screen start() {
        // A new process starts without the player of an earlier one.
        PocketLife.user = null;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AndroidLauncher.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(AndroidLauncher.class, launch).setup();
        graphics = (AndroidGraphics) controller.get().getGraphics();
        game = (PocketLife) controller.get().getApplicationListener();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, 720, 1280);
        framesUntil(() -> !(game.getScreen() instanceof LoadingScreen));
        return game.getScreen();
    }

    /** Pauses the app; the game's pause runs on the GL thread, and has ended when this returns. */
    private void pause() throws InterruptedException {
        controller.pause();
        CountDownLatch paused = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(paused::countDown);
        assertTrue(paused.await(10, TimeUnit.SECONDS));
    }

    private void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        graphics.onDrawFrame(gl);
    }

    /** Frames of 16 ms until the condition holds; the assets load on another thread, so the bound is time. */
    private void framesUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) frame();
        assertTrue(condition.getAsBoolean());
    }
}
