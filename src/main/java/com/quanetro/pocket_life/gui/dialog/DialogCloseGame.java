/*
 * Asks the player to confirm leaving the game, showing a centered explanation with exit and cancel
 * buttons below it. The user's data is saved as soon as the dialog is built, before either button
 * is pressed. Cancel only closes the dialog.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DialogCloseGame extends DialogBox {
    public DialogCloseGame() {
        super(PocketLife.dict.get("exit_the_game_?"));

        ImageTextButton exit = new ImageTextButton(PocketLife.dict.get("exit").toUpperCase(), TextureManager.acceptButton);
        exit.getImageCell().size(36* PocketLife.SCALE_Y);

        ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
        cancelButton.getImageCell().size(36* PocketLife.SCALE_Y);

        // setAlignment centers the wrapped text inside the label. On the cell, center() is called
        // after left() and replaces it, so the label cell ends up centered.
        Label l = new Label(PocketLife.dict.get("when_you_close_game_dialog"), TextureManager.label_14);
        l.setAlignment(Align.center);
        getContentTable().add(l).padTop(25*PocketLife.SCALE_Y).left().center();

        getContentTable().row();

        Table lastTable = new Table();
        lastTable.add(exit).width(200*PocketLife.SCALE_Y).height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);
        lastTable.add(cancelButton).width(200*PocketLife.SCALE_Y).height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);

        getContentTable().add(lastTable);

        // Saving here rather than in the exit handler means the write happens every time this
        // dialog is opened, including when the player then cancels.
        PocketLife.user.saveData();

        exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.exit(0);
                Gdx.app.exit();
                super.clicked(event, x, y);
            }
        });

        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The game keeps running, and the data saved during construction stays written.
                destroy();

                super.clicked(event, x, y);
            }
        });
    }
}
