/*
 * Builds the bed's sleep control: a progress button showing the chosen number of hours, stacked
 * under a pair of arrow buttons that step that number between 1 and the bed's maxlimit. Pressing
 * the main button checks the user's state and trims the hours to what the missing energy allows at
 * 10 points per hour. It then starts a Sleeping action and the button's progress timer. All three
 * click listeners read and write the shared hours field, so the value the arrows set is the one
 * the sleep uses.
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
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.inventory.Furnitures.Bed;
import com.quanetro.pocket_life.network.stuff.Sleeping;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FurnitureSleepController extends FurnitureController {

	private FurnitureActionProgressButton furnitureAction;
	private Table furnitureActionTable;
	/**
	 * Chosen sleep length, starting at 1; the arrows keep it within 1..bed.maxlimit, and a sleep
	 * press may lower it to fit the user's missing energy.
	 */
	private int hours = 1;

	private ImageButton leftButton;
	private ImageButton rightButton;

	public FurnitureSleepController(final Bed bed) {

		// Transform must be on for the zero scale to apply; with alpha and scale both at 0 the
		// control starts hidden until something animates them back up.
		this.setTransform(true);
		this.getColor().a = 0;
		this.setScale(0);

		// Init tables content
		Stack s = new Stack();

		furnitureAction = new FurnitureActionProgressButton(PocketLife.dict.get("sleep").toUpperCase(), TextureManager.furnitureButton);
		// Drops the button's default children so the label can be re-added above a second row that
		// holds the hours text.
		furnitureAction.clear();
		furnitureAction.add(furnitureAction.getLabel());
		furnitureAction.row();
		final Label sleepLabel = new Label(hours + " " + PocketLife.dict.get("hours").toLowerCase(), TextureManager.label_14);
		furnitureAction.add(sleepLabel).height(1 * PocketLife.SCALE_Y).padBottom(11 * PocketLife.SCALE_Y);

		furnitureActionTable = new Table();
		furnitureActionTable.add(furnitureAction).height(73 * PocketLife.SCALE_Y).width(160 * PocketLife.SCALE_Y).padRight(2*PocketLife.SCALE_Y);

		furnitureAction.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					// Each early return here leaves the try and also skips super.clicked at the
					// end of the handler.
					if (GameScreen.dialogPopped()) return;

					if (PocketLife.user.getAction() != null) return;
					if (PocketLife.user.getEnergy() == PocketLife.user.getFullEnergy()) {
						GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED, PocketLife.dict.get("your_energy_is_full") + "!");
						return;
					}

					// Max hours are from energy point limits
					if (PocketLife.user.getEnergy() + hours*10 > PocketLife.user.getFullEnergy()) {

						// Example: full energy 100, energy 75 and 5 hours gives 75 + 50 > 100, so
						// hours becomes 25 / 10 = 2; at energy 95 the quotient is 0 and the next
						// line raises it to 1. The trimmed value stays in the field for later
						// presses.
						hours =  (PocketLife.user.getFullEnergy() - PocketLife.user.getEnergy()) / 10;
						if (hours == 0) hours = 1;

						sleepLabel.setText(hours + " " + PocketLife.dict.get("hours").toLowerCase());
					}

					// Once this action is set, the getAction check above rejects further presses
					// for as long as it stays set.
					PocketLife.user.setAction(new Sleeping(PocketLife.user, hours, bed.extra));
					furnitureAction.setTime(hours / bed.extra);

				}

				// Debug conflict errors
				catch (Exception e) {
					// Any exception from the steps above becomes its stack trace text, shown in a
					// wrapped dialog and printed to standard output, so the error goes no further
					// than this handler.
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

				// Clicks at the limit are ignored without touching the label or calling
				// super.clicked; the left arrow below stops at 1 the same way.
				if (hours >= bed.maxlimit) return;
				hours++;

				sleepLabel.setText(hours + " " + PocketLife.dict.get("hours").toLowerCase());

				super.clicked(event, x, y);
			}
		});

		leftButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (GameScreen.dialogPopped()) return;

				if (hours <= 1) return;
				hours--;

				sleepLabel.setText(hours + " " + PocketLife.dict.get("hours").toLowerCase());

				super.clicked(event, x, y);
			}
		});
	}

	@Override
	public void refresh() {
	}

}
