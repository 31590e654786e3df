/*
 * Shows a form that edits the current user's first and last name. Both text fields are filled from
 * PocketLife.user when the dialog is built. The accept handler reads the fields back when it is
 * clicked and writes both names to that same user object. Close discards any edits, and both
 * buttons call destroy.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.AuthTextField;

public class DialogChangeName extends DialogBox {
    public DialogChangeName() {
        super(PocketLife.dict.get("change_character_name").toUpperCase());

        ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("close").toUpperCase(), TextureManager.cancelButton);
        cancelButton.getImageCell().size(36* PocketLife.SCALE_Y);

        ImageTextButton acceptButton = new ImageTextButton(PocketLife.dict.get("accept").toUpperCase(), TextureManager.acceptButton);
        acceptButton.getImageCell().size(36* PocketLife.SCALE_Y);

        Table firstNameTable = new Table();

        firstNameTable.add(new Label(PocketLife.dict.get("first_name"), TextureManager.label_18)).left().pad(10*PocketLife.SCALE_Y);

        // The empty initial text is replaced at once with the stored name, so the field opens
        // showing the user's current value.
        AuthTextField firstNameTextField = new AuthTextField("", TextureManager.textField, null);
        firstNameTextField.setText(PocketLife.user.getFirst_name());

        firstNameTable.row();

        firstNameTable.add(firstNameTextField).fillX().expandX().height(69*PocketLife.SCALE_Y);

        getContentTable().row();
        // The first block gets reduced bottom padding and the second block gets no top padding,
        // which keeps the two fields close together while the outer 18-unit padding frames the
        // pair.
        getContentTable().add(firstNameTable).width(418*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y).padBottom(5*PocketLife.SCALE_Y);

        Table lastNameTable = new Table();

        lastNameTable.add(new Label(PocketLife.dict.get("last_name"), TextureManager.label_18)).left().pad(10*PocketLife.SCALE_Y);

        AuthTextField lastNameTextField = new AuthTextField("", TextureManager.textField, null);
        lastNameTextField.setText(PocketLife.user.getLast_name());

        lastNameTable.row();

        lastNameTable.add(lastNameTextField).fillX().expandX().height(69*PocketLife.SCALE_Y);

        getContentTable().row();
        getContentTable().add(lastNameTable).width(418*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y).padTop(0);

        getContentTable().row();

        Table lastTable = new Table();
        lastTable.add(acceptButton).width(200*PocketLife.SCALE_Y).height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);
        lastTable.add(cancelButton).width(200*PocketLife.SCALE_Y).height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);

        getContentTable().add(lastTable).colspan(3);

        acceptButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The names are copied from the fields after destroy is called. The listener
                // reaches the fields through the captured locals, not through the dialog's tables.
                // Text is stored exactly as typed, with no trimming or empty check, so a cleared
                // field sets an empty name.
                destroy();

                PocketLife.user.setFirst_name(firstNameTextField.getText());
                PocketLife.user.setLast_name(lastNameTextField.getText());

                super.clicked(event, x, y);
            }
        });

        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                destroy();

                super.clicked(event, x, y);
            }
        });
    }
}
