/*
 * Shows a timed pop-up toast: once timer, counted down in act by each frame's delta, reaches zero,
 * showNotification builds a tinted icon circle over a text strip and animates it in. After a pause
 * that grows with the text length, hide animates it out and removes it from
 * GameScreen.notifications and from its parent. The notificationShown flag stops the toast from
 * being built twice. The destroy flag lets hide run only once, and only after the toast has been
 * shown.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

public class Notification extends Table {
	
	/**
	 * Seconds left before the toast appears; a value of 0 or less shows it straight from the
	 * constructor.
	 */
	public float timer;
	
	private boolean destroy;
	private boolean notificationShown;
	
	private Image icon;
	
	private String text;
	
	private Stack stack;
	private Color color;
	
	public Notification(Image icon, Color color, String text, int timer) {
		this.icon = icon;
		this.color = color;
		this.text = text; 
		this.timer = timer;
		
		if (timer <= 0 && notificationShown == false) {
			showNotification();
		}
	}
	
	@Override
	public void act(float delta) {
		timer -= delta;
		
		if (timer <= 0 && notificationShown == false) {
			showNotification();
		}
		
		// The stack is null until shown; the origin is reset each frame so the scale animations
		// stay centred as layout sizes the stack.
		if (stack != null)
			stack.setOrigin(Align.center);
		
		super.act(delta);
	}
	
	public void showNotification() {
		notificationShown = true;
		setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
		setTransform(true);
		
		NotificationCircle circle = new NotificationCircle(color, icon);
		
		Table rightT = new Table();
		rightT.add(circle).size(PocketLife.SCALE_Y * 76).expand().left();
		
		Table leftTable = new Table();
		leftTable.add(new Label("[#484848]" + text, TextureManager.label_14)).expand().left().padLeft(PocketLife.SCALE_Y * 45).padRight(PocketLife.SCALE_Y * 3);
		leftTable.setBackground(TextureManager.notificationRight);
		
		Table finalT = new Table();
		// Stack draws children in order, so the circle in rightT overlaps the text strip's left
		// end; the strip's 38 and label's 45 left pads keep the text clear of it.
		finalT.add(leftTable).height(PocketLife.SCALE_Y * 54).fillX().expand().right().padLeft(PocketLife.SCALE_Y * 38);
		
		stack = new Stack();
		stack.add(finalT);
		stack.add(rightT);
		
		add(stack).expand().center().top().padTop(PocketLife.SCALE_Y * 200);
		stack.setTransform(true);
		// The fade, scale and move actions are added separately, so they run in parallel over the
		// same 0.5 s.
		stack.getColor().a = 0;
		stack.setScale(0);
		stack.addAction(Actions.fadeIn(0.5f));
		stack.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.fade));
		stack.addAction(Actions.moveBy(0, PocketLife.SCALE_Y * 50, 0.5f, Interpolation.fade));
		
		// On-screen time is 1 s plus 0.06 s per character, counted from the intro's start: 25
		// characters give 2.5 s before hide runs.
		stack.addAction(Actions.delay((text.length() * 0.06f) + 1, Actions.run(new Runnable() {
			
			@Override
			public void run() {
				hide();
			}
		})));
	}
	
	public void hide() {
		if (!destroy && notificationShown) {
			// Drops the pending intro actions and auto-hide delay so they cannot fight the 0.6 s
			// outro.
			stack.clearActions();
			destroy = true;
			stack.addAction(Actions.fadeOut(0.6f));
			stack.addAction(Actions.scaleTo(0, 0, 0.6f, Interpolation.fade));
			stack.addAction(Actions.moveBy(0, PocketLife.SCALE_Y * 50, 0.6f, Interpolation.fade));
			stack.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					// Runs after the 0.6 s delay, once the outro has finished.
					GameScreen.notifications.remove(getThis());
					remove();
				}
			})));
		}
	}
	
	/**
	 * Removes at once without the outro; setting destroy makes a later hide call do nothing.
	 */
	public void destroyNotification() {
		destroy = true;
		
		GameScreen.notifications.remove(getThis());
		remove();
	}
	
	/**
	 * Lets the anonymous Runnables, where this means the Runnable, refer to the notification.
	 */
	public Notification getThis() {return this;}
}
