/*
 * Puts the user in jail as a timed Working action, built from a placeholder Job whose length is
 * the given duration, and shows the time left in two labels at the bottom. Each frame, act reads
 * the remaining amount from that Working, updates both labels and the user's jail minutes, and
 * ends the sentence once it reaches zero. A red button jumps to a random spot after each press and
 * adds extra seconds through Working.addExtraSeconds. rem clears the user's action and removes the
 * button.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.jobs.Job;
import com.quanetro.pocket_life.jobs.JobType;
import com.quanetro.pocket_life.network.stuff.Working;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class PrisonMenu extends MenuOnTop {

	private Working working;
	private Table bottomTable;
	private Label label, label2;
	private ImageButton bbtn;

	public PrisonMenu(int duration) {
		super(PocketLife.dict.get("prison"), "", TextureManager.policedButton);

		// The user's current action is cleared before the jail Working is set as the new one.
		PocketLife.user.setAction(null);

		working = new Working(PocketLife.user,
		        new Job(-1, "In Prison", JobType.NO_EDUCATION, duration, 1, 0, 0, 0, 0, 0, 0, 0), true);

		PocketLife.user.setAction(working);

		PocketLife.user.setCriminalPoints(0);

		bottomTable = new Table();
		bottomTable.setTransform(true);
		// The placeholder text is replaced on the first act call.
		label = new Label("7hrs and 60min left", TextureManager.label_48);
		label.setColor(Color.BLACK);
		label.getColor().a = 0.3f;

		label2 = new Label("7hrs and 60min left", TextureManager.label_24);
		label2.setColor(Color.BLACK);
		label2.getColor().a = 0.4f;
		label2.setAlignment(Align.center);
		bottomTable.add(label).bottom();
		bottomTable.row();
		bottomTable.add(label2).bottom();
		row();
		add(bottomTable).expand().bottom().padBottom(180 * PocketLife.SCALE_Y);

		bbtn = new ImageButton(TextureManager.xButton);
		bbtn.setTransform(true);

		bbtn.setColor(FlatColors.RED);
		bbtn.getImage().setColor(FlatColors.RED);
		bbtn.setSize(150 * PocketLife.SCALE_Y, 150 * PocketLife.SCALE_Y);
		bbtn.getImageCell().size(40 * PocketLife.SCALE_Y);

		// Centering the origin makes the scale actions grow and shrink the button around its
		// middle.
		bbtn.setOrigin(bbtn.getWidth() / 2, bbtn.getHeight() / 2);

		refreshButtonPosition();

		getContent().addActor(bbtn);

		bbtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				// The disabled state blocks repeat presses during the 0.5 second out-and-in
				// animation, so each cycle adds the extra seconds only once.
				if (!bbtn.isDisabled()) {
					bbtn.setDisabled(true);
					working.addExtraSeconds(72000 /* 20 hours */);
					bbtn.addAction(Actions.fadeOut(0.25f));
					// The button scales up while fading out over 0.25 s, then moves to a new
					// random spot and scales back while fading in, and only after that is it
					// enabled again.
					bbtn.addAction(new SequenceAction(Actions.scaleTo(2, 2, 0.25f, Interpolation.fade), Actions.run(new Runnable() {
						@Override
						public void run() {
							refreshButtonPosition();

							bbtn.addAction(Actions.fadeIn(0.25f));
							bbtn.addAction(new SequenceAction(Actions.scaleTo(1, 1, 0.25f, Interpolation.fade), Actions.run(new Runnable() {
								@Override
								public void run() {
									bbtn.setDisabled(false);
								}
							})));
						}
					})));
					super.clicked(event, x, y);
				}
			}
		});
	}

	public void refreshButtonPosition() {
		Random r = new Random();
		// The offsets give x in [-25, 375) and y in [-125, 375), times the scale factors;
		// Random.nextInt throws if a bound cast to int is not positive.
		bbtn.setPosition(r.nextInt((int) (400 * PocketLife.SCALE_X)) - 25 * PocketLife.SCALE_X,
		        r.nextInt((int) (500 * PocketLife.SCALE_Y)) - 125 * PocketLife.SCALE_Y);
	}

	@Override
	public void destroy() {
		// Listeners are removed first so no click can start a new cycle during the fade-out.
		bbtn.clearListeners();
		bbtn.addAction(Actions.fadeOut(0.5f));
		super.destroy();
	}

	@Override
	public void rem() {
		super.rem();

		PocketLife.user.setAction(null);

		bbtn.clearChildren();
		bbtn.clear();
		bbtn.remove();
	}

	@Override
	public void act(float delta) {
		// The remaining value is job hours minus hours worked; for 300 remaining, the label reads
		// 300 / 60 = 5 hours.
		label.setText((working.getJob().hours - working.getHoursWorking()) / 60 + " " + PocketLife.dict.get("hours_left"));
		label2.setText(PocketLife.dict.format("prison_serve_time_information",
		        (2 * ((working.getJob().hours - working.getHoursWorking()) / 240))));
		PocketLife.user.setMinutesInJail(working.getJob().hours - working.getHoursWorking());
		// The stopTimePassing flag makes this block run only once after the time runs out.
		if (working.getJob().hours - working.getHoursWorking() <= 0 && !working.isStopTimePassing()) {
			working.setStopTimePassing(true);
			PocketLife.user.setAction(null);
			Character.reload();
		}
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
