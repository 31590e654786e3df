/*
 * A text button with the same countdown bar as ProgressImageTextButton, plus a completion step:
 * when the countdown runs out, the table given to setActionTable fades out and is emptied. act
 * lowers currentTime by each frame's delta, draw shows the bar while it is positive, and setTime
 * restarts it full.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class ProgressTextButton extends TextButton {

	/**
	 * time is the full countdown length that sets the bar's fill fraction; extrawidth widens the
	 * bar, half on each side.
	 */
	private float time, currentTime, progressBarHeight, extrawidth;
	private Table actionTable;

	public ProgressTextButton(String text, TextButtonStyle style, float time) {
		super(text, style);
		this.time = time;
		progressBarHeight = PocketLife.SCALE_Y * 10;
	}

	public ProgressTextButton(String text, TextButtonStyle style, float time, float extrawidth) {
		this(text, style, time);
		this.extrawidth = extrawidth;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (currentTime > 0) {
			TextureManager.white.setColor(Color.WHITE);
			TextureManager.white.setPosition(getX() - extrawidth / 2, getY() - progressBarHeight);
			TextureManager.white.setSize(getWidth() + extrawidth, progressBarHeight);
			TextureManager.white.draw(batch, getColor().a);
			TextureManager.white.setColor(FlatColors.RED);
			// The fill is (width + extrawidth) × currentTime / time; a countdown halfway through
			// fills half the bar.
			TextureManager.white.setSize((getWidth() + extrawidth) * (currentTime / time), progressBarHeight);
			TextureManager.white.draw(batch, getColor().a);
		}
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		if (currentTime > 0) {
			currentTime -= delta;
			// Because the outer check stops the ticking at zero or below, finishedLoading runs
			// once per countdown.
			if (currentTime <= 0) {
				finishedLoading(actionTable);
			}
		}

		super.act(delta);
	}

	/**
	 * With no action table set, the end of the countdown does nothing more.
	 */
	public void finishedLoading(final Table table) {
		if (table == null)
			return;

		// fade the action table out, then empty it
		table.addAction(new SequenceAction(Actions.fadeOut(0.25f, Interpolation.fade), Actions.run(new Runnable() {
			@Override
			public void run() {
				// Clearing after the fade removes the table's cells and children once they are
				// invisible.
				table.clear();
			}
		})));
	}

	public void setActionTable(Table actionTable) {
		this.actionTable = actionTable;
	}

	public float getCurrentTime() {
		return currentTime;
	}

	/**
	 * Only currentTime changes here, so the bar starts at the fraction currentTime / time rather
	 * than full.
	 */
	public void setCurrentTime(float currentTime) {
		this.currentTime = currentTime;
	}

	public void setTime(float currentTime) {
		this.currentTime = currentTime;
		time = currentTime;
	}
}
