package com.quanetro.pocket_life;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminders the game asks the launcher for (as User does, through PocketLife.notificationHandler):
 * an alarm set that far ahead whose broadcast, fired, makes ReminderService post the notification.
 * The launcher is created by Robolectric and runs its onCreate, libGDX initialize included.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
    private AndroidLauncher launcher;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
    }

    @Test
    public void bankReminderFiresWithTheVaultSizeAndReplacesTheOneForASmallerVault() {
        long before = System.currentTimeMillis();
        PocketLife.notificationHandler.bankNotification(3 * 60 * 60, 200);
        PocketLife.notificationHandler.bankNotification(6 * 60 * 60, 400);

        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 6 * 60 * 60 * 1000L);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 6 * 60 * 60 * 1000L);

        Notification notification = fire(alarm, 0);
        assertEquals("Money, money, money!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bank vault is filled (400$)", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dailyRewardReminderFiresWhenTheNextSpinIsDue() {
        long before = System.currentTimeMillis();
        PocketLife.notificationHandler.dailyRewardNotification(12 * 60);

        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 12 * 60 * 60 * 1000L);
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 12 * 60 * 60 * 1000L);

        Notification notification = fire(alarm, 1);
        assertEquals("Daily reward!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("You got new spin!"));
    }

    @Test
    public void bankAlarmWithoutAmountShows404() {
        new ReminderService().onReceive(launcher, new Intent("bank"));

        Notification notification = notificationManager().getNotification(0);
        assertEquals("Your bank vault is filled (404$)", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        return alarm;
    }

    // Delivers the alarm's broadcast to the receiver it names, as the system does when it goes off.
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, int id) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(ReminderService.class.getName(), intent.getComponent().getClassName());
        new ReminderService().onReceive(launcher, intent);
        assertEquals(1, notificationManager().size());
        return notificationManager().getNotification(id);
    }

    private ShadowNotificationManager notificationManager() {
        return shadowOf((NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
