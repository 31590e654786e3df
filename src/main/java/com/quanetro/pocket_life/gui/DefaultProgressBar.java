/*
 * Draws a horizontal bar whose fill grows each frame from zero toward a target value. A centered
 * percentage, or a caller-supplied text, is drawn over the bar. act advances the animated value
 * and draw renders the background, the fill and the text with the parent's alpha.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DefaultProgressBar extends Actor {
    private float currentValue;
    private float maxValue;
    /**
     * The displayed value starts at 0 and is moved toward currentValue by act.
     */
    private float currentValueLerp;
    private String customText;

    public DefaultProgressBar(float currentValue, float maxValue)
    {
        this(currentValue, maxValue, null);
    }

    public DefaultProgressBar(float currentValue, float maxValue, String customText)
    {
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        this.customText = customText;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);

        batch.setColor(1f, 1f, 1f, parentAlpha);

        TextureManager.dailyrewardbar0.draw(batch, getX(), getY(), getWidth(), getHeight());
        // Fill width is the width scaled by progress, with a floor of 10 * SCALE_Y so an empty bar
        // still shows a sliver.
        TextureManager.dailyrewardbar1.draw(batch, getX(), getY(), ((getWidth() * (currentValueLerp / maxValue)) < (10f * PocketLife.SCALE_Y)) ? 10f * PocketLife.SCALE_Y : (getWidth() * (currentValueLerp / maxValue)), getHeight());

        Fonts.OpenSans_Bold_18.getColor().a = parentAlpha;
        // The percentage is truncated. A progress of 0.337 shows "33%".
        Fonts.OpenSans_Bold_18.draw(batch, (customText == null) ? ((int) ((currentValueLerp / maxValue) * 100)) + "%" : customText, getX(), getY() + (getHeight() * 0.65f), getWidth(), 1, false);
        Fonts.OpenSans_Bold_18.getColor().a = 1f;

        batch.setColor(1f, 1f, 1f, 1f);
    }

    @Override
    public void act(float delta)
    {
        if(currentValueLerp < currentValue)
        {
            // Growth has a part proportional to the value itself plus a steady maxValue/65 per
            // second, so the bar speeds up as it fills.
            currentValueLerp = currentValueLerp + (currentValueLerp * delta) + ((maxValue / 65f) * delta);
        }
        else
        {
            // Any overshoot past the target is snapped back on the next frame.
            currentValueLerp = currentValue;
        }

        // The clamp keeps the fill within the bar even when currentValue exceeds maxValue.
        if(currentValueLerp > maxValue)
        {
            currentValueLerp = maxValue;
        }

        super.act(delta);
    }
}
