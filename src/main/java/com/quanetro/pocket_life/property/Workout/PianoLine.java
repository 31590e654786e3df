/*
 * One falling-tile lane of the energy workout. A single PianoButton sits inside a ScrollPane with
 * scrolling disabled, and pianoButtonY tracks how far the tile has fallen, turned into its Y on
 * each frame. While the workout's lanes are touchable, act moves the tile down at starting_speed
 * plus speed. A tile that reaches the bottom respawns and triggers a miss; a tapped tile fades,
 * respawns higher up, pays out stamina and raises speed by 5.
 */
package com.quanetro.pocket_life.property.Workout;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class PianoLine extends Table {
    private PianoButton pianoButton;
    private EnergyWorkout energyWorkout;
    private Random random;
    private float pianoButtonY;
    private ScrollPane scrollPane;
    /**
     * Lanes built with Align.right also draw a divider on their right edge.
     */
    private int align;

    public PianoLine(final EnergyWorkout energyWorkout, final int align) {
        this.energyWorkout = energyWorkout;
        this.align = align;
        setTransform(true);

        pianoButton = new PianoButton(TextureManager.pianoenergy);
        pianoButton.setTransform(true);
        Table innerPanel = new Table();
        scrollPane = new ScrollPane(innerPanel);
        scrollPane.setScrollingDisabled(true, true);
        scrollPane.setTransform(true);

        innerPanel.add(pianoButton).size(121f * PocketLife.SCALE_Y).padRight(1 * PocketLife.SCALE_Y);

        add(scrollPane);

        random = new Random();

        pianoButton.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (GameScreen.dialogPopped()) {
                    return false;
                }
                pianoButton.setOrigin(Align.center);
                // Touch is disabled while the tile fades over 0.2 s, so one tile cannot score
                // twice. The reward runs at 0.22 s, after the fade ends.
                pianoButton.setTouchable(Touchable.disabled);
                pianoButton.addAction(Actions.fadeOut(0.2f));
                pianoButton.addAction(Actions.delay(0.22f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Range 900, not the 400 used for misses and the first spawn, so a tile
                        // after a hit can start further above the lane.
                        randomButtonY(900);
                        pianoButton.setTouchable(Touchable.enabled);
                        energyWorkout.giveStamina();
                        energyWorkout.refreshCurrentLevel();
                        energyWorkout.speed += 5f;
                        // Math.round returns a long, so dividing by 100 is integer division and
                        // the label is a whole number: 300 + 305 gives 60500 / 100 = 605.
                        energyWorkout.speedLabel.setText(Math.round((energyWorkout.starting_speed + energyWorkout.speed) * 100d) / 100 + "");
                    }
                })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        randomButtonY(400);
    }

    /**
     * pianoButtonY becomes minus (a random value below the scaled range, plus 100 scaled), so
     * range 400 at scale 1 gives -100 to -499, placing the tile that far above the lane top. The
     * scaled range must be positive or nextInt throws. Alpha is set back to 1 after the tap fade.
     */
    public void randomButtonY(int range) {
        pianoButtonY = -(random.nextInt((int) (range * PocketLife.SCALE_Y)) + 100f * PocketLife.SCALE_Y);
        pianoButton.setY(getY() + getHeight() - pianoButtonY);
        pianoButton.getColor().a = 1;
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // A negative height with Y at the top draws the divider downward over the full lane
        // height, at the parent's alpha.
        TextureManager.pianotilesline.setAlpha(parentAlpha);
        TextureManager.pianotilesline.setSize(2 * PocketLife.SCALE_Y, -getHeight());
        TextureManager.pianotilesline.setY(getY() + getHeight());
        TextureManager.pianotilesline.setX(getX());
        TextureManager.pianotilesline.draw(batch);
        if (align == Align.right) {
            TextureManager.pianotilesline.setX(getX() + getWidth());
            TextureManager.pianotilesline.draw(batch);
        }

        // Reapplied every frame so the tile follows the lane's position; because this runs after
        // super.draw, these changes show from the next frame.
        pianoButton.setY(getY() + getHeight() - pianoButtonY);

        scrollPane.setSize(getWidth() + 3*PocketLife.SCALE_Y, getHeight());
        scrollPane.setY(getY());
    }

    public void act(float delta) {
        if (energyWorkout.getPianoLanes().getTouchable() != Touchable.disabled) {
            // The tile falls in scaled pixels per second and stops whenever lock has disabled the
            // workout's lanes.
            pianoButtonY += (energyWorkout.starting_speed + energyWorkout.speed) * delta;

            // A miss happens once the tile's Y drops below the lane bottom plus half the tile
            // height; the tile respawns, and the workout shakes and shows "Ouch!".
            if (pianoButtonY > getHeight() - pianoButton.getHeight() / 2) {
                randomButtonY(400);
                energyWorkout.shakeIt();
                energyWorkout.setAlertTable(FlatColors.RED, "Ouch!");
            }
        }
        super.act(delta);
    }
}
