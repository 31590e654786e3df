/*
 * Builds the top-right button grid with two faces. The first holds gift, leaderboard and
 * achievement buttons around an arrow; the second holds statistics, FAQ and settings around the
 * same arrow. Clicking the arrow fades one face out, rebuilds the table with the other face and
 * fades it in. The face on show is read from button alpha rather than a flag. Each button except
 * the arrow opens its dialog through GameScreen.setDialogBox, and every listener ignores clicks
 * while GameScreen.dialogPopped() reports true.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.dialog.DialogAch;
import com.quanetro.pocket_life.gui.dialog.DialogFAQ;
import com.quanetro.pocket_life.gui.dialog.DialogLeaderboard;
import com.quanetro.pocket_life.gui.dialog.DialogReward;
import com.quanetro.pocket_life.gui.dialog.DialogSettings;
import com.quanetro.pocket_life.gui.dialog.DialogStatistics;
import com.quanetro.pocket_life.screens.GameScreen;

public class NavigationMore extends Table {


	public NavigationMore() {

		setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);


		final Button arrow = new Button(TextureManager.arrowButton);
		// Transform must be on for the arrow's rotation to be drawn.
		arrow.setTransform(true);
		// The origin is the centre of the 58×38 arrow cell, so the arrow turns in place.
		arrow.setOrigin(58 * PocketLife.SCALE_Y / 2,38 * PocketLife.SCALE_Y / 2);


		final Button statistics = new Button(TextureManager.statisticsButton);
		statistics.setTransform(true);
		// The second-face buttons start fully transparent; statistics at alpha 0 is what the arrow
		// listener reads as "first face showing".
		statistics.getColor().a=0;

		final Button faq = new Button(TextureManager.faqButton);
		faq.setTransform(true);
		faq.getColor().a = 0;

		final Button settings = new Button(TextureManager.settingsButton);
		settings.setTransform(true);
		settings.getColor().a = 0;



		// Untouchable at start, so the hidden second-face buttons take no clicks.
		statistics.setTouchable(Touchable.disabled);
		faq.setTouchable(Touchable.disabled);
		settings.setTouchable(Touchable.disabled);
		// -90 is the closed angle; opening turns the arrow to 0 and closing turns it back.
		arrow.setRotation(-90);

		Table buttonTable = new Table();

		Button leaderboardButton = new Button(TextureManager.leaderboardButton);
		final GiftNotificationButton giftNotificationButton = new GiftNotificationButton();
		final AchNotificationButton achNotificationButton = new AchNotificationButton();

		leaderboardButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Returning early also skips super.clicked, so a blocked click leaves no trace in
				// the listener.
				if(GameScreen.dialogPopped()){ return; }
				GameScreen.setDialogBox(new DialogLeaderboard());
				super.clicked(event, x, y);
			}

		});

		giftNotificationButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(GameScreen.dialogPopped()){ return; }
				GameScreen.setDialogBox(new DialogReward());
				super.clicked(event, x, y);
			}

		});

		achNotificationButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(GameScreen.dialogPopped()){ return; }
				GameScreen.setDialogBox(new DialogAch());
				super.clicked(event, x, y);
			}

		});





		giftNotificationButton.setTransform(true);

		leaderboardButton.setTransform(true);

		achNotificationButton.setTransform(true);

		// Two columns: the left column uses a right padding of 25 and the right column 40; the
		// arrow is 38 tall with top padding 40, against 58 and 25 for the other buttons.
		buttonTable.add(giftNotificationButton).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(25 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
		buttonTable.add(arrow).top().right().width(58 * PocketLife.SCALE_Y).height(38 * PocketLife.SCALE_Y).padRight(40 * PocketLife.SCALE_Y).padTop(40 * PocketLife.SCALE_Y);
		buttonTable.row();
		buttonTable.add(leaderboardButton).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(25 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
		buttonTable.add(achNotificationButton).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(40 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);

		add(buttonTable).expand().top().right();

		arrow.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(GameScreen.dialogPopped()){ return; }
				// Opening: the three first-face buttons are set to alpha 1 and faded out over 0.2
				// s before the grid is swapped.
				if (statistics.getColor().a == 0) {
					giftNotificationButton.getColor().a = 1;
					giftNotificationButton.addAction(Actions.fadeOut(0.2f));
					leaderboardButton.getColor().a = 1;
					leaderboardButton.addAction(Actions.fadeOut(0.2f));
					achNotificationButton.getColor().a = 1;
					achNotificationButton.addAction(Actions.fadeOut(0.2f));


					// The delay is queued on the panel itself and matches the 0.2 s fade, so the
					// grid is swapped only once the old buttons are invisible.
					NavigationMore.this.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
						@Override
						public void run() {
							Table newButtonTable = new Table();
							newButtonTable.add(statistics).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(25 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
							newButtonTable.add(arrow).top().right().width(58 * PocketLife.SCALE_Y).height(38 * PocketLife.SCALE_Y).padRight(40 * PocketLife.SCALE_Y).padTop(40 * PocketLife.SCALE_Y);
							newButtonTable.row();
							newButtonTable.add(faq).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(25 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
							newButtonTable.add(settings).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(40 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
							giftNotificationButton.getColor().a = 1;
							giftNotificationButton.addAction(Actions.fadeOut(0.3f));
							leaderboardButton.getColor().a = 1;
							leaderboardButton.addAction(Actions.fadeOut(0.3f));
							achNotificationButton.getColor().a = 1;
							achNotificationButton.addAction(Actions.fadeOut(0.3f));
							// Removes the old grid before the new one is added, so only one face
							// is ever in the panel.
							NavigationMore.this.clear();
							NavigationMore.this.add(newButtonTable).expand().top().right();

							// The arrow turns to 0 while the three buttons fade in over 0.3, 0.5
							// and 0.7 s, so they appear one after another.
							arrow.addAction(Actions.rotateTo(0, 0.3f, Interpolation.linear));
							statistics.addAction(Actions.fadeIn(0.3f, Interpolation.linear));
							faq.addAction(Actions.fadeIn(0.5f, Interpolation.linear));
							settings.addAction(Actions.fadeIn(0.7f, Interpolation.linear));

							// They are enabled and made touchable only once they sit in the new
							// grid.
							settings.setDisabled(false);
							faq.setDisabled(false);
							statistics.setDisabled(false);

							statistics.setTouchable(Touchable.enabled);
							faq.setTouchable(Touchable.enabled);
							settings.setTouchable(Touchable.enabled);
						}
					})));
				} else if (settings.getColor().a == 1) {

					// Closing runs the opening steps in reverse, with fade-outs of 0.3, 0.45 and
					// 0.6 s.
					arrow.addAction(Actions.rotateTo(-90, 0.3f, Interpolation.linear));
					settings.addAction(Actions.fadeOut(0.3f, Interpolation.linear));
					faq.addAction(Actions.fadeOut(0.45f, Interpolation.linear));
					statistics.addAction(Actions.fadeOut(0.6f, Interpolation.linear));


					// Waits 0.6 s, the longest fade-out, before swapping back to the first face.
					NavigationMore.this.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
						@Override
						public void run() {
							Table newButtonTable = new Table();
							// Set to alpha 0 first, so each button fades in from invisible.
							giftNotificationButton.getColor().a = 0;
							giftNotificationButton.addAction(Actions.fadeIn(0.3f));
							leaderboardButton.getColor().a = 0;
							leaderboardButton.addAction(Actions.fadeIn(0.3f));
							achNotificationButton.getColor().a = 0;
							achNotificationButton.addAction(Actions.fadeIn(0.3f));


							newButtonTable.add(giftNotificationButton).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(25 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
							newButtonTable.add(arrow).top().right().width(58 * PocketLife.SCALE_Y).height(38 * PocketLife.SCALE_Y).padRight(40 * PocketLife.SCALE_Y).padTop(40 * PocketLife.SCALE_Y);
							newButtonTable.row();
							newButtonTable.add(leaderboardButton).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(25 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
							newButtonTable.add(achNotificationButton).top().right().width(58 * PocketLife.SCALE_Y).height(58 * PocketLife.SCALE_Y).padRight(40 * PocketLife.SCALE_Y).padTop(25 * PocketLife.SCALE_Y);
							NavigationMore.this.clear();
							NavigationMore.this.add(newButtonTable).expand().top().right();


						}
					})));

					// Disabled and untouchable at once, not after the delay, so the fading buttons
					// can't be pressed.
					settings.setDisabled(true);
					faq.setDisabled(true);
					statistics.setDisabled(true);

					statistics.setTouchable(Touchable.disabled);
					faq.setTouchable(Touchable.disabled);
					settings.setTouchable(Touchable.disabled);



				}
				super.clicked(event, x, y);

			}
		});

		// Reachable only while the second face is showing, because settings, statistics and faq
		// are untouchable otherwise.
		settings.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				if(GameScreen.dialogPopped()){ return; }
				GameScreen.setDialogBox(new DialogSettings());
				super.clicked(event, x, y);
			}
		});

		statistics.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				if(GameScreen.dialogPopped()){ return; }
				GameScreen.setDialogBox(new DialogStatistics());

				super.clicked(event, x, y);
			}
		});

		faq.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				if(GameScreen.dialogPopped()){ return; }
				GameScreen.setDialogBox(new DialogFAQ());
				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

	}
}
