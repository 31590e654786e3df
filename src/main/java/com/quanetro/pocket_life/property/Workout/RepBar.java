/*
 * Runs a timing mini-game in which a slider bounces along a vertical bar and the player taps while
 * it overlaps a randomly placed target zone. act moves slidepos between 0 and 365*SCALE_Y at the
 * HealthWorkout's speed. The touch listener compares slidepos with the target's span [ypos, ypos +
 * 65*SCALE_Y]. On a hit it adds speed, combo and reps to the shared HealthWorkout; on a miss it
 * resets them, then refreshes its labels. The button itself is invisible, and draw paints the bar,
 * target and slider from static TextureManager sprites.
 */
package com.quanetro.pocket_life.property.Workout;

import static com.quanetro.pocket_life.PocketLife.SCALE_Y;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class RepBar extends Button {
	
	private HealthWorkout healtworkout;
	private Random random;
	private float slidepos;
	private float ypos;
	private boolean moveup;
	
	public RepBar (final HealthWorkout hworkout) {
		this.healtworkout = hworkout;
		

		this.setTransform(true);
		// The actor's own alpha is zero, but the sprites in draw use parentAlpha, so only the
		// transparent button style is hidden.
		this.getColor().a = 0f;
		
		this.setStyle(new ButtonStyle(TextureManager.trans, TextureManager.trans, TextureManager.trans));
		
		random = new Random();
		
		this.addListener(new ClickListener () {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				if (GameScreen.dialogPopped())
					return false;
				
                // Both values are measured from the bar's bottom edge, and 65*SCALE_Y matches the
                // target sprite's drawn height, so a hit means the slider's centre line is inside
                // the drawn target.
                if (slidepos >= ypos && slidepos <= ypos + (65*SCALE_Y)) {
					// Success
					newPos();
					hworkout.speed += 25;
					hworkout.giveVitality();
					hworkout.combo += .1f;
					hworkout.refreshCurrentLevel();
					hworkout.reps++;
                } else {
					// Fail
					hworkout.speed = hworkout.starting_speed;
					hworkout.combo = 1f;
					hworkout.shakeIt();
                }
                hworkout.speedLabel.setText(hworkout.speed+"");
                // Rounds to two decimals for display: a combo of 1.3000001 becomes
                // Math.round(130.00001)/100f = 1.3, shown as "1.3x".
                hworkout.currentCombo.setText(Math.round(hworkout.combo*100.0)/100f+"x");
                hworkout.distanceLabel.setText(hworkout.reps+"");
				
				// Returning false above when a dialog is open leaves the touch unhandled, so the
				// bar ignores taps behind dialogs.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		
		newPos();
		
	}
	
	/**
	 * ypos falls in [15*SCALE_Y, 290*SCALE_Y), so the target's top stays below 355*SCALE_Y, inside
	 * the 365*SCALE_Y bar; nextInt needs 275*SCALE_Y to truncate to at least 1.
	 */
	public void newPos () {
		this.ypos = random.nextInt((int) (275f*SCALE_Y)) + (15f)*SCALE_Y;
	}
	
	public void act (float delta) {
        // The slider freezes while the piano lanes are disabled.
        if (healtworkout.getPianoLanes().getTouchable() != Touchable.disabled) {
            // The direction flips only after a bound is crossed, so slidepos can overshoot 0 or
            // 365*SCALE_Y by up to one frame's step. It starts at 0 moving down, so the first
            // frame turns it upward.
            if (slidepos >= 365f*SCALE_Y) {
                if (moveup)
                    moveup = false;
            }
            else if (slidepos <= 0) {
                if (!moveup)
                    moveup = true;
            }
            if (moveup)
                slidepos += healtworkout.speed * delta;
            else
                slidepos -= healtworkout.speed * delta;
        }
		super.act(delta);
	}
	
	public void draw (Batch batch, float parentAlpha) {

		// The shared sprites are resized and repositioned on every draw, before each use.
		TextureManager.repbar.setSize(71f*SCALE_Y, 365f*SCALE_Y);
		TextureManager.repbar.setPosition(getX()+getWidth()/2-TextureManager.repbar.getWidth()/2, getY()+getHeight()/2-TextureManager.repbar.getHeight()/2 + (45*SCALE_Y));
		TextureManager.repbar.draw(batch, parentAlpha);
		
		TextureManager.reppos.setSize(60f*SCALE_Y, 65f*SCALE_Y);
		TextureManager.reppos.setPosition(getX()+getWidth()/2-TextureManager.repbar.getWidth()/2 + (5*SCALE_Y), getY()+getHeight()/2-TextureManager.repbar.getHeight()/2 + (45*SCALE_Y) + ypos);
		TextureManager.reppos.draw(batch, parentAlpha);

		TextureManager.repslide.setSize(95f*SCALE_Y, 17f*SCALE_Y);
		// The slider is shifted down by half its height so its centre tracks slidepos. Its x puts
		// it partly past the bar's right edge.
		TextureManager.repslide.setPosition(getX()+getWidth()/2+TextureManager.repbar.getWidth()/2-TextureManager.repslide.getWidth()/1.15f, getY()+getHeight()/2-TextureManager.repbar.getHeight()/2 + (45*SCALE_Y) - TextureManager.repslide.getHeight()/2 + slidepos);
		TextureManager.repslide.draw(batch, parentAlpha);
		
		super.draw(batch, parentAlpha);
	}

}
