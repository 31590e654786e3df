package com.quanetro.pocket_life.standins;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanetro.pocket_life.GoogleLoginHandler;

/**
 * Stand-in for the sign-in service: asked to sign in, the player is signed in, and stays so on
 * this device.
 */
public class LoginStandIn implements GoogleLoginHandler {
    private final SharedPreferences preferences;

    public LoginStandIn(Context context) {
        preferences = context.getSharedPreferences("PocketLife_Login", Context.MODE_PRIVATE);
    }

    @Override
    public void promptLogin() {
        preferences.edit().putBoolean("signed_in", true).apply();
    }

    @Override
    public boolean iAmLoggedIn() {
        return preferences.getBoolean("signed_in", false);
    }
}
