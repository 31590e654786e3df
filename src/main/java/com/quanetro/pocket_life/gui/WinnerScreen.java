/*
 * Full-screen celebration overlay for winning the weekly competition. It starts and places three
 * confetti effects, grants every reward in the given JSON array while building its display, and
 * offers an OK button that fades the overlay out and removes it. Rewards are applied in the
 * constructor, so building the screen grants them. draw renders the table and then the confetti on
 * top each frame.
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
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Item;

public class WinnerScreen extends Table {

    public WinnerScreen(JsonValue rewards) {
        setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
        setBackground(TextureManager.transBlack50);
        setTransform(true);
        TextureManager.confetti1.start();
        // Confetti sits at the left, middle and right of the top edge; the outer two start 5%
        // above the screen height.
        TextureManager.confetti1.setPosition(PocketLife.SCALE_Y * 100, PocketLife.STARTUP_HEIGHT * 1.05f);
        TextureManager.confetti2.start();
        TextureManager.confetti2.setPosition(PocketLife.STARTUP_WIDTH / 2, PocketLife.STARTUP_HEIGHT);
        TextureManager.confetti3.start();
        TextureManager.confetti3.setPosition(PocketLife.STARTUP_WIDTH - PocketLife.SCALE_Y * 100, PocketLife.STARTUP_HEIGHT * 1.05f);
        Table content = new Table();
        content.setBackground(TextureManager.transBlack50);
        Label label = new Label("YOU ARE THE", TextureManager.label_24);
        label.setColor(FlatColors.P_YELLOW);
        Label label2 = new Label("WINNER", TextureManager.label_48);
        label2.setColor(FlatColors.P_YELLOW);
        Label label3 = new Label("OF THIS WEEKS COMPETITION", TextureManager.label_24);
        label3.setColor(FlatColors.P_YELLOW);
        Label label4 = new Label("You got these rewards:", TextureManager.label_18);

        content.add(label).padTop(PocketLife.SCALE_Y * 25);
        content.row();
        content.add(label2);
        content.row();
        content.add(label3);
        content.row();
        content.add(label4).padTop(PocketLife.SCALE_Y * 20).padBottom(PocketLife.SCALE_Y * 5);
        content.row();
        Table rewardsTable = new Table();

        // Each reward entry must carry integer item_id and item_value fields.
        for (int i = 0; i < rewards.size; i++) {
            Table rewardHolder = new Table();
            rewardHolder.setBackground(TextureManager.transBlack50);
            Image image;
            Label amount = new Label("", TextureManager.label_14);
            // An item_id of -1 marks a money reward
            if (rewards.get(i).getInt("item_id") == -1) {
                image = new Image(TextureManager.moneyIcon.getDrawable());
                amount.setText(" " + (rewards.get(i).getInt("item_value")) + "$");
                PocketLife.user.increaseMoney(rewards.get(i).getInt("item_value"), true);
            } else {
                // For items, item_value is the quantity given to addItem, but the label shows only
                // the name. The image index id - 1 means item images are stored starting from id
                // 1.
                Item item = PocketLife.getItem(rewards.get(i).getInt("item_id"));
                image = new Image(TextureManager.items_images.get(item.id - 1).getDrawable());
                amount.setText(" '" + item.name + "'");
                PocketLife.user.addItem(item, rewards.get(i).getInt("item_value"));
            }
            // Scales each reward icon to 28 * SCALE_Y tall, keeping its width in proportion.
            float scale = PocketLife.SCALE_Y * 28 / image.getHeight();
            rewardHolder.add(image).size(image.getWidth() * scale, image.getHeight() * scale).padLeft(PocketLife.SCALE_Y * 20);
            rewardHolder.add(amount).padRight(PocketLife.SCALE_Y * 20);
            rewardsTable.add(rewardHolder).pad(PocketLife.SCALE_Y * 10).padTop(0).height(PocketLife.SCALE_Y * 38).colspan(2);
            // A new row starts after every second reward, so rewards sit two per row; with an odd
            // count the last one stands alone.
            if ((i + 1) % 2 == 0) {
                rewardsTable.row();
            }
        }

        content.row();
        content.add(rewardsTable).padBottom(PocketLife.SCALE_Y * 20);
        TextButton ok = new TextButton(PocketLife.dict.get("okey") + "!", TextureManager.squareButton);
        ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored once any action is running on the overlay, so repeated taps
                // cannot queue another fade.
                if (getActions().size > 0) {
                    return;
                }
                addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                    }
                }
                )));
                super.clicked(event, x, y);
            }
        });
        content.row();
        content.add(ok).colspan(2).size(PocketLife.SCALE_Y * 350, PocketLife.SCALE_Y * 64).padBottom(PocketLife.SCALE_Y * 25);
        add(content).expandX().fillX();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Confetti is drawn after the table so it appears over it, advanced by the frame's delta
        // time.
        TextureManager.confetti1.draw(batch, Gdx.graphics.getDeltaTime());
        TextureManager.confetti2.draw(batch, Gdx.graphics.getDeltaTime());
        TextureManager.confetti3.draw(batch, Gdx.graphics.getDeltaTime());
    }
}
