/*
 * Builds a dialog that offers a special pet for joining a Discord community. It shows the item
 * image at index 111, an invitation line, and instructions that place the given pet code inside a
 * chat command. A red notice then says the command was copied, followed by two buttons. The copy
 * runs once in the constructor, as soon as the dialog is built, not on any button press. One
 * button closes the dialog; the other opens an invite link and leaves the dialog open.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DialogDiscordPet extends DialogBox {

    public DialogDiscordPet(String petCode) {
        super(PocketLife.dict.get("get_special_discord_pet").toUpperCase());

        final ImageTextButton ok = new ImageTextButton(PocketLife.dict.get("okey"), TextureManager.acceptButton);
        ok.getImageCell().size(36 * PocketLife.SCALE_Y);

        final ImageTextButton opendiscord = new ImageTextButton(PocketLife.dict.get("open") + " DISCORD", TextureManager.discordButton);
        opendiscord.getImageCell().size(36 * PocketLife.SCALE_Y);

        // The item image is drawn at a quarter of its own width and height; all three lookups read
        // the same entry at index 111.
        getContentTable().add(new Image(TextureManager.items_images.get(111).getDrawable())).size(0.25f * TextureManager.items_images.get(111).getWidth(), 0.25f * TextureManager.items_images.get(111).getHeight()).pad(10 * PocketLife.SCALE_Y);
        getContentTable().row();

        Label txt = new Label(PocketLife.dict.get("join_our_discord_community_and_get_special_pet") + "!", TextureManager.label_18);
        // In libGDX Align, the value 1 is center, matching the Align.left form used for the next
        // label.
        txt.setAlignment(1);
        txt.setWrap(true);
        getContentTable().add(txt).width(460 * PocketLife.SCALE_Y).padTop(2 * PocketLife.SCALE_Y).center();
        getContentTable().row();

        // Both format arguments carry libGDX color markup, black around the channel and the
        // command and white after them, so only those two parts stand out.
        Label txt2 = new Label(PocketLife.dict.format("discord_pet_instructions", "[#000000]#public[#FFFFFF]", "[#000000]!pocket_pet " + petCode + "[#FFFFFF]"), TextureManager.label_14);
        txt2.setAlignment(Align.left);
        txt2.setWrap(true);
        getContentTable().add(txt2).width(460 * PocketLife.SCALE_Y).padTop(PocketLife.SCALE_Y * 10).left();
        getContentTable().row();

        // Copies the exact command shown in the instructions above; when adsHandler is null
        // nothing is copied, yet the notice below is still added.
        if (PocketLife.adsHandler != null) PocketLife.adsHandler.copyTextToClipboard("!pocket_pet " + petCode);

        Label txt3 = new Label(PocketLife.dict.get("your_code_with_the_discord_command_have_been_copied_to_your_clipboard"), TextureManager.label_18);
        txt3.setAlignment(1);
        txt3.setWrap(true);
        txt3.setColor(FlatColors.RED);
        // expand().fill() lets this notice take any spare height in the content table.
        getContentTable().add(txt3).pad(4 * PocketLife.SCALE_Y).expand().fill().center();
        getContentTable().row();

        Table cancel_ok = new Table();
        cancel_ok.add(ok).expandX().fillX().height(75 * PocketLife.SCALE_Y).padRight(5 * PocketLife.SCALE_Y);
        cancel_ok.add(opendiscord).expandX().fillX().height(75 * PocketLife.SCALE_Y).padLeft(5 * PocketLife.SCALE_Y);
        getContentTable().add(cancel_ok).expandX().fillX().pad(18 * PocketLife.SCALE_Y);

        ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Only this button closes the dialog, through destroy() from DialogBox.
                destroy();

                super.clicked(event, x, y);
            }
        });

        opendiscord.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Opens the invite through the libGDX net module; unlike ok, this listener does
                // not call destroy().
                Gdx.net.openURI("https://discord.gg/ExampleInvite");

                super.clicked(event, x, y);
            }
        });
    }
}
