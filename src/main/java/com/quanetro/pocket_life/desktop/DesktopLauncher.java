package com.quanetro.pocket_life.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.icypanel.IcyPanel_Main;

/**
 * Starts the game in a portrait window. -Dpocketlife.api=http://127.0.0.1:PORT/gamesapi/ points
 * the game's server calls at a server on this machine.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        String api = System.getProperty("pocketlife.api");
        if (api != null) {
            PocketLife.API_LINK = api;
            IcyPanel_Main.API_LINK = api;
        }

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pocket Life");
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(new PocketLife(), config);
    }
}
