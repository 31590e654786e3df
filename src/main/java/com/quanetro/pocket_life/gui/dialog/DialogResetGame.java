/*
 * Asks the player to confirm a full game reset by retyping a random number shown on screen. The
 * number is drawn once in the constructor and captured by the accept listener, which compares it
 * with the text field's contents. On a match, the listener wipes the save preferences and writes
 * back only the account id, names, diamonds and ad-free flag. It then restarts the game through
 * the loading screen. On a mismatch it only shows an error notification and leaves the dialog
 * open; Cancel just closes it.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.AuthTextField;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.screens.LoadingScreen;

import java.util.Random;

public class DialogResetGame extends DialogBox
{
    public DialogResetGame()
    {
        super(PocketLife.dict.get("reset_game").toUpperCase());

        ImageTextButton cancel = new ImageTextButton(PocketLife.dict.get("close").toUpperCase(), TextureManager.cancelButton);
        cancel.getImageCell().size(PocketLife.SCALE_Y*36);

        ImageTextButton accept = new ImageTextButton(PocketLife.dict.get("reset").toUpperCase(), TextureManager.acceptButton);
        accept.getImageCell().size(PocketLife.SCALE_Y*36);

        Random random = new Random();
        // nextInt(999999) yields 0 to 999998, so the shown code lies between 99999 and 1099997. A
        // draw of 0, for example, shows 99999.
        int code = random.nextInt(999999)+99999;

        // ------------------------------------

        Label text = new Label(PocketLife.dict.get("reset_game_information"), TextureManager.label_18);
        text.setWrap(true);
        text.setAlignment(Align.center);

        // The number becomes text through concatenation with "", the same conversion the accept
        // check uses, so the player must type exactly these digits.
        Label codeL = new Label(code+"", TextureManager.label_48);
        codeL.setColor(Color.BLACK);
        codeL.setAlignment(Align.center);

        getContentTable().add(text).expand().fill().pad(PocketLife.SCALE_Y*10);
        getContentTable().row();
        getContentTable().add(codeL).expand().fill().pad(PocketLife.SCALE_Y*15);
        getContentTable().row();

        // ---------------------------

        AuthTextField firstNameTextField = new AuthTextField("", TextureManager.textField, null);
        getContentTable().add(firstNameTextField).fillX().expandX().height(PocketLife.SCALE_Y*69);
        getContentTable().row();

        // ---------------------------

        Table tab = new Table();
        tab.add(accept).width(PocketLife.SCALE_Y*200).height(PocketLife.SCALE_Y*75).pad(PocketLife.SCALE_Y*18);

        tab.add(cancel).width(PocketLife.SCALE_Y*200).height(PocketLife.SCALE_Y*75).pad(PocketLife.SCALE_Y*18);

        // The button row spans three columns of the content table so it is not squeezed into the
        // single column used by the rows above.
        getContentTable().add(tab).colspan(3);

        // Listeners

        accept.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This is an exact string comparison, so spaces or extra characters count as a
                // mismatch. The code stays the same, so the player can retry while the dialog is
                // open.
                if(!(firstNameTextField.getText().equals(code+""))){
                    GameScreen.showNotification(TextureManager.errorIcon, FlatColors.RED, PocketLife.dict.get("code_was_incorrect")+"!");
                }else{
                    // clear() removes every stored key first. Anything not rewritten by the
                    // following puts, such as money or inventory, is gone from the save.
                    PocketLife.saveFile.clear();
                    PocketLife.saveFile.putInteger("id", PocketLife.user.getId());
                    PocketLife.saveFile.putString("first_name", PocketLife.user.getFirst_name());
                    PocketLife.saveFile.putString("last_name", PocketLife.user.getLast_name());
                    PocketLife.saveFile.putInteger("diamonds", PocketLife.user.getDiamonds());
                    PocketLife.saveFile.putBoolean("no_ads", PocketLife.user.isNo_ads());
                    // flush() writes the preferences to storage before the restart begins, so the
                    // loading screen reads the trimmed save.
                    PocketLife.saveFile.flush();
                    // The player in memory is dropped, so nothing saves it back over the wiped
                    // save, and the game loads again from it.
                    PocketLife.user = null;
                    GameScreen.pocketLife.setScreen(new LoadingScreen(GameScreen.pocketLife));
                }

                super.clicked(event, x, y);
            }
        });

        cancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Cancel only closes the dialog; nothing is written to the save.
                destroy();

                super.clicked(event, x, y);
            }
        });
    }
}
