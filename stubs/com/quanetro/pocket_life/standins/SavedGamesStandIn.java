package com.quanetro.pocket_life.standins;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanetro.pocket_life.GoogleSavedGamesHandler;
import com.quanetro.pocket_life.PocketLife;

/**
 * Stand-in for the cloud saved-games service: the cloud save (User.cloudSaveData) is kept on this
 * device and given back. An account with no save answers as its callers read that: empty while
 * the device has no player either (LoadingScreen opens character creation), else "NEW" (User.update
 * keeps the local data).
 */
public class SavedGamesStandIn implements GoogleSavedGamesHandler {
    private final SharedPreferences preferences;

    public SavedGamesStandIn(Context context) {
        preferences = context.getSharedPreferences("PocketLife_Cloud", Context.MODE_PRIVATE);
    }

    @Override
    public String loadDataOnGoogleAccount() {
        if (preferences.contains("save"))
            return preferences.getString("save", null);
        return PocketLife.saveFile.getString("first_name").isEmpty() ? "" : "NEW";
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
