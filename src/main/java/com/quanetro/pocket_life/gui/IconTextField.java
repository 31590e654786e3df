/*
 * Text field that draws an optional icon inside its right end, over the field.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class IconTextField extends TextField {
	private Sprite icon;

	public IconTextField(String text, TextFieldStyle style, Sprite icon) {
		super(text, style);

		this.icon = icon;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (icon != null) {
			icon.setColor(getColor());
			// A square half the field's height, raised half its height and inset half its width
			// from the right; a 40-high field gets a 20-pixel icon at y+10.
			icon.setSize(getHeight() * 0.5f, getHeight() * 0.5f);
			icon.setPosition(
					getX() + getWidth() - icon.getWidth() * 1.5f, getY() + icon.getHeight() / 2);
			icon.setAlpha(parentAlpha);
			icon.draw(batch);
		}
	}
}
