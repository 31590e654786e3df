/*
 * Lays out the workout screen: a stats column with distance and speed, three PianoLine lanes in
 * the middle, and a column with the stamina level and a stop button. Each PianoLine is given this
 * table, and the public giveStamina, shakeIt and alert methods change the user's stats, the speed
 * bonus and an overlay. Each frame, act grows the distance from starting_speed plus speed while
 * the lanes accept touches. The alert overlay is not a child of the table, so it is acted, sized
 * and drawn by hand on top of it. lock disables the lanes, which also freezes the distance.
 */
package com.quanetro.pocket_life.property.Workout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.screens.GameScreen;

public class EnergyWorkout extends Table {

	/**
	 * Metres covered; grows in act only while the lanes are touchable.
	 */
	public float distance;
	/**
	 * Bonus added on top of starting_speed; shakeIt resets it to 0.
	 */
	public float speed;
	public float starting_speed;
	public Label distanceLabel;
	public Label speedLabel;
	private Label currentLevel;

	private Table pianoLanes;

	private Table alertTable;
	public Label alertTableLabel;
	public Label alertTableLabelSub;

	public EnergyWorkout(int hours) {

		// Base speed is 100 per unit of hours, so hours 2 gives 200.
		starting_speed = hours * 100;
		setTransform(true);

		// Left table
		Table distancesTable = new Table();
		distancesTable.add(new Label(PocketLife.dict.get("distance_ran"), TextureManager.label_24));
		distancesTable.row();
		distanceLabel = new Label(distance + "m", TextureManager.label_14);
		distancesTable.add(distanceLabel);
		distancesTable.row().padTop(20*PocketLife.SCALE_Y);
		distancesTable.add(new Label(PocketLife.dict.get("speed"), TextureManager.label_24));
		distancesTable.row();
		speedLabel = new Label("" + hours, TextureManager.label_14);
		distancesTable.add(speedLabel);

		// Right table
		Table rightTable = new Table();
		rightTable.add(new Label(PocketLife.dict.get("energy_level"), TextureManager.label_24));
		rightTable.row();
		currentLevel = new Label(PocketLife.user.getStaminaLevel() + "(" + PocketLife.user.getStamina() + "/" + PocketLife.user.getStaminaExp(PocketLife.user.getStaminaLevel() + 1) + ")", TextureManager.label_14);
		rightTable.add(currentLevel);
		rightTable.row();
		TextButton stop = new TextButton(PocketLife.dict.get("stop").toUpperCase(), TextureManager.squareButton);
		stop.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped()) return;

				PocketLife.user.setAction(null);
				InteriorMenu.showMainPage();
				
				super.clicked(event, x, y);
			}
		});
		rightTable.add(stop).size(150 * PocketLife.SCALE_Y, 70*PocketLife.SCALE_Y).padTop(12*PocketLife.SCALE_Y);

		pianoLanes = new Table();
		pianoLanes.add(new PianoLine(this, 8)).width(122 * PocketLife.SCALE_Y).height(780*PocketLife.SCALE_Y).top().right();
		pianoLanes.add(new PianoLine(this, 1)).width(122 * PocketLife.SCALE_Y).height(780*PocketLife.SCALE_Y).top();
		pianoLanes.add(new PianoLine(this, 16)).width(122 * PocketLife.SCALE_Y).height(780*PocketLife.SCALE_Y).top().left();
		
		add(distancesTable).width(177*PocketLife.SCALE_Y).left().top().padTop(100*PocketLife.SCALE_Y);
		add(pianoLanes).width(366*PocketLife.SCALE_Y);
		add(rightTable).width(177*PocketLife.SCALE_Y).right().top().padTop(95*PocketLife.SCALE_Y);

		// alertTable is never added as a child, so act and draw below must drive it; it starts
		// fully transparent.
		alertTable = new Table();
		alertTableLabel = new Label("sdf sfsdf sdf ", TextureManager.label_48);
		alertTableLabelSub = new Label("sdf sfsdf sdf ", TextureManager.label_24);

		alertTable.add(alertTableLabel).padTop(150*PocketLife.SCALE_Y);
		alertTable.row();
		alertTable.add(alertTableLabelSub).expand().top();
		alertTable.getColor().a = 0;
		alertTable.setTransform(true);
	}

	public void refreshCurrentLevel() {
		// Shows level(stamina/exp needed for the next level), e.g. 3(120/200).
		currentLevel.setText(PocketLife.user.getStaminaLevel() + "(" + PocketLife.user.getStamina() + "/" + PocketLife.user.getStaminaExp(PocketLife.user.getStaminaLevel() + 1) + ")");
	}

	public void setAlertTable(Color mainText, String text) {
		setAlertTable(mainText, text, FlatColors.RED, "");
	}

	/**
	 * Unlike setAlertTable this has no guards and queues no fade-out, and disabling the lanes
	 * stops the distance growth in act, so the message stays up.
	 */
	public void lock(Color mainText, String text) {
		alertTable.addAction(Actions.fadeIn(0.2f));

		alertTableLabel.setText(IgnUtils.rgb2hex(mainText) + text);
		alertTableLabelSub.addAction(Actions.fadeOut(0.1f));
		alertTable.setBackground(TextureManager.transBlack30);
		pianoLanes.setTouchable(Touchable.disabled);
	}

	public void setAlertTable(Color mainText, String text, Color subText, String subText2) {
		// Alerts are dropped once energy is gone or while a previous alert's actions still run;
		// the fade-in takes 0.2 s and the fade-out is queued after 0.6 s, so the table stays busy
		// for about 0.7 s.
		if (PocketLife.user.getEnergy() <= 0) return;
		if (alertTable.getActions().size > 0) return;
		alertTable.addAction(Actions.fadeIn(0.2f));

		// Each text is prefixed with the colour string from IgnUtils.rgb2hex for its colour.
		alertTableLabel.setText(IgnUtils.rgb2hex(mainText) + text);
		alertTableLabelSub.setText(IgnUtils.rgb2hex(subText) + subText2);
		alertTable.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {

			@Override
			public void run() {
				alertTable.addAction(Actions.fadeOut(0.1f));
			}
		})));	
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (pianoLanes.getTouchable() != Touchable.disabled) {
			// Example: starting_speed 200, speed 0 and a 0.05 s frame add 200 × 0.05 / 20 = 0.5 m.
			distance += (starting_speed + speed) * delta / 20;
			distanceLabel.setText(Math.round(distance * 100.0) / 100 + "m");
		}

		alertTable.act(delta);
		alertTable.setSize(pianoLanes.getWidth() + 2*PocketLife.SCALE_Y, 500*PocketLife.SCALE_Y);
		// Re-centred on the startup width each frame at this table's y, sized 2 SCALE_Y wider than
		// the lanes and 500 SCALE_Y tall.
		alertTable.setPosition(PocketLife.STARTUP_WIDTH / 2 - alertTable.getWidth() / 2, this.getY());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// Drawn after the table so the overlay sits on top of the lanes.
		alertTable.draw(batch, parentAlpha);
	}

	public void shakeIt() {

		if (PocketLife.user.getEnergy() <= 0) return;

		// Already running
		if (getActions().size > 0) return;

		setOrigin(Align.center);
		setScaleX(1.5f);
		addAction(Actions.scaleTo(1, 1, 0.25f, Interpolation.elasticOut));
		setColor(FlatColors.RED);;
		speed = 0;
		// The speed bonus drops to 0, so the label shows starting_speed alone, e.g. 200.
		speedLabel.setText(Math.round((starting_speed + speed) * 100.0) / 100 + "");

	}	

	public void giveStamina() {
		// The alert is raised while energy is still above 0, before the stat changes below.
		setAlertTable(FlatColors.GREEN, PocketLife.dict.get("good_job") + "!", FlatColors.GREEN, "+" + 50 + " EXP");
		PocketLife.user.increaseStamina(50);
		PocketLife.user.increaseEnergy(-2);
		PocketLife.user.increaseHunger(-2);

		// Loose
		if (PocketLife.user.getEnergy() <= 0) {
			// Clearing first removes the queued fade-out from the alert above, so it cannot hide
			// the lock message that replaces its text.
			alertTable.getActions().clear();
			lock(FlatColors.ORANGE, PocketLife.dict.get("no_energy") + "!");
		}

	}

	public Table getPianoLanes() {
		return pianoLanes;
	}

}
