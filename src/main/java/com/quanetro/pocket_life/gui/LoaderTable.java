/*
 * A Table that, while it has no children, draws the shared TextureManager.loadingCircle sprite
 * centred and spinning over its own area. sizeChanged picks the spinner size, act advances a
 * timer, and draw renders the spinner. Once five timer units have passed and a fallback
 * actorDefault exists, draw adds that fallback as a child, and from then on the spinner is no
 * longer drawn.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class LoaderTable extends Table {

    /**
     * Spinner edge length, set only in sizeChanged; it stays 0 until the table is first resized,
     * so an unsized loader draws an invisible circle.
     */
    private float size;

    /**
     * Fallback content shown once the timer runs out; with null the spinner runs forever.
     */
    public Table actorDefault;
    public float timer;

    public LoaderTable(Table actorDefault) {
        super();
        this.actorDefault = actorDefault;
    }

    public LoaderTable() {
        super();
    }

    public LoaderTable(String text) {
        super();
        actorDefault = new Table();
        Label t = new Label(text, TextureManager.label_14);
        t.setColor(FlatColors.RED);
        t.setAlignment(Align.center);
        actorDefault.add(t).fill().expand();
    }

    @Override
    protected void sizeChanged() {
        // Uses the shorter side so the circle fits, then caps it; e.g. 300x120 with SCALE_Y 1
        // gives 120, capped to 64.
        if (getHeight() > getWidth())
            size = getWidth();
        else
            size = getHeight();

        if (size > 64 * PocketLife.SCALE_Y)
            size = 64 * PocketLife.SCALE_Y;
        super.sizeChanged();
    }

    @Override
    public void act(float delta) {
        timer+=delta;

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (getChildren().size == 0) {
            TextureManager.loadingCircle.setSize(size, size);
            TextureManager.loadingCircle.setOrigin(Align.center);
            // The sprite is shared, so every draw by any loader turns it by one more degree, and
            // the speed follows the frame rate.
            TextureManager.loadingCircle.rotateBy(-1f);
            TextureManager.loadingCircle.setPosition(getX() + getWidth()/2 - TextureManager.loadingCircle.getWidth()/2, getY() + getHeight()/2 - TextureManager.loadingCircle.getHeight()/2);
            TextureManager.loadingCircle.draw(batch, parentAlpha);

            // Adding the fallback makes the child count nonzero, which ends the spinner branch on
            // the following frames.
            if (actorDefault != null & timer >= 5)
                add(actorDefault);
        }
    }
}
