/*
 * A text button that draws a draining progress bar just below itself: setTime starts the
 * countdown, act subtracts each frame's delta while it is positive, and draw paints a white strip
 * of full width, overlays a red strip sized to the remaining fraction, then draws the button on
 * top.
 */
package com.quanetro.pocket_life.property;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class FurnitureActionProgressButton extends TextButton {

    /**
     * currentTime counts down from time; the bar is drawn only while currentTime is above zero, so
     * setTime(0) shows no bar and never divides by zero.
     */
    private float currentTime, time;

    public FurnitureActionProgressButton(String text, TextButtonStyle style) {
        super(text, style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.setColor(Color.WHITE);

        if (currentTime > 0) {
            TextureManager.white.setColor(Color.WHITE);
            TextureManager.white.setSize(getWidth(), 5 * PocketLife.SCALE_Y);
            TextureManager.white.setPosition(getX(), getY() - TextureManager.white.getHeight());
            TextureManager.white.draw(batch, getColor().a);

            TextureManager.white.setColor(FlatColors.RED);
            // Only the size changes, so the red strip keeps the white strip's position; for
            // example time 4 and currentTime 1 give a red strip a quarter of the button's width.
            TextureManager.white.setSize(getWidth() * (currentTime / time), 5 * PocketLife.SCALE_Y);
            TextureManager.white.draw(batch, getColor().a);
        }

        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {

        // The last frame can push currentTime slightly below zero, which stops further countdown
        // and hides the bar.
        if (currentTime > 0)
            currentTime -= delta;

        super.act(delta);
    }

    public void setTime(float time) {

        this.time = time;
        this.currentTime = this.time;
    }
}
