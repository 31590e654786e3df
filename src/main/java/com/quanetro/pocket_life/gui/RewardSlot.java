/*
 * Draws one reward as a button in the case-opening style: an amount tag in the top-right corner, a
 * caption, and the item's image scaled to a set height. The constructor fixes the image size once.
 * Each draw call then lays out the text and the image again, so they follow the button's current
 * size and fade with its alpha.
 */
package com.quanetro.pocket_life.gui;

import static com.quanetro.pocket_life.PocketLife.SCALE_Y;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class RewardSlot extends Button {
    private Image item;
    private Vector2 imageSize;
    private String text, textSub;

    /**
     * The image is copied into a new Image from the passed one's drawable, so the passed actor is
     * not reparented. The passed actor's size still sets the aspect ratio.
     */
    public RewardSlot(Image item, String text, int amount, int imageHeight) {
        super(TextureManager.caseopening);

        setTransform(true);

        this.item = new Image(item.getDrawable());

        this.text = text;

        // An amount of 1 or less shows no tag; 3 shows "3x".
        this.textSub = amount <= 1 ? "" : amount + "x";

        // The factor maps the item's height to imageHeight scaled by SCALE_Y. Width uses the same
        // factor, which keeps the aspect ratio. For example, a 50x100 item with imageHeight 60 and
        // SCALE_Y 1 gives 0.6 and a 30x60 image.
        float sizeMultipier = SCALE_Y * imageHeight;

        sizeMultipier /= item.getHeight();

        this.imageSize = new Vector2(item.getWidth() * sizeMultipier, item.getHeight() * sizeMultipier);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // With setTransform on, scale actions grow and shrink the slot around its centre rather
        // than its corner.
        setOrigin(getWidth() / 2, getHeight() / 2);

        Fonts.OpenSans_Bold_18.setColor(Color.BLACK);
        // The tag's alpha is the slot's alpha minus 0.6, floored at 0. It stays hidden until the
        // slot is over 0.6 opaque, and even at full opacity it is only 0.4.
        Fonts.OpenSans_Bold_18.getColor().a = Math.max((getColor().a - 0.6f), 0f);

        Fonts.OpenSans_Bold_18.draw(batch, textSub, getX() - SCALE_Y * 12, getY() + getHeight() - SCALE_Y * 12, getWidth(), Align.right, true);

        // The fonts are shared static objects, so alpha goes back to 1 after each use to leave
        // them clean for other drawers.
        Fonts.OpenSans_Bold_18.getColor().a = 1f;

        // Slots shorter than 124 scaled units get the 14pt caption 36 units up; taller ones get
        // the 18pt caption 48 units up.
        if (getHeight() < SCALE_Y * 124) {
            Fonts.OpenSans_Bold_14.setColor(Color.WHITE);
            Fonts.OpenSans_Bold_14.getColor().a = getColor().a;
            Fonts.OpenSans_Bold_14.draw(batch, text, getX(), getY() + SCALE_Y * 36, getWidth(), Align.center, true);
            Fonts.OpenSans_Bold_14.getColor().a = 1f;
        } else {
            Fonts.OpenSans_Bold_18.setColor(Color.WHITE);
            Fonts.OpenSans_Bold_18.getColor().a = getColor().a;
            Fonts.OpenSans_Bold_18.draw(batch, text, getX(), getY() + SCALE_Y * 48, getWidth(), Align.center, true);
            Fonts.OpenSans_Bold_18.getColor().a = 1f;
        }

        item.setSize(imageSize.x, imageSize.y);

        // The image is centred in the slot, then raised 10 scaled units so it clears the caption.
        item.setPosition(getX() + getWidth() / 2 - item.getWidth() / 2, getY() + getHeight() / 2 - item.getHeight() / 2 + SCALE_Y * 10);
        item.getColor().a = getColor().a;
        item.draw(batch, parentAlpha);
    }
}
