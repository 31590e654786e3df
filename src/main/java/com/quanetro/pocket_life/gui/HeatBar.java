/*
 * Draws a heat bar with a fire icon that slides along it. setCriminalpoints sets the target
 * position, and act eases the drawn position toward that target each frame.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class HeatBar extends Actor {

    private int criminalpoints;

    /**
     * Both values are fractions of the bar width; currentProgress trails targetProgress through
     * act.
     */
    private float targetProgress;
    private float currentProgress;

    public HeatBar(int criminalpoints) {
        this.criminalpoints = criminalpoints;

        TextureManager.fire.setSize(48 * PocketLife.SCALE_Y, 48 * PocketLife.SCALE_Y);
        TextureManager.fire.setOrigin(Align.center);

        setCriminalpoints(criminalpoints);
    }

    public void setCriminalpoints(int criminalpoints) {
        this.criminalpoints = criminalpoints;

        if (criminalpoints > 100) {
            this.criminalpoints = 100;
        }

        // Points are capped at 100 and scaled to a fraction, then divided by the user's decrease
        // amount, e.g. 50 points with an amount of 2 gives 0.25.
        targetProgress = (float)this.criminalpoints / 100.0f;

        targetProgress /= PocketLife.user.criminalPointsDecreaseAmount();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        TextureManager.heatbar.setSize(getWidth(), getHeight());
        TextureManager.heatbar.setPosition(getX(), getY());
        TextureManager.heatbar.draw(batch, parentAlpha);

        // The fire's origin is its centre, so subtracting it centres the icon on the progress
        // point.
        TextureManager.fire.setPosition(getX() + getWidth() * currentProgress - TextureManager.fire.getOriginX(), getY());

        TextureManager.fire.draw(batch, parentAlpha);

        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // Each frame closes 2 × delta of the remaining gap, about 3% at 60 fps, so the icon slows
        // as it nears the target.
        this.currentProgress = Interpolation.linear.apply(currentProgress, targetProgress, 2.0f * delta);

        super.act(delta);
    }
}
