/*
 * A button with a red countdown bar drawn just below it, plus an optional small image placed over
 * its upper part. setTime or setCurrentTime starts the countdown. act lowers currentTime by each
 * frame's delta until it is no longer positive, and draw shows the bar only while it is positive.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class ProgressImageTextButton extends ImageTextButton {

	/**
	 * time is the full length the bar's fill is measured against; extrawidth widens the bar beyond
	 * the button, split evenly on both sides.
	 */
	private float time, currentTime, progressBarHeight, extrawidth;

	private Image customImage;
	private Vector2 customImagePosition;
	private Vector2 customImageSize;

	public ProgressImageTextButton(String text, ImageTextButtonStyle style, float time) {
		super(text, style);
		this.time = time;
		progressBarHeight = PocketLife.SCALE_Y * 10;
	}

	public ProgressImageTextButton(String text, ImageTextButtonStyle style, float time, float extrawidth) {
		this(text, style, time);
		this.extrawidth = extrawidth;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (currentTime > 0) {
			// The white sprite is shared, so its color, position and size are set afresh before
			// each draw.
			TextureManager.white.setColor(Color.WHITE);
			TextureManager.white.setPosition(getX() - extrawidth / 2, getY() - progressBarHeight);
			TextureManager.white.setSize(getWidth() + extrawidth, progressBarHeight);
			TextureManager.white.draw(batch, getColor().a);
			TextureManager.white.setColor(FlatColors.RED);
			// The red width is the full bar times currentTime / time; with width 200, extrawidth
			// 20, time 4 and currentTime 1, it is 220 × 0.25 = 55.
			TextureManager.white.setSize((getWidth() + extrawidth) * (currentTime / time), progressBarHeight);
			TextureManager.white.draw(batch, getColor().a);
		}

		if (customImage != null) {
			customImage.setSize(customImageSize.x, customImageSize.y);
			// Coordinates are relative to the button: the image is centered horizontally, with its
			// middle at 68% of the height.
			customImage.setPosition(getWidth() / 2 - customImage.getWidth() / 2, getHeight() * 0.68f - customImage.getHeight() / 2);
		}

		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		if (currentTime > 0) {
			currentTime -= delta;
		}

		super.act(delta);
	}

	public float getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(float currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * Both values are set, so the bar starts full.
	 */
	public void setTime(float currentTime) {
		this.currentTime = currentTime;
		time = currentTime;
	}

	public void setCustomImage(Image image) {
		customImage = image;
		// The size is set here because draw reads customImageSize whenever customImage is not
		// null.
		customImageSize = new Vector2(28 * PocketLife.SCALE_Y, 28 * PocketLife.SCALE_Y);
	}
}
