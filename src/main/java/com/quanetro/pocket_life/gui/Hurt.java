/*
 * Full-screen edge overlay that draws one shared texture as four strips along the top, bottom,
 * left and right edges, each at this table's own alpha, which starts at 0 so nothing shows until
 * it is faded in.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class Hurt extends Table{
	private float size;

	public Hurt() {
		super();

		setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
		
		// Strip thickness, scaled with the screen.
		size = PocketLife.SCALE_Y * 202;

		setTransform(true);

		getColor().a = 0;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// TOP
		TextureManager.hurt.setRotation(0);
		TextureManager.hurt.setSize(getWidth(), size);
		TextureManager.hurt.setPosition(getX(),
				getY() + getHeight() - TextureManager.hurt.getHeight());
		TextureManager.hurt.draw(batch, getColor().a);

		// BOTTOM
		TextureManager.hurt.setRotation(0);
		// The negative height mirrors the strip; since getHeight() then returns -size, the strip
		// starts at y+size and runs down to the bottom edge.
		TextureManager.hurt.setSize(getWidth(), -size);
		TextureManager.hurt.setPosition(getX(),
				getY() - TextureManager.hurt.getHeight());
		TextureManager.hurt.draw(batch, getColor().a);

		// LEFT
		TextureManager.hurt.setRotation(90);
		// Rotating 90 degrees about the corner turns the strip's height toward -x, so moving right
		// by size puts it inside the left edge.
		TextureManager.hurt.setOrigin(0, 0);
		TextureManager.hurt.setSize(getHeight(), size);
		TextureManager.hurt.setPosition(getX()
				+ TextureManager.hurt.getHeight(), getY());
		TextureManager.hurt.draw(batch, getColor().a);

		// RIGHT
		TextureManager.hurt.setRotation(90);
		TextureManager.hurt.setSize(getHeight(), -size);
		TextureManager.hurt.setOrigin(0, 0);
		TextureManager.hurt.setPosition(getX()
				+ TextureManager.hurt.getHeight() + getWidth(), getY());
		TextureManager.hurt.draw(batch, getColor().a);
	}
}
