/*
 * Draws the gift button with a red badge in its bottom-right corner that shows the user's spin
 * count. The badge and the number fade along with the button's own alpha.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class GiftNotificationButton extends Button {

    public GiftNotificationButton() {
        super(TextureManager.giftButton);

        // Turns transform on so that scale and rotation actions applied to the button take effect
        // when it is drawn.
        setTransform(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        //DRAW REDCIRCLE WITH SPINS AMOUNT
        TextureManager.redcircle.setSize(24 * PocketLife.SCALE_Y, 24 * PocketLife.SCALE_Y);
        // The badge's x is the right edge minus its width and its y is the button's bottom, so the
        // badge sits inside the bottom-right corner.
        TextureManager.redcircle.setPosition(getX() + getWidth() - TextureManager.redcircle.getWidth(), getY());

        TextureManager.redcircle.setAlpha(getColor().a);
        TextureManager.redcircle.draw(batch);

        // The font is a shared static, so this draw borrows its alpha and sets it back to 1
        // afterwards; otherwise other text would stay faded.
        Fonts.OpenSans_Bold_14.getColor().a = getColor().a;
        // The count is centred (align 1) across the badge width, drawn 16 scaled units above the
        // badge's bottom.
        Fonts.OpenSans_Bold_14.draw(batch, PocketLife.user.getSpins() + "", TextureManager.redcircle.getX(), TextureManager.redcircle.getY() + 16 * PocketLife.SCALE_Y, TextureManager.redcircle.getWidth(), 1, false);
        Fonts.OpenSans_Bold_14.getColor().a = 1;
    }
}
