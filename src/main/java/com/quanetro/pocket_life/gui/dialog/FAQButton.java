/*
 * Draws a FAQ entry as a button: a shared translucent background image stretched over its bounds,
 * a bold title near the top and a wrapped description beneath it.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class FAQButton extends Button
{
	private String	title, description;
	private float	alpha;

	public FAQButton(String title, String description, float alpha)
	{
		this.title = title;
		this.description = description;
		this.alpha = alpha;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		TextureManager.transImage.setPosition(getX(), getY());
		TextureManager.transImage.setSize(getWidth(), getHeight());
		// The background never becomes more opaque than the alpha given at construction, while
		// still fading with the parent.
		TextureManager.transImage.draw(batch, Math.min(parentAlpha, alpha));
		// The fonts are shared statics, so their alpha is set for this draw and reset to 1
		// afterwards to keep other text opaque.
		Fonts.OpenSans_Bold_24.getColor().a = parentAlpha;
		Fonts.OpenSans_Bold_14.getColor().a = parentAlpha;
		Fonts.OpenSans_Bold_24.draw(batch, title, getX() + PocketLife.SCALE_Y * 25, getY() + getHeight() - PocketLife.SCALE_Y * 20);
		Fonts.OpenSans_Bold_14.draw(batch, description, getX() + PocketLife.SCALE_Y * 25, getY() + getHeight() - PocketLife.SCALE_Y * 50, getWidth() - PocketLife.SCALE_Y * 50, 8, true);
		Fonts.OpenSans_Bold_24.getColor().a = 1;
		Fonts.OpenSans_Bold_14.getColor().a = 1;
	}

}
