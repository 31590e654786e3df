/*
 * Shows achievement progress as a read-only slider from 0 to 100, with a black "current/required"
 * caption centred over the bar.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class AchProgress extends Slider {

    private int current = 0;
    private int required = 0;

    public AchProgress(float current, float required) {
        super(0, 100, 1, false, TextureManager.achSlider);
        // The fill is the percentage done, so 3 of 4 gives 75. The raw counts are kept separately
        // as whole numbers for the caption.
        setValue((current / required) * 100f);
        // Removing the listeners and disabling the slider keeps the bar from reacting to touches
        // or drags.
        clearListeners();
        setDisabled(true);

        this.current = (int) current;
        this.required = (int) required;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Fonts.OpenSans_Bold_14.getColor().a = parentAlpha;
        Fonts.OpenSans_Bold_14.draw(batch, "[#000000]" + current + "/" + required, getX(), getY() + PocketLife.SCALE_Y * 13, getWidth(), 1, false);
        Fonts.OpenSans_Bold_14.getColor().a = 1f;
    }
}
