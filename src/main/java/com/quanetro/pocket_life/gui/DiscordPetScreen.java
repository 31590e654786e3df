/*
 * Shows a full-size dimmed overlay announcing a reward pet, with three confetti emitters that are
 * started in the constructor and drawn over the table on every frame. The constructor builds a
 * centered panel holding two yellow labels, the picture of item 112 and an OK button, and adds
 * item 112 to the user's inventory if it is not already there. Pressing OK fades the whole overlay
 * out over half a second and then removes it from its parent.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;

import static com.quanetro.pocket_life.PocketLife.SCALE_Y;
import static com.quanetro.pocket_life.PocketLife.STARTUP_HEIGHT;
import static com.quanetro.pocket_life.PocketLife.STARTUP_WIDTH;
import static com.quanetro.pocket_life.PocketLife.dict;
import static com.quanetro.pocket_life.PocketLife.getItem;
import static com.quanetro.pocket_life.graphics.FlatColors.P_YELLOW;
import static com.quanetro.pocket_life.graphics.TextureManager.confetti1;
import static com.quanetro.pocket_life.graphics.TextureManager.confetti2;
import static com.quanetro.pocket_life.graphics.TextureManager.confetti3;
import static com.quanetro.pocket_life.graphics.TextureManager.items_images;
import static com.quanetro.pocket_life.graphics.TextureManager.label_24;
import static com.quanetro.pocket_life.graphics.TextureManager.label_48;
import static com.quanetro.pocket_life.graphics.TextureManager.squareButton;
import static com.quanetro.pocket_life.graphics.TextureManager.transBlack50;

public class DiscordPetScreen extends Table {


    public DiscordPetScreen() {
        setSize(STARTUP_WIDTH, STARTUP_HEIGHT);
        setBackground(transBlack50);
        // Transform mode makes the table draw its children through its own transform, so scale or
        // rotation applied to the overlay affect everything inside it as one group.
        setTransform(true);

        // The emitters sit along the top edge at the left, middle and right; the two side emitters
        // start 5% above the screen height, so their confetti enters from just off screen.
        confetti1.start();
        confetti1.setPosition(SCALE_Y * 100, STARTUP_HEIGHT * 1.05f);

        confetti2.start();
        confetti2.setPosition(STARTUP_WIDTH / 2, STARTUP_HEIGHT);

        confetti3.start();
        confetti3.setPosition(STARTUP_WIDTH - SCALE_Y * 100, STARTUP_HEIGHT * 1.05f);

        Table center = new Table();
        center.setBackground(transBlack50);

        Label congrats = new Label("DISCORD REWARD", label_24);
        congrats.setColor(P_YELLOW);

        Label you_gotten = new Label("Pet 'Discordy'", label_48);
        you_gotten.setColor(P_YELLOW);

        center.add(congrats).padTop(SCALE_Y * 25);
        center.row();
        center.add(you_gotten);
        center.row();

        // items_images is indexed by item id minus one, so item 112's picture is entry 111; it is
        // then shown at half its natural width and height.
        Image itemImage = new Image(items_images.get(getItem(112).id - 1).getDrawable());

        center.add(itemImage).size(itemImage.getWidth() * 0.5f, itemImage.getHeight() * 0.5f).padTop(SCALE_Y * 20f).padBottom(SCALE_Y * 12);
        center.row();

        // grant the reward pet only once
        if (PocketLife.user.findItem(112) == null)
            PocketLife.user.addItem(PocketLife.getItem(112), 1);

        final TextButton ok = new TextButton(dict.get("okey") + "!", squareButton);
        ok.addListener(new ClickListener() {
                           @Override
                           public void clicked(InputEvent event, float x, float y) {
                               // Ignoring clicks while any action is running stops a second tap
                               // during the fade from queuing another fade-and-remove sequence.
                               if (getActions().size > 0)
                                   return;

                               // The sequence runs its steps in order, so the overlay is only
                               // removed from the stage after the 0.5 second fade has finished.
                               addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {
                                   @Override
                                   public void run() {
                                       DiscordPetScreen.this.remove();
                                   }
                               })));

                               super.clicked(event, x, y);
                           }
                       }
        );

        center.row();
        center.add(ok).colspan(2).size(SCALE_Y * 350, SCALE_Y * 64).padBottom(SCALE_Y * 25);

        add(center).expandX().fillX();
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The table and panel are drawn first, so the confetti, advanced by the frame's delta
        // time, appears on top of them.
        super.draw(batch, parentAlpha);

        confetti1.draw(batch, Gdx.graphics.getDeltaTime());
        confetti2.draw(batch, Gdx.graphics.getDeltaTime());
        confetti3.draw(batch, Gdx.graphics.getDeltaTime());
    }
}
