/*
 * Full-screen overlay shown when the player is caught. It fades in, sets the jail time from
 * criminal points, and offers two choices: surrender or bribe. Surrender fades out, reports the
 * arrest through goToJail, and opens a PrisonMenu. A bribe costs (int)(points * 112 * 1.1) money
 * and succeeds at a chance rolled once per overlay. A failed bribe reports the arrest and opens
 * the PrisonMenu.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class Wasted extends Table {
    public Wasted() {
        setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
        setBackground(TextureManager.transTexture);
        setTransform(true);
        getColor().a = 0;
        addAction(Actions.fadeIn(.5f));

        // nextInt(30) yields 0..29, so the shown bribe chance is between 40 and 69.
        final int bribeChance = (new Random().nextInt(30) + 40);

        Table cont = new Table();
        cont.setBackground(TextureManager.transTexture);

        Table content = new Table();
        Label label = new Label(PocketLife.dict.get("wasted"), TextureManager.label_48);

        label.setAlignment(Align.center);
        label.setColor(FlatColors.RED);
        content.add(label).colspan(2).padTop(PocketLife.SCALE_Y * 10);
        content.row();

        label = new Label(PocketLife.dict.get("wasted_information"), TextureManager.label_18);
        label.setAlignment(Align.center);
        content.add(label).colspan(2).pad(PocketLife.SCALE_Y * 20).padBottom(PocketLife.SCALE_Y * 30);
        content.row();
        // Jail time is set before either choice so that PrisonMenu can read it. With 3 points and
        // a PRISON_TIME bonus of 0.2 it is 900 + (int)180 = 1080 minutes.
        PocketLife.user.setMinutesInJail(PocketLife.user.getCriminalPoints() * 300 + (int) (PocketLife.user.getCriminalPoints() * 300 * PocketLife.user.getBonus(BonusType.PRISON_TIME)));
        TextButton tb = new TextButton(PocketLife.dict.get("surrender").toUpperCase(), TextureManager.squareButton);
        tb.setColor(FlatColors.GREEN);
        // Tinting the children as well makes the button's label match the button colour.
        for (int i = 0; i < tb.getChildren().size; i++)
            ((Actor) tb.getChildren().get(i)).setColor(FlatColors.GREEN);

        tb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                addAction(Actions.fadeOut(.5f));
                // The 0.5 s delay matches the fade, so jail handling and removal happen only after
                // the overlay is invisible.
                addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        goToJail();
                        GameScreen.menu.setMenuOnTop(new PrisonMenu(PocketLife.user.getMinutesInJail()));
                        remove();
                    }
                })));

                super.clicked(event, x, y);
            }
        });
        content.add(tb).size(PocketLife.SCALE_Y * 200, PocketLife.SCALE_Y * 85).pad(PocketLife.SCALE_Y * 5).padBottom(PocketLife.SCALE_Y * 20).right();

        tb = new TextButton("BRIBE", TextureManager.squareButton);
        // Removes the default "BRIBE" label so the button can hold a two-line layout of title and
        // price.
        tb.clearChildren();
        tb.add(new Label(PocketLife.dict.get("try_to_bribe"), TextureManager.label_18));
        tb.row();
        // With 3 criminal points this shows (int)(3 * 112 * 1.1) = (int)369.6 = 369$.
        tb.add(new Label((int) (PocketLife.user.getCriminalPoints() * 112 * 1.1f) + "$ - " + bribeChance + "%", TextureManager.label_14));
        tb.setColor(FlatColors.ORANGE);
        for (int i = 0; i < tb.getChildren().size; i++)
            ((Actor) tb.getChildren().get(i)).setColor(FlatColors.ORANGE);

        tb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                addAction(Actions.fadeOut(.5f));
                addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // When the player is short of money, nothing is charged and no mugshot
                        // request is sent, but the PrisonMenu still opens with the minutes already
                        // set.
                        if (PocketLife.user.getMoney() < (int) (PocketLife.user.getCriminalPoints() * 112 * 1.1f)) {
                            GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, "Not enough money!");
                            GameScreen.menu.setMenuOnTop(new PrisonMenu(PocketLife.user.getMinutesInJail()));
                            remove();
                            return;
                        }
                        PocketLife.user.increaseMoney(-(int) (PocketLife.user.getCriminalPoints() * 112 * 1.1f));

                        // nextInt(100) gives 0..99. On success the jail time is reset to 0 and no
                        // prison menu opens.
                        if (new Random().nextInt(100) <= bribeChance) {
                            PocketLife.user.setMinutesInJail(0);
                        } else {
                            goToJail();
                            GameScreen.menu.setMenuOnTop(new PrisonMenu(PocketLife.user.getMinutesInJail()));
                        }
                        remove();
                    }
                })));

                super.clicked(event, x, y);
            }
        });
        content.add(tb).size(PocketLife.SCALE_Y * 200, PocketLife.SCALE_Y * 85).pad(PocketLife.SCALE_Y * 5).padBottom(PocketLife.SCALE_Y * 20).left();

        Table copper = new Table();
        // The negative pads make the cop image overlap the text content. Stack layers copper
        // beneath contentWrapper.
        copper.add(TextureManager.cop).size(PocketLife.SCALE_Y * 109, PocketLife.SCALE_Y * 353).padTop(PocketLife.SCALE_Y * -55).expandX().left().padLeft(PocketLife.SCALE_Y * -100);
        Table contentWrapper = new Table();
        contentWrapper.add(content).expandX().right().padRight(PocketLife.SCALE_Y * -120);

        cont.add(new Stack(copper, contentWrapper));

        add(cont).expandX().fillX().padBottom(PocketLife.SCALE_Y * 75);
    }

    public void goToJail() {
        // Sends the user's id and criminal points to the create_mugshot endpoint. The null
        // listener means the response and any failure are ignored.
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("create_mugshot", "id=" + PocketLife.user.getId(), "criminal_points=" + PocketLife.user.getCriminalPoints()), null);
    }
}
