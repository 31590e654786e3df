package com.quanetro.pocket_life;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * Turns the alarm broadcasts into system notifications. The intent action says which notification
 * to show.
 */
public class ReminderService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action has the form "type" or "type:value"
        String message = intent.getAction();
        // Without a colon the array has a single element, so alarm_name[1] is read only after the
        // length check.
        String alarm_name[] = message.split(":");

        if (alarm_name[0].equals("bank")) {
            // A bank alarm with no amount still fires and shows 404 as the amount. A non-numeric
            // amount makes parseInt throw.
            if (alarm_name.length < 2)
                showNotificationBank(context, 404);
            else
                showNotificationBank(context, Integer.parseInt(alarm_name[1]));

            Log.d("Bank Alarm", "Alarm just fired");
        } else if (alarm_name[0].equals("reward")) {
            showNotificationReward(context);

            Log.d("Reward Alarm", "Alarm just fired");
        }
    }


    private void showNotificationBank(Context context, int money) {
        // Request code 0 here and 1 for the reward keep the two PendingIntents apart.
        // FLAG_CANCEL_CURRENT drops an earlier one with the same code, so the newest is used.
        PendingIntent notifyBankIntent = PendingIntent.getActivity(
                context, 0, new Intent(context, AndroidLauncher.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        Bitmap bitmap_image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setPriority(Notification.PRIORITY_HIGH)
                //icon appears in device notification bar and right hand corner of notification
                .setSmallIcon(R.drawable.notification_test)
                // large icon appears on the left of the notification
                .setLargeIcon(bitmap_image)
                .setAutoCancel(true)
                // content text, which appears in regular type below the content title
                .setContentText("Your bank vault is filled (" + money + "$)")
                // content title, which appears in large type at the top of the notification
                .setContentTitle("Money, money, money!")
                .setColor(Color.GREEN);

        // The LED blinks green, 300 ms on and 100 ms off, on devices that have one.
        builder.setLights(Color.GREEN, 300, 100);
        builder.setContentIntent(notifyBankIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        NotificationManager myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 makes each new bank notification replace the previous one instead of stacking. The
        // reward uses id 1, so neither replaces the other.
        myNotificationManager.notify(0, builder.build());
    }

    private void showNotificationReward(Context context) {
        // Uses request code 1 and notification id 1 to stay apart from the bank notification.
        PendingIntent notifyRewardIntent = PendingIntent.getActivity(
                context, 1, new Intent(context, AndroidLauncher.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        Bitmap bitmap_image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.daily_reward);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setPriority(Notification.PRIORITY_HIGH)
                //icon appears in device notification bar and right hand corner of notification
                .setSmallIcon(R.drawable.notification_test)
                // large icon appears on the left of the notification
                .setLargeIcon(bitmap_image)
                .setAutoCancel(true)
                // content text, which appears in regular type below the content title
                .setContentText("You got new spin! Your daily reward is up and loaded, click and spin!")
                // content title, which appears in large type at the top of the notification
                .setContentTitle("Daily reward!")
                .setColor(Color.GREEN);

        builder.setLights(Color.GREEN, 300, 100);
        builder.setContentIntent(notifyRewardIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        NotificationManager myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        myNotificationManager.notify(1, builder.build());
    }
}
