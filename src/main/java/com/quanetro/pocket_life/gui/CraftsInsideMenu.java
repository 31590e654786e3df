/*
 * Runs one craft session as a tap game: a red X or a drop icon jumps to random spots in the menu
 * content, and each tap costs energy and hunger, grants craft experience and collects whatever the
 * icon showed. The constructor works out the drop chance from the user's lucky bonus and craft
 * level, builds the stats label and the stop button, and wires the tap handler. After a tap the
 * button fades and grows, then a run action picks the next drop, moves the button and enables it
 * again, so taps cannot overlap. refreshLabel shows the running count of finds, and the stop
 * button returns to the crafts list.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.network.crafts.Craft;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class CraftsInsideMenu extends MenuOnTop {

	/**
	 * Goes from 0 to 2 on every accepted tap and is cleared at once, so every tap pays the energy
	 * and hunger cost.
	 */
	private float amountToTake;
	/**
	 * Chance that the next respawn shows a drop; the respawn step adds a base 0.10 to it.
	 */
	private float bonus;
	/**
	 * Count of finds shown by refreshLabel: money adds its amount, an item adds one.
	 */
	private int amountFound;

	private ImageButton bbtn;
	private Craft craft;
	private Table bottomTable;
	private Label label;
	private TextButton button;
	/**
	 * Drop shown on the button now and collected on the next tap; null means the plain X, and a
	 * null item.item means money.
	 */
	private RewardItem item;

	public CraftsInsideMenu(Craft craft) {
		super(craft.craftsType.title, null, null);
		this.craft = craft;
		bottomTable = new Table();
		bottomTable.setTransform(true);
		// Stays disabled for the whole session; only the stop button's handler enables it again.
		GameScreen.character.getButton().setDisabled(true);

		// Craft types without a case leave bonus at its default 0.
		switch (craft.craftsType) {
		case FISHING:
			bonus = ((float) PocketLife.user.getBonus(BonusType.LUCKY_FISHING));
			break;
		case WOODCUTTING:
			bonus = ((float) PocketLife.user.getBonus(BonusType.LUCKY_WOODCUTTING));
			break;
		case MINING:
			bonus = ((float) PocketLife.user.getBonus(BonusType.LUCKY_MINING));
			break;
		case THIEVING:
			bonus = ((float) PocketLife.user.getBonus(BonusType.LUCKY_THIEVING));
			break;
		}

		// Each craft level adds 0.005, capped at 0.10 from level 20; for example level 8 with a
		// lucky bonus of 0.05 gives bonus 0.09 and a drop chance of 0.19 per respawn.
		float craftLevelBonus = PocketLife.user.getCraftLevel(craft.craftsType) * 0.005f;
		craftLevelBonus = craftLevelBonus >= 0.10f ? 0.10f : craftLevelBonus;
		bonus += craftLevelBonus;

		// This text is overwritten by the refreshLabel call further down.
		label = new Label("7hrs and 60min left", TextureManager.label_24);
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.getColor().a = 0.9f;

		button = new TextButton(PocketLife.dict.get("stop").toUpperCase(), TextureManager.squareButton);
		button.setColor(Color.WHITE);
		button.getLabel().setColor(button.getColor());

		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores the click while a dialog is open, the same check the X button makes.
				if (GameScreen.dialogPopped())
					return;

				GameScreen.character.getButton().setDisabled(false);
				// Swapping in the crafts list ends the session; rem then clears the user's action.
				GameScreen.menu.setMenuOnTop(new CraftsMenu(PocketLife.dict.get("crafts") , PocketLife.dict.get("do_all_sorts_of_crafts"), TextureManager.craftsButton));
				super.clicked(event, x, y);
			}
		});

		bottomTable.add(label).bottom().expandX().fillX().center().padBottom(20 * PocketLife.SCALE_Y);
		bottomTable.row();
		bottomTable.add(button).width(535 * PocketLife.SCALE_Y).height(80 * PocketLife.SCALE_Y)
				.padBottom(150 * PocketLife.SCALE_Y);

		row();
		add(bottomTable).expand().bottom();

		bbtn = new ImageButton(TextureManager.xButton);
		bbtn.setTransform(true);
		bbtn.setColor(FlatColors.RED);
		bbtn.getImage().setColor(FlatColors.RED);
		bbtn.setSize(150 * PocketLife.SCALE_Y, 150 * PocketLife.SCALE_Y);
		// The first target shows the red X; no drop is picked until after the first tap.
		setBtnXImage(null);
		bbtn.setOrigin(bbtn.getWidth() / 2, bbtn.getHeight() / 2);

		Random r = new Random();
		// x lands in [-140, 460) and y in [-400, 100), both times SCALE_Y, relative to the content
		// table.
		bbtn.setPosition(r.nextInt((int) (600 * PocketLife.SCALE_Y)) - 140 * PocketLife.SCALE_Y,
				r.nextInt((int) (500 * PocketLife.SCALE_Y)) - 400 * PocketLife.SCALE_Y);

		getContent().addActor(bbtn);

		refreshLabel();

		bbtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				// Disabled from the tap until the respawn animation ends, so a second tap during
				// the animation does nothing.
				if (!bbtn.isDisabled()) {
					bbtn.setDisabled(true);
					amountToTake += 2;

					// Each tap takes 2 energy and 2 hunger; if energy then reads 0 the button
					// stays disabled and the stop button shows the out-of-energy text, so the
					// session can only be left.
					if (amountToTake >= 2) {
						amountToTake = 0;
						PocketLife.user.increaseEnergy(-2);
						PocketLife.user.increaseHunger(-2);
						if (PocketLife.user.getEnergy() == 0) {
							bbtn.setDisabled(true);
							button.setText(PocketLife.dict.get("out_of_energy").toUpperCase());
							button.setColor(FlatColors.ORANGE);
							button.getLabel().setColor(FlatColors.ORANGE);
							return;
						}
					}

					if (craft.craftsType == CraftsTypes.THIEVING) {
						// nextInt(100) <= 20 matches 21 of the 100 values, so each tap adds a
						// criminal point with a 21% chance.
						if (new Random().nextInt(100) <= 20) {
							PocketLife.user.setCriminalPoints(PocketLife.user.getCriminalPoints() + 1);
						}
						// Arrest chance is criminal points / 100 / the decrease amount / 2; with
						// 40 points and a decrease amount of 2 that is 0.4 / 2 / 2 = 0.1, a 10%
						// chance per tap.
						if (new Random().nextFloat() <= (PocketLife.user.getCriminalPoints() / 100.0f)
								/ PocketLife.user.criminalPointsDecreaseAmount() / 2.0f) {
							GameScreen.stage.addActor(new Wasted());
						}
					}

					// Experience is 10 plus 5 per position of the drop in userItems, times the
					// membership factor; the drop at index 2 gives 20, and a lookup result of -1
					// gives 5.
					PocketLife.user.addCraftExp(craft.craftsType, (craft.userItems.indexOf(item) * 5 + 10)
							* PocketLife.user.hasMembershipInt());

					// item
					if (item != null) {
						if (item.item == null) { // money
							PocketLife.user.increaseMoney(item.amount, true);
							amountFound += item.amount;
						} else if (PocketLife.user.getInventorySize() + item.amount > PocketLife.user
								.getInventoryMaxSize()) {
							GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED,
									"Inventory is full!");
						} else {
							PocketLife.user.addItem(item.item, item.amount);

							switch (craft.craftsType) {
							case FISHING:
								PocketLife.user.increase_competition_fish(1);
								break;
							case WOODCUTTING:
								PocketLife.user.increase_competition_trees(1);
							case THIEVING:
								break;
							case MINING:
								break;
							default:
								break;
							}

							// Item ids start at 1 while items_images is indexed from 0.
							GameScreen.showNotification(TextureManager.items_images.get(item.item.id - 1),
									FlatColors.GREEN, item.item.name + " Added to your inventory");
							amountFound++;
						}
						refreshLabel();
					}

					// Fade and grow run side by side; the sequence's run step then sets up the
					// next target after 0.25 s.
					bbtn.addAction(Actions.fadeOut(0.25f));
					bbtn.addAction(new SequenceAction(Actions.scaleTo(2, 2, 0.25f, Interpolation.fade),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									item = null;
									// A drop appears with chance bonus + 0.10 and is picked
									// uniformly from userItems.
									if (new Random().nextFloat() < bonus + 0.10f)
										item = craft.userItems.get(new Random().nextInt(craft.userItems.size()));

									if (item == null)
										setBtnXImage(null);
									else if (item.item == null) // money
										setBtnXImage(TextureManager.moneyIcon.getDrawable());
									else
										setBtnXImage(TextureManager.items_images.get(item.item.id - 1).getDrawable());

									bbtn.setPosition(r.nextInt((int) (600 * PocketLife.SCALE_Y)) - 140 * PocketLife.SCALE_Y,
											r.nextInt((int) (500 * PocketLife.SCALE_Y)) - 400 * PocketLife.SCALE_Y);

									bbtn.addAction(Actions.fadeIn(0.25f));
									bbtn.addAction(new SequenceAction(Actions.scaleTo(1, 1, 0.25f, Interpolation.fade),
											Actions.run(new Runnable() {
												@Override
												public void run() {
													// Enabling the button only here, after it has shrunk
													// back, is what allows the next tap.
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

	/**
	 * Rebuilds the label from the dictionary entry for the craft type, passing amountFound
	 * prefixed with the blue color string; thieving adds a red warning line.
	 */
	public void refreshLabel() {
		switch (craft.craftsType) {
		case FISHING:
			label.setText(PocketLife.dict.format("crafts_stats_fishing", IgnUtils.rgb2hex(FlatColors.BLUE) + amountFound));
			break;
		case WOODCUTTING:
			label.setText(PocketLife.dict.format("crafts_stats_woodcutting", IgnUtils.rgb2hex(FlatColors.BLUE) + amountFound));
			break;
		case MINING:
			label.setText(PocketLife.dict.format("crafts_stats_mining", IgnUtils.rgb2hex(FlatColors.BLUE) + amountFound));
			break;
		case THIEVING:
			label.setText(PocketLife.dict.format("crafts_stats_thieving", IgnUtils.rgb2hex(FlatColors.BLUE) + amountFound) + IgnUtils
					.rgb2hex(FlatColors.RED) + "\nWhen you steal you could get caught by the police!\nCriminal points chance is 10%");
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the button's only child: null shows the red X scaled to 40 × SCALE_Y high, a
	 * drawable is scaled to 80 × SCALE_Y high, so a 200-pixel icon at SCALE_Y 1 gets scale 0.4.
	 * For a drop only the RGB turns green, keeping the current alpha so a running fade is not cut
	 * short.
	 */
	public void setBtnXImage(Drawable drawable) {
		bbtn.clearChildren();
		Image image = new Image(drawable);
		float scale = 1;
		if (drawable == null) {
			Drawable x = TextureManager.x;
			image = new Image(x);
			scale = (40 * PocketLife.SCALE_Y) / image.getHeight();
			image.setColor(FlatColors.RED);
			bbtn.setColor(image.getColor());
		} else {
			scale = (80 * PocketLife.SCALE_Y) / image.getHeight();
			bbtn.getColor().r = FlatColors.GREEN.r;
			bbtn.getColor().g = FlatColors.GREEN.g;
			bbtn.getColor().b = FlatColors.GREEN.b;
		}
		bbtn.add(image).size(image.getWidth() * scale, image.getHeight() * scale);
	}

	@Override
	public void destroy() {
		bbtn.clearListeners();
		bbtn.addAction(Actions.fadeOut(0.5f));
		super.destroy();
	}

	@Override
	public void rem() {
		super.rem();
		// Leaving this menu clears the user's current action, but not a prison stay begun by an
		// arrest here: the prison menu takes its place and owns that action.
		if (PocketLife.user.getMinutesInJail() <= 0)
			PocketLife.user.setAction(null);
		// The button sits in the content table, so it is emptied, cleared of its actions and
		// detached here.
		bbtn.clearChildren();
		bbtn.clear();
		bbtn.remove();
	}

	/**
	 * act and draw only pass through to MenuOnTop.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
