/*
 * Table sized to the startup dimensions, backed by TextureManager.transTexture, holding one label
 * with the dictionary text for "synchronizing_google_data"; transform is enabled so the whole
 * panel can be scaled or rotated.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class ConnectingToGoogle extends Table {

    public ConnectingToGoogle() {

        setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
        setBackground(TextureManager.transTexture);

        setTransform(true);

        add(new Label(PocketLife.dict.get("synchronizing_google_data"), TextureManager.label_24));

    }

}
