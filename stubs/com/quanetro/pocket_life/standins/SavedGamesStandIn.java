package com.quanetro.pocket_life.standins;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanetro.pocket_life.GoogleSavedGamesHandler;
import com.quanetro.pocket_life.PocketLife;

/**
 * Stand-in for the cloud saved-games service: the cloud save (User.cloudSaveData) is kept on this
 * device and given back, or "NEW" when there is none yet.
 */
public class SavedGamesStandIn implements GoogleSavedGamesHandler {
    private final SharedPreferences preferences;

    public SavedGamesStandIn(Context context) {
        preferences = context.getSharedPreferences("PocketLife_Cloud", Context.MODE_PRIVATE);
    }

    @Override
    public String loadDataOnGoogleAccount() {
        return preferences.getString("save", "NEW");
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public void saveOnGoogleAccount() {
        preferences.edit().putString("save", PocketLife.user.cloudSaveData()).apply();
    }
}
