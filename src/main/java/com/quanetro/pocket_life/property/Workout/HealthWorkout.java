/*
 * Builds the weight-lifting workout screen as a three-column table: lift stats and combo on the
 * left, a RepBar in the middle, and the vitality level with a stop button on the right. Rewards go
 * through giveVitality, which grants experience scaled by combo, spends energy and hunger, and
 * raises a short alert. The alert overlay alertTable is never added as a child, so act and draw
 * advance, place and paint it by hand on top of the columns. When energy reaches zero, lock turns
 * the overlay into a lasting banner and disables touch on the middle lane.
 */
package com.quanetro.pocket_life.property.Workout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.screens.GameScreen;

public class HealthWorkout extends Table {
    private Table pianoLanes;
    private Label currentLevel;
    private Table alertTable;
    public Label distanceLabel;
    public Label speedLabel;
    public Label alertTableLabel;
    public Label alertTableLabelSub;
    /**
     * Multiplier on the 50 experience base in giveVitality. It starts at 1, and because a float is
     * concatenated the combo label first reads "1.0x".
     */
    public float combo;
    public Label currentCombo;

    /**
     * starting_speed is the level times 100, and speed starts equal to it, so level 3 gives 300
     * for both; speed is the value the speed label shows.
     */
    public int starting_speed, speed;
    public int reps;

    public HealthWorkout(int cur_level) {
        starting_speed = cur_level * 100;
        speed = starting_speed;
        combo = 1;

        setTransform(true);

        Table leftGroup = new Table();
        leftGroup.add(new Label(PocketLife.dict.get("lift_reps"), TextureManager.label_24));
        leftGroup.row();
        currentCombo = new Label(combo + "x", TextureManager.label_14);
        distanceLabel = new Label(reps + "", TextureManager.label_14);
        leftGroup.add(distanceLabel);
        leftGroup.row().padTop(20 * PocketLife.SCALE_Y);
        leftGroup.add(new Label(PocketLife.dict.get("speed"), TextureManager.label_24));
        leftGroup.row();
        speedLabel = new Label(speed + "", TextureManager.label_14);
        leftGroup.add(speedLabel);
        leftGroup.row().padTop(20 * PocketLife.SCALE_Y);
        Label l = new Label(PocketLife.dict.get("combo"), TextureManager.label_24);
        l.setColor(FlatColors.ORANGE);
        leftGroup.add(l);
        leftGroup.row();
        leftGroup.add(currentCombo);
        currentCombo.setColor(FlatColors.ORANGE);

        Table rightGroup = new Table();
        rightGroup.add(new Label(PocketLife.dict.get("health_level"), TextureManager.label_24));
        rightGroup.row();
        // Text has the form level(current/needed), where needed is the vitality experience for the
        // next level.
        currentLevel = new Label(PocketLife.user.getVitalityLevel() + "(" + PocketLife.user.getVitality() + "/" + PocketLife.user.getVitalityExp(PocketLife.user.getVitalityLevel() + 1) + ")", TextureManager.label_14);
        rightGroup.add(currentLevel);
        rightGroup.row();
        TextButton b = new TextButton(PocketLife.dict.get("stop").toUpperCase(), TextureManager.squareButton);
        b.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while a dialog is open; otherwise the user's current action
                // is cleared before returning to the main interior page.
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
        // The middle lane holds a single RepBar, which is handed this table as a back reference.
        pianoLanes.add(new RepBar(this)).expand().fill();

        add(leftGroup).width(177f * PocketLife.SCALE_Y).left().top().padTop(PocketLife.SCALE_Y * 100);

        add(pianoLanes).width(366f * PocketLife.SCALE_Y).height(500f * PocketLife.SCALE_Y);

        add(rightGroup).width(177f * PocketLife.SCALE_Y).right().top().padTop(95 * PocketLife.SCALE_Y);


        // The overlay starts fully transparent (below), and setAlertTable or lock replace its text
        // as they fade it in.
        alertTable = new Table();
        alertTableLabel = new Label("sdf sfsdf sdf ", TextureManager.label_48);
        alertTableLabelSub = new Label("sdf sfsdf sdf ", TextureManager.label_24);
        alertTable.add(alertTableLabel).padTop(150 * PocketLife.SCALE_Y);
        alertTable.row();
        alertTable.add(alertTableLabelSub).expand().top();

        alertTable.getColor().a = 0.0f;
        alertTable.setTransform(true);
    }

    /**
     * Miss feedback that does nothing once energy is gone or while any action on this table, such
     * as a previous shake, is still running. It stretches the width 1.5x from the centre and
     * springs back over 0.25 s, which only renders because the constructor enabled transform, then
     * tints the table red and shows a "whoops" alert.
     */
    public void shakeIt() {
        if (PocketLife.user.getEnergy() <= 0) {
            return;
        }
        // prevent shake spam
        if (getActions().size > 0) {
            return;
        }
        setOrigin(Align.center);
        setScaleX(1.5f);
        addAction(Actions.scaleTo(1f, 1f, 0.25f, Interpolation.elasticOut));
        setColor(FlatColors.RED);
        setAlertTable(FlatColors.RED, PocketLife.dict.get("whoops").toUpperCase() + "!");
    }

    public void refreshCurrentLevel() {
        currentLevel.setText(PocketLife.user.getVitalityLevel() + "(" + PocketLife.user.getVitality() + "/" + PocketLife.user.getVitalityExp(PocketLife.user.getVitalityLevel() + 1) + ")");
    }

    /**
     * Single-message alert: the subtitle gets empty text.
     */
    public void setAlertTable(Color first, String f) {
        setAlertTable(first, f, FlatColors.RED, "");
    }

    /**
     * Unlike setAlertTable, this skips the energy and pending-action checks, adds a dark
     * background, fades out the subtitle and disables touch on the middle lane; nothing in this
     * class enables touch again.
     */
    public void lock(Color first, String f) {
        alertTable.addAction(Actions.fadeIn(0.2f));
        alertTableLabel.setText(IgnUtils.rgb2hex(first) + f);
        alertTableLabelSub.addAction(Actions.fadeOut(0.1f));
        alertTable.setBackground(TextureManager.transBlack30);
        pianoLanes.setTouchable(Touchable.disabled);
    }

    /**
     * Each line is prefixed with the hex string of its colour from IgnUtils.rgb2hex. The fade-in
     * runs beside a 0.6 s delay that then queues a 0.1 s fade-out, so the pending-action check
     * drops new alerts for about 0.7 s after one appears.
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

    /**
     * alertTable is not a child, so its fade actions would never run without this explicit act.
     * Each frame it is sized to the lane width plus 2 scaled pixels by 500 scaled pixels, and
     * centred on STARTUP_WIDTH at this table's Y.
     */
    public void act(float delta) {
        super.act(delta);
        alertTable.act(delta);

        alertTable.setSize(pianoLanes.getWidth() + 2 * PocketLife.SCALE_Y, 500f * PocketLife.SCALE_Y);
        alertTable.setPosition(PocketLife.STARTUP_WIDTH / 2 - alertTable.getWidth() / 2, getY());
    }

    /**
     * The overlay is painted after the columns so it sits on top of them.
     */
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        alertTable.draw(batch, parentAlpha);
    }


    /**
     * Experience is 50 times combo, truncated, so combo 1.5 gives 75. The alert is raised before
     * energy is spent, so it still passes the energy check; each call costs 2 energy and 2 hunger.
     */
    public void giveVitality() {
        int gained = (int) (50 * combo);
        setAlertTable(FlatColors.GREEN, "+" + gained + " EXP");
        PocketLife.user.increaseVitality(gained);
        PocketLife.user.increaseEnergy(-2);
        PocketLife.user.increaseHunger(-2);
        if (PocketLife.user.getEnergy() <= 0) {
            // Clearing the pending fade actions stops a scheduled fade-out from hiding the
            // no-energy banner that lock shows.
            alertTable.getActions().clear();
            lock(FlatColors.ORANGE, PocketLife.dict.get("no_energy") + "!");
        }
    }

    /**
     * lock disables touch on this table, so its touchable state tells whether the workout is
     * locked.
     */
    public Table getPianoLanes() {
        return pianoLanes;
    }
}
