/*
 * Builds the workout control for a Speed item: a start button showing the chosen speed level,
 * stacked under arrow buttons that step the level within the item's limits. Pressing start checks
 * that no dialog is open, the user has no current action and has energy left. It then opens the
 * piano-tiles view with the level and sets a Workingout action. The arrows and the start listener
 * share the level field, so the level shown is the one passed on.
 */
package com.quanetro.pocket_life.property.FurnitureControls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.inventory.Furnitures.Speed;
import com.quanetro.pocket_life.network.stuff.Workingout;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FurnitureSpeedController extends FurnitureController {

	private FurnitureActionProgressButton furnitureAction;
	private Table furnitureActionTable;
	/**
	 * A speed level. It stays between 1 and speed.maxlimit.
	 */
	private int level = 1;

	private ImageButton leftButton;
	private ImageButton rightButton;

	public FurnitureSpeedController(final Speed speed) {

		// Transform lets the zero scale take effect; alpha and scale both start at 0, hiding the
		// control until they are animated up.
		this.setTransform(true);
		this.getColor().a = 0;
		this.setScale(0);

		// Init tables content
		Stack s = new Stack();

		furnitureAction = new FurnitureActionProgressButton(PocketLife.dict.get("start").toUpperCase(), TextureManager.furnitureButton);
		// Clearing the button's default content lets the label be laid out on top, with the level
		// text on a second row.
		furnitureAction.clear();
		furnitureAction.add(furnitureAction.getLabel());
		furnitureAction.row();
		final Label levelLabel = new Label(level + " " + PocketLife.dict.get("speed").toLowerCase(), TextureManager.label_14);
		furnitureAction.add(levelLabel).height(1 * PocketLife.SCALE_Y).padBottom(11 * PocketLife.SCALE_Y);

		furnitureActionTable = new Table();
		furnitureActionTable.add(furnitureAction).height(73 * PocketLife.SCALE_Y).width(160 * PocketLife.SCALE_Y).padRight(2*PocketLife.SCALE_Y);

		furnitureAction.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					if (GameScreen.dialogPopped()) return;

					if (PocketLife.user.getAction() != null) return;
					// Only a fully drained user is refused; any energy above 0 lets the workout
					// start.
					if (PocketLife.user.getEnergy() == 0) {
						GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_energy_to_workout") + "!");
						return;
					}

					// The view opens before the action is set, so if showPianoTiles throws, the
					// catch below runs and no Workingout action is recorded.
					InteriorMenu.showPianoTiles(level);
					PocketLife.user.setAction(new Workingout(PocketLife.user));
				}

				// Debug conflict errors
				catch (Exception e) {
					// Failures become a stack-trace dialog plus console output instead of leaving
					// the handler; super.clicked still runs afterwards, unlike after the early
					// returns.
					StringWriter errors = new StringWriter();
					e.printStackTrace(new PrintWriter(errors));
					
					final String message = errors.toString();

					DialogBox debugBox = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {};

					Label messageLabel = new Label(message, TextureManager.label_18);
					messageLabel.setWrap(true);
					messageLabel.setColor(Color.BLACK);
					debugBox.getContentTable().add(messageLabel).expand().fill();

					GameScreen.setDialogBox(debugBox);

					System.out.println(message);

				}
				super.clicked(event, x, y);
			}

		});
		s.add(furnitureActionTable);
		Table buttons = new Table();
		leftButton = new ImageButton(TextureManager.arrowLeftFurniture);
		leftButton.getImageCell().size(PocketLife.SCALE_Y*10, PocketLife.SCALE_Y*20);
		rightButton = new ImageButton(TextureManager.arrowRightFurniture);
		rightButton.getImageCell().size(PocketLife.SCALE_Y*10, PocketLife.SCALE_Y*20);
		buttons.add(leftButton).size(73 * PocketLife.SCALE_Y).padRight(6*PocketLife.SCALE_Y);
		buttons.add(rightButton).size(73 * PocketLife.SCALE_Y).padLeft(115*PocketLife.SCALE_Y);
		s.add(buttons);

		add(s).padTop(10*PocketLife.SCALE_Y);

		rightButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (GameScreen.dialogPopped()) return;

				// Clicks past the limit are ignored without updating the label or calling
				// super.clicked.
				if (level >= speed.maxlimit) return;
				level++;

				levelLabel.setText(level + " " + PocketLife.dict.get("speed").toLowerCase());

				super.clicked(event, x, y);
			}
		});

		leftButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (GameScreen.dialogPopped()) return;

				// Level 1 is the floor, matching the field's starting value.
				if (level <= 1) return;
				level--;

				levelLabel.setText(level + " " + PocketLife.dict.get("speed").toLowerCase());

				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public void refresh() {
	}

}
