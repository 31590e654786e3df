/*
 * Interface for scheduling a bank notification and a daily reward notification at a given time.
 */
package com.quanetro.pocket_life;

public interface NotificationHandler {
    void bankNotification(long time, int money);

    void dailyRewardNotification(long time);
}
