package com.quanetro.pocket_life;

import com.quanetro.pocket_life.gui.Navigation;

/**
 * The in-game clock: one real second is PocketLife.IRL_SECONDS_TO_GAME_SECONDS game seconds.
 * Actions push seconds and minutes from outside; update carries them on and shows the time.
 */
public class GameClock {
    public static float seconds;
    public static int minutes;
    public static int hours;
    public static int days;

    public GameClock() {
        seconds = 0;
        minutes = PocketLife.saveFile.getInteger("clock_minutes", 0);
        hours = PocketLife.saveFile.getInteger("clock_hours", 0);
        days = PocketLife.saveFile.getInteger("clock_days", 0);
    }

    public void update(float delta) {
        seconds += delta * PocketLife.IRL_SECONDS_TO_GAME_SECONDS;
        minutes += (int) (seconds / 60);
        seconds %= 60;
        hours += minutes / 60;
        minutes %= 60;
        // Each new day pays the bank interest into the vault.
        if (hours >= 24 && PocketLife.user != null) PocketLife.user.newDay();
        days += hours / 24;
        hours %= 24;

        Navigation.clockLabel.setText((hours % 12 == 0 ? 12 : hours % 12) + ":" + (minutes < 10 ? "0" : "") + minutes + (hours < 12 ? "AM" : "PM"));
        Navigation.clockDaysLabel.setText(days + " " + PocketLife.dict.get("days"));
    }
}
