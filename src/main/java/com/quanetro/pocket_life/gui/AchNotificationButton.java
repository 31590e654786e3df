/*
 * Draws the achievement button and, when the user has unclaimed achievement completions, overlays
 * a red circular badge with that count centred inside it. The badge fades with the button's own
 * alpha.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class AchNotificationButton extends Button{
    public AchNotificationButton(){
        super(TextureManager.achButton);

        setTransform(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if(PocketLife.user.available_achievements_completions>0){
            TextureManager.redcircle.setSize(PocketLife.SCALE_Y*24,PocketLife.SCALE_Y*24);
            // In scene2d getY() is the button's bottom edge, so the badge sits flush in the
            // bottom-right corner. The shared sprite is resized and moved again on every draw.
            TextureManager.redcircle.setPosition(getX()+getWidth()-TextureManager.redcircle.getWidth(),getY());

            TextureManager.redcircle.setAlpha(getColor().a);
            TextureManager.redcircle.draw(batch);

            Fonts.OpenSans_Bold_14.getColor().a = getColor().a;
            Fonts.OpenSans_Bold_14.draw(batch,""+PocketLife.user.available_achievements_completions,TextureManager.redcircle.getX(),TextureManager.redcircle.getY()+PocketLife.SCALE_Y*16,TextureManager.redcircle.getWidth(),1,false);
            // The font is a shared static, so its alpha is put back to opaque for whatever draws
            // with it next.
            Fonts.OpenSans_Bold_14.getColor().a = 1f;
        }
    }
}
