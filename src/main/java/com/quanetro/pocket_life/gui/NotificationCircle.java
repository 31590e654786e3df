/*
 * Draws a notification icon, sized to 28*SCALE_Y high, over a tinted disc. The disc is painted
 * before the table's own background and icon, at 80% of the table's size and inset 10% on each
 * side.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class NotificationCircle extends Table {
	
	private Color color;
	
	public NotificationCircle(Color color, Image image) {
		this.color = color;
		// Keeps the icon's aspect ratio: a 56×40 icon at SCALE_Y 1 gives scale 0.5, drawn at
		// 28×20.
		float scale = (28 * PocketLife.SCALE_Y) / image.getHeight();
		
		// Adding an actor to a table takes it from its old parent, so a copy with the same
		// drawable and tint is added instead of the caller's Image.
		Image image2 = new Image(image.getDrawable());
		image2.setColor(image.getColor());
		
		add(image2).size(image.getWidth() * scale, image.getHeight() * scale);
		setBackground(TextureManager.notificationCircle);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// TextureManager.circle is shared, so its colour, size and position are set again on every
		// draw.
		TextureManager.circle.setColor(color);
		TextureManager.circle.setSize(getWidth() * 0.8f, getHeight() * 0.8f);
		TextureManager.circle.setPosition(getX() + getWidth() * 0.1f, getY() + getHeight() * 0.1f);
		TextureManager.circle.draw(batch, 1);
		super.draw(batch, parentAlpha);
	}
}
