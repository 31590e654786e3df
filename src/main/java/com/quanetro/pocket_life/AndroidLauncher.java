package com.quanetro.pocket_life;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quanetro.pocket_life.standins.AchievementsStandIn;
import com.quanetro.pocket_life.standins.AdsStandIn;
import com.quanetro.pocket_life.standins.LoginStandIn;
import com.quanetro.pocket_life.standins.SavedGamesStandIn;

import java.util.concurrent.TimeUnit;

/**
 * The activity Android starts. It hands the game its handlers and is the game's
 * NotificationHandler: each reminder is an alarm whose broadcast ReminderService shows.
 */
public class AndroidLauncher extends AndroidApplication implements NotificationHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize(new PocketLife(this, new AchievementsStandIn(), new AdsStandIn(this),
                new SavedGamesStandIn(this), new LoginStandIn(this)), new AndroidApplicationConfiguration());
    }

    private PendingIntent bankAlarm;

    // User.saveData passes the seconds until the vault is full. The size is part of the action, so
    // the alarm set for a smaller vault is cancelled rather than left to fire.
    @Override
    public void bankNotification(long time, int money) {
        if (bankAlarm != null) ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(bankAlarm);
        bankAlarm = setAlarm("bank:" + money, 0, TimeUnit.SECONDS.toMillis(time));
    }

    // User.checkStuffWhenYouLogin passes minutes: 12 * 60, the 12 hours until the next spin.
    @Override
    public void dailyRewardNotification(long time) {
        setAlarm("reward", 1, TimeUnit.MINUTES.toMillis(time));
    }

    // The action is the form ReminderService reads. A vault that never fills (Long.MAX_VALUE
    // seconds) puts its alarm at the end of time rather than past it.
    private PendingIntent setAlarm(String action, int requestCode, long delay) {
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, requestCode,
                new Intent(this, ReminderService.class).setAction(action), PendingIntent.FLAG_UPDATE_CURRENT);

        long now = System.currentTimeMillis();
        long at = delay > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + delay;

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, at, alarmIntent);
        return alarmIntent;
    }
}
