/*
 * Interface for loading and saving game data through an account, and reading its email.
 */
package com.quanetro.pocket_life;

public interface GoogleSavedGamesHandler {
    String loadDataOnGoogleAccount();

    String getEmail();

    void saveOnGoogleAccount();
}
