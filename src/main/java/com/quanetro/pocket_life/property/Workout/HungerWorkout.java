/*
 * Builds the punching workout: a 3x3 grid of round buttons with one lit target, punch count and
 * fastest reaction on the left, and resilience level with a stop button on the right. Touching the
 * lit target awards resilience based on reaction time, lights a new random target, updates the
 * counters and resets the reaction timer, which act advances in milliseconds. The alert overlay is
 * kept out of the child list and is acted, placed and drawn by hand over the grid. Running out of
 * energy locks the grid behind a no-energy banner.
 */
package com.quanetro.pocket_life.property.Workout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;
import java.util.Random;

public class HungerWorkout extends Table {
    private Table pianoLanes;
    private Label currentLevel;
    private Table alertTable;
    public Label distanceLabel;
    public Label speedLabel;
    public Label alertTableLabel;
    public Label alertTableLabelSub;

    /**
     * punches counts accepted hits; reaction is milliseconds since the last hit; fastest_reaction
     * is the smallest recorded time, where 0 means none yet.
     */
    public int punches;
    public float reaction;
    public float fastest_reaction;

    /**
     * The nine grid buttons in creation order; anotherButton picks its target from this list.
     */
    private ArrayList<Button> buttons = new ArrayList<Button>();

    public HungerWorkout() {

        setTransform(true);

        Table leftGroup = new Table();
        leftGroup.add(new Label(PocketLife.dict.get("punches"), TextureManager.label_24));
        leftGroup.row();
        distanceLabel = new Label(punches + "", TextureManager.label_14);
        leftGroup.add(distanceLabel);
        leftGroup.row().padTop(20 * PocketLife.SCALE_Y);
        leftGroup.add(new Label(PocketLife.dict.get("fastest_time"), TextureManager.label_24));
        leftGroup.row();
        // fastest_reaction is still 0 here, so the label first reads "0" without the "ms" suffix
        // that later updates add.
        speedLabel = new Label((int) fastest_reaction + "", TextureManager.label_14);
        leftGroup.add(speedLabel);

        Table rightGroup = new Table();
        rightGroup.add(new Label(PocketLife.dict.get("resillience_level"), TextureManager.label_24));
        rightGroup.row();
        // This first text uses stamina figures, but refreshCurrentLevel at the end of the
        // constructor replaces it with resilience figures.
        currentLevel = new Label(PocketLife.user.getStaminaLevel() + "(" + PocketLife.user.getStamina() + "/" + PocketLife.user.getStaminaExp(PocketLife.user.getStaminaLevel() + 1) + ")", TextureManager.label_14);
        rightGroup.add(currentLevel);
        rightGroup.row();
        TextButton b = new TextButton(PocketLife.dict.get("stop").toUpperCase(), TextureManager.squareButton);
        b.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) {
                    return;
                }
                PocketLife.user.setAction(null);
                InteriorMenu.showMainPage();
                super.clicked(event, x, y);
            }
        });
        rightGroup.add(b).size(150f * PocketLife.SCALE_Y, 70f * PocketLife.SCALE_Y).padTop(12 * PocketLife.SCALE_Y);

        pianoLanes = new Table();
        // a runs from 1 to 9 and breaks the row after 3, 6 and 9, giving three rows of three
        // buttons, each 100 scaled pixels with 13 padding.
        for (int a = 1; a < 10; a++) {
            final Button btn = new Button(TextureManager.circlehunger);
            buttons.add(btn);
            pianoLanes.add(btn).size(100f * PocketLife.SCALE_Y).pad(13 * PocketLife.SCALE_Y);
            if (a % 3 == 0) {
                pianoLanes.row();
            }

            btn.addListener(new ClickListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (GameScreen.dialogPopped()) {
                        return false;
                    }
                    // Only a button at full alpha counts. anotherButton dims every other button to
                    // 0.35, so a touch on them returns false and earns nothing.
                    if (btn.getColor().a!=1) {
                        return false;
                    }
                    // Order matters: giveResilience has to read reaction before it is reset below,
                    // and the next target is lit before the counters update.
                    giveResilience();

                    anotherButton();

                    punches++;
                    distanceLabel.setText(punches + "");
                    // The first hit always has reaction 0, because the timer only runs once
                    // punches is non-zero, so it is stored as 0 ms. Since 0 also means "none yet",
                    // the next hit replaces it.
                    if (fastest_reaction > reaction || fastest_reaction == 0) {
                        fastest_reaction = reaction;
                        speedLabel.setText((int)fastest_reaction + "ms");
                    }
                    reaction = 0;

                    refreshCurrentLevel();
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }
        add(leftGroup).width(177f * PocketLife.SCALE_Y).left().top().padTop(PocketLife.SCALE_Y * 100);

        add(pianoLanes).width(366f * PocketLife.SCALE_Y);

        add(rightGroup).width(177f * PocketLife.SCALE_Y).right().top().padTop(95 * PocketLife.SCALE_Y);


        alertTable = new Table();
        alertTableLabel = new Label("sdf sfsdf sdf ", TextureManager.label_48);
        alertTableLabelSub = new Label("sdf sfsdf sdf ", TextureManager.label_24);
        alertTable.add(alertTableLabel).padTop(150 * PocketLife.SCALE_Y);
        alertTable.row();
        alertTable.add(alertTableLabelSub).expand().top();

        alertTable.getColor().a = 0.0f;
        alertTable.setTransform(true);

        // Lights the first target and switches the level label to resilience figures.
        anotherButton();
        refreshCurrentLevel();
    }

    /**
     * Picks any of the nine buttons at random, which may be the one already lit, tints it green,
     * and sets every other button to black at alpha 0.35. A new Random is created on each call.
     */
    public void anotherButton() {
        Random generator = new Random();

        Button b = buttons.get(generator.nextInt(buttons.size()));
        b.setColor(FlatColors.GREEN);

        for (int a = 0; a < buttons.size(); a++) {
            if (!buttons.get(a).equals(b)) {
                buttons.get(a).setColor(Color.BLACK);
                buttons.get(a).getColor().a = 0.35f;
            }
        }
    }

    public void refreshCurrentLevel() {
        currentLevel.setText(PocketLife.user.getResilienceLevel() + "(" + PocketLife.user.getResilience() + "/" + PocketLife.user.getResilienceExp(PocketLife.user.getResilienceLevel() + 1) + ")");
    }

    public void setAlertTable(Color first, String f) {
        setAlertTable(first, f, FlatColors.RED, "");
    }

    /**
     * Lock banner: skips the energy and pending-action checks, hides the subtitle, adds a dark
     * background and disables touch on the grid; nothing in this class enables touch again.
     */
    public void lock(Color first, String f) {
        alertTable.addAction(Actions.fadeIn(0.2f));
        alertTableLabel.setText(IgnUtils.rgb2hex(first) + f);
        alertTableLabelSub.addAction(Actions.fadeOut(0.1f));
        alertTable.setBackground(TextureManager.transBlack30);
        pianoLanes.setTouchable(Touchable.disabled);
    }

    /**
     * Both lines get a hex colour prefix from IgnUtils.rgb2hex. Pending fade actions block new
     * alerts for about 0.7 s: a 0.2 s fade-in, a 0.6 s delay, then a queued 0.1 s fade-out.
     */
    public void setAlertTable(Color first, String f, Color second, String s) {
        if (PocketLife.user.getEnergy() <= 0) {
            return;
        }
        // prevent spam
        if (alertTable.getActions().size > 0) {
            return;
        }
        alertTable.addAction(Actions.fadeIn(0.2f));
        alertTableLabel.setText(IgnUtils.rgb2hex(first) + f);
        alertTableLabelSub.setText(IgnUtils.rgb2hex(second) + s);
        alertTable.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
            @Override
            public void run() {
                alertTable.addAction(Actions.fadeOut(0.1f));
            }
        })));
    }

    public void act(float delta) {
        // Converts frame seconds to milliseconds, and only counts after the first punch.
        if (punches != 0) {
            reaction += 1000 * delta;
        }
        super.act(delta);
        alertTable.act(delta);

        // The overlay is kept at the grid width plus 2 scaled pixels, 500 scaled pixels high, and
        // centred on STARTUP_WIDTH at this table's Y.
        alertTable.setSize(pianoLanes.getWidth() + 2 * PocketLife.SCALE_Y, 500f * PocketLife.SCALE_Y);
        alertTable.setPosition(PocketLife.STARTUP_WIDTH / 2 - alertTable.getWidth() / 2, getY());
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        alertTable.draw(batch, parentAlpha);
    }


    /**
     * The reward falls as reaction time grows: 200/reaction*50 + 50, truncated, so 400 ms gives 75
     * and 100 ms gives 150. Under 50 ms the value passes 250 and is capped. At 0 ms the division
     * gives infinity, which casts to the largest int and is capped, then overridden to a flat 50.
     */
    public void giveResilience() {
        int gained = (int) (200f / reaction * 50f + 50);
        if (gained > 250){
            gained = 250;
        }
        if (reaction == 0) {
            gained = 50;
        }
        // The title shows the reaction time and the subtitle the reward. It is raised before
        // energy is spent, so the energy check in setAlertTable still passes.
        setAlertTable(FlatColors.GREEN, (int)reaction + "ms", FlatColors.GREEN, "+" + gained + " EXP");
        PocketLife.user.increaseResilience(gained);
        PocketLife.user.increaseEnergy(-2);
        PocketLife.user.increaseHunger(-2);
        if (PocketLife.user.getEnergy() <= 0) {
            // Clearing pending fades keeps a scheduled fade-out from hiding the no-energy banner.
            alertTable.getActions().clear();
            lock(FlatColors.ORANGE, PocketLife.dict.get("no_energy") + "!");
        }
    }

    public Table getPianoLanes() {
        return pianoLanes;
    }
}
