/*
 * Shows a property's interior as a horizontally scrolling room: the constructor builds one
 * FurnitureArt per saved furniture, adds each art's button and control table to the content table,
 * and adds an invisible background button and one shared popup table of action buttons. All state
 * is static, so the static helpers act on whichever interior was built last. Selecting a piece
 * goes through showObjectControlTable, which sets selectedFurniture and rebuilds the popup; hiding
 * animates the popup away and can also delete the piece and return it to the user's inventory.
 * Each frame, draw paints the floor and furniture, tracks overlap between the selected piece and
 * the others, and keeps the popup above the selected piece.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.property.FurnitureArt;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;

public class HouseInterior extends ScrollPane {
	/**
	 * Overwritten by every constructor call; the static helpers use it when deleting furniture.
	 */
	public static Property property;

	public static Table table;

	/**
	 * Cleared and refilled by the constructor, and each art's index at that moment becomes its
	 * uid, which draw compares to skip the selected piece during overlap checks.
	 */
	public static ArrayList<FurnitureArt> furnitureArts = new ArrayList<FurnitureArt>();

	public static Table objectControlTable;

	/**
	 * Piece whose popup is shown; while null, refreshObjectControlTable returns without building
	 * anything.
	 */
	public static FurnitureArt selectedFurniture = null;

	/**
	 * Holds one empty actor whose width is the property width scaled by SCALE_Y, which gives the
	 * scroll content its horizontal extent.
	 */
	public static Table cuntTable;

	/**
	 * Tapping empty floor hits this button and hides the popup.
	 */
	public static Button bgButton;

	public HouseInterior(Table table2, Property property2) {
		super(table2, TextureManager.scrollPaneStyleInterior);

		// Reset because the field is static and could still point at a piece from an earlier
		// interior.
		selectedFurniture = null;

		table = table2;

		getStyle().hScrollKnob.setMinHeight(
				PocketLife.SCALE_Y * (10 + 20));

		cuntTable = new Table();

		table2.add(cuntTable);
		cuntTable.add(new Actor()).width(
				property2.getWidth() * PocketLife.SCALE_Y);

		this.property = property2;

		// Starts at the left edge with no bounce and no fling momentum (fling time 0), while
		// dragging still scrolls.
		setSmoothScrolling(false);
		setVelocityX(0);
		visualScrollX(0);

		setOverscroll(false, false);
		setFlickScroll(true);
		setClamp(true);
		setFlingTime(0f);

		// Cleared first because the static list would otherwise keep arts from a previous
		// interior.
		furnitureArts.clear();

		for (int i = 0; i < property2.furnitures.size(); i++) {
			furnitureArts.add(new FurnitureArt(property2.furnitures.get(i),
					property2.furnitures.get(i).position.x,
					property2.furnitures.get(i).position.y));
		}

		bgButton = new Button();
		bgButton.setTransform(true);
		// Alpha 0 hides the button but it still receives clicks.
		bgButton.getColor().a = 0;

		bgButton.setStyle(new Button.ButtonStyle(TextureManager.trans,
				TextureManager.trans, TextureManager.trans));
		bgButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignores taps while the popup is still animating, or while the selected piece is
				// being moved, so a drag that ends on the floor does not drop the selection.
				if (objectControlTable.getActions().size > 0)
					return;

				if (selectedFurniture != null && selectedFurniture.moveMode)
					return;

				hideObjectControlTable();

				super.clicked(event, x, y);
			}
		});

		table2.add(bgButton);

		setTransform(true);

		setFadeScrollBars(false);
		setFillParent(false);
		setScrollingDisabled(false, true);

		// Zero-width cells keep the furniture buttons and control tables from adding width to the
		// table layout.
		for (int i = 0; i < furnitureArts.size(); i++)
			table2.add(furnitureArts.get(i).getButton()).width(0);
		for (int i = 0; i < furnitureArts.size(); i++) {
			table2.add(furnitureArts.get(i).controlTable).width(0);
			furnitureArts.get(i).uid = i;
		}

		objectControlTable = new Table();
		table2.add(objectControlTable).width(PocketLife.SCALE_Y * 160);

		// Returns immediately here, since selectedFurniture was reset to null above.
		refreshObjectControlTable();
	}

	/**
	 * Rebuilds the popup for selectedFurniture with a remove and a move button, plus a water
	 * button for pots.
	 */
	public static void refreshObjectControlTable() {
		if (selectedFurniture == null)
			return;

		if (selectedFurniture.item == null)
			return;

		objectControlTable.clearChildren();
		objectControlTable.setTransform(true);
		// The fade and scale actions that showObjectControlTable queues just before this call
		// start from these zero values on their first act, which produces the pop-in.
		objectControlTable.setScale(0);
		objectControlTable.getColor().a = 0;

		final ImageButton removeButton = new ImageButton(
				TextureManager.furnitureRemove);
		removeButton.getImageCell().size(PocketLife.SCALE_Y * 28);
		removeButton.setColor(FlatColors.RED);
		removeButton.getImage().setColor(FlatColors.RED);

		final ImageButton moveFurniture = new ImageButton(
				TextureManager.furnitureMove);
		moveFurniture.setTransform(true);
		moveFurniture.setOrigin(moveFurniture.getWidth() * PocketLife.SCALE_Y
				/ 2f, moveFurniture.getHeight() * PocketLife.SCALE_Y / 2f);

		moveFurniture.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				if (PocketLife.user.getAction() != null)
					return;

				if (selectedFurniture == null)
					return;

				// A moving piece that overlaps another cannot be put down; the button instead
				// pulses from 1.5 back to 1, and taps during the pulse are ignored because the
				// scale is not yet 1.
				if (selectedFurniture.moveMode
						&& selectedFurniture.overlaps != null) {
					if (moveFurniture.getScaleX() != 1)
						return;

					moveFurniture.setScale(1.5f);

					moveFurniture.addAction(Actions.scaleTo(1, 1, 0.5f,
							Interpolation.elasticOut));
					return;
				}

				// Entering move mode hides every per-piece control table and turns the button
				// green; leaving it hides the popup and turns it blue.
				selectedFurniture.moveMode = !selectedFurniture.moveMode;

				if (selectedFurniture.moveMode) {
					hideAllControllButtons();
					moveFurniture.setColor(FlatColors.GREEN);
					moveFurniture.getImage().setColor(FlatColors.GREEN);
				} else {
					hideObjectControlTable();
					moveFurniture.setColor(FlatColors.BLUE);
					moveFurniture.getImage().setColor(FlatColors.BLUE);
				}

				super.clicked(event, x, y);
			}
		});

		removeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped())
					return;

				if (PocketLife.user.getAction() != null)
					return;

				if (selectedFurniture == null)
					return;

				// remove=true makes the hide callback delete the selected piece once the fade-out
				// ends.
				hideObjectControlTable(true, true);

				moveFurniture.setColor(FlatColors.BLUE);
				moveFurniture.getImage().setColor(FlatColors.BLUE);

				super.clicked(event, x, y);
			}
		});

		moveFurniture.getImageCell().size(PocketLife.SCALE_Y * 28);
		moveFurniture.setColor(FlatColors.BLUE);
		moveFurniture.getImage().setColor(FlatColors.BLUE);

		// Reuses the remove-button image only as a base, then swaps in image 177 from
		// items_images.
		final ImageButton waterButton = new ImageButton(
				TextureManager.furnitureRemove);
		waterButton.getImageCell().size(PocketLife.SCALE_Y * 28);
		waterButton.setColor(FlatColors.GREEN);
		waterButton.getImage().setColor(FlatColors.GREEN);

		waterButton.getImageCell().setActor(
				new Image(TextureManager.items_images.get(177)
						.getDrawable()));

		int waterAmount = PocketLife.user
				.findAmountItemIhave(178);

		waterButton.row();
		// Past the unlock time the label shows how many of item 178 the user holds; otherwise it
		// shows the remaining time, converted from milliseconds to seconds, so 90000 ms left
		// passes 90.
		if (System.currentTimeMillis() > selectedFurniture.item.wateringUnlocks_timestamp) {
			waterButton.add(
					new Label(waterAmount + "x", TextureManager.label_14))
					.align(Align.center).center();
		} else {
			waterButton.add(
					new Label(PocketLife.getTimeFromTimestamp(
							(selectedFurniture.item.wateringUnlocks_timestamp - System
									.currentTimeMillis()) / 1000, true, true),
							TextureManager.label_14)).align(Align.center)
					.center();

		}

		objectControlTable.add(removeButton)
				.size(PocketLife.SCALE_Y * (66 + 12))
				.pad(PocketLife.SCALE_Y * 5);
		objectControlTable.add(moveFurniture)
				.size(PocketLife.SCALE_Y * (66 + 12))
				.pad(PocketLife.SCALE_Y * 5);

		// Only pots get the water button; it is built for every piece but added only here.
		if (selectedFurniture != null && selectedFurniture.getFurniture() != null && selectedFurniture.getFurniture().item.furniture.type == ItemType.POT) {

			waterButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (PocketLife.user
							.findAmountItemIhave(178) <= 0) {
						GameScreen.showNotification(
								TextureManager.items_images.get(177),
								FlatColors.RED, "You dont have water");
						return;
					}

					if (System.currentTimeMillis() < selectedFurniture.item.wateringUnlocks_timestamp) {
						GameScreen.showNotification(
								TextureManager.items_images.get(177),
								FlatColors.RED, "Plant is already wet");
						return;
					}

					// With no seeds the click changes nothing; otherwise it uses one item 178,
					// locks watering for 30 minutes and cuts timeleft by 6% of the seed's seconds,
					// so 600 seconds removes 36.
					if (selectedFurniture.item.seeds != null) {
						PocketLife.user
								.addItem(PocketLife.getItem(178), -1);

						selectedFurniture.item.wateringUnlocks_timestamp = System
								.currentTimeMillis() + 1000 * 60 * 30; // +30mins

						selectedFurniture.item.timeleft -= selectedFurniture.item.seeds.seconds
								* 0.06f;
					}

					super.clicked(event, x, y);
				}
			});

			objectControlTable.add(waterButton)
					.size(PocketLife.SCALE_Y * (66 + 12))
					.pad(PocketLife.SCALE_Y * 5);
		}

		objectControlTable.setOriginY(0);
		objectControlTable.setOriginX(PocketLife.SCALE_Y * 83);
	}

	/**
	 * Control tables with alpha below 0.5 are treated as hidden and skipped.
	 */
	public static void refreshFurnitureArtsControlTables() {
		for (int i = 0; i < furnitureArts.size(); i++) {
			if (furnitureArts.get(i) != null) {
				if (furnitureArts.get(i).controlTable != null) {
					if (furnitureArts.get(i).controlTable.getColor().a < 0.5f)
						continue;

					furnitureArts.get(i).controlTable.refresh();
				}
			}

		}
	}

	public static void showObjectControlTable(final FurnitureArt art) {
		showObjectControlTable(false, art);
	}

	/**
	 * When delayed, the current popup is hidden while keeping the selection, and after 0.32 s
	 * (just past the 0.3 s hide animation) the new art is selected and shown without delay.
	 */
	public static void showObjectControlTable(boolean delayed,
			final FurnitureArt art) {
		if (!delayed) {
			objectControlTable.addAction(Actions.fadeIn(0.5f));
			objectControlTable.addAction(Actions.scaleTo(1, 1, 0.5f,
					Interpolation.bounceOut));

			HouseInterior.setSelectedFurniture(art);

			HouseInterior.refreshFurnitureArtsControlTables();
			HouseInterior.refreshObjectControlTable();
		} else {
			HouseInterior.hideObjectControlTableNotFully();

			objectControlTable.addAction(Actions.delay(0.32f,
					Actions.run(new Runnable() {
						@Override
						public void run() {
							HouseInterior.setSelectedFurniture(art);
							HouseInterior.showObjectControlTable(art);
						}
					})));
		}
	}

	/**
	 * Static, so all interiors share one timer.
	 */
	public static float updatetimer = 0;

	@Override
	public void act(float delta) {
		updatetimer += delta;

		// Every 1.5 s of accumulated time, per-piece control tables are refreshed while the popup
		// is more than half visible; resetting to 0 drops any time past 1.5 s.
		if (updatetimer > 1.5f) {
			if (objectControlTable != null) {
				if (objectControlTable.getColor().a > 0.5f) {
					refreshFurnitureArtsControlTables();
				}
			}

			updatetimer = 0;
		}

		super.act(delta);
	}

	public static void setSelectedFurniture(FurnitureArt selectedFurniture) {
		HouseInterior.selectedFurniture = selectedFurniture;
	}

	public static void hideObjectControlTable() {
		hideObjectControlTable(false, true);
	}

	public static void hideObjectControlTableNotFully() {
		hideObjectControlTable(false, false);
	}

	/**
	 * Scale and fade run together for 0.3 s, and the callback runs only after the fade ends.
	 * fully=false keeps selectedFurniture so a delayed show can reuse it.
	 */
	public static void hideObjectControlTable(final boolean remove,
			final boolean fully) {
		objectControlTable.addAction(Actions.scaleTo(0, 0, 0.3f,
				Interpolation.bounceOut));
		objectControlTable.addAction(new SequenceAction(Actions.fadeOut(0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						if (remove && selectedFurniture != null) {
							// Removes the piece from the content table, the property and the art
							// list, returns its furniture item to inventory, and refreshes the
							// owned-furniture panel (only if it is on screen) and the kWh display.
							table.removeActor(selectedFurniture.getButton());
							table.removeActor(selectedFurniture.controlTable);

							property.furnitures.remove(selectedFurniture.item);

							furnitureArts.remove(selectedFurniture);
							PocketLife.user.addItem(
									selectedFurniture.item.furniture, 1);

							if (InteriorMenu.bottomTable.getChildren().contains(
									InteriorMenu.myFurnitures, true))
								InteriorMenu.showMyFurnitures();

							InteriorMenu.refreshkWh();
						}

						if (fully)
							selectedFurniture = null;
					}
				})));

		hideAllControllButtons();
	}

	public static void hideAllControllButtons() {
		for (int i = 0; i < furnitureArts.size(); i++) {
			if (furnitureArts.get(i).controlTable != null) {
				furnitureArts.get(i).controlTable.addAction(Actions.scaleTo(0,
						0, 0.3f, Interpolation.bounceOut));
				furnitureArts.get(i).controlTable
						.addAction(Actions.fadeOut(0.3f));
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureManager.floor0.setWidth(getWidth());
		TextureManager.floor0.setPosition(getX(), getY());
		TextureManager.floor0.draw(batch, parentAlpha);

		for (int i = 0; i < furnitureArts.size(); i++) {
			FurnitureArt art = furnitureArts.get(i);
			// Pieces in move mode are skipped here and drawn in the second loop, so they appear
			// over the rest.
			art.act(getScrollX(), getY());

			if (art.moveMode == false)
				art.draw(batch, parentAlpha);

			// Collision Checking
			if (selectedFurniture != null && art.uid != selectedFurniture.uid) {
				if (selectedFurniture.overlaps == null) {
					if (selectedFurniture.button.getX()
							+ selectedFurniture.button.getWidth() >= art.button
							.getX()
							&& selectedFurniture.button.getX() <= art.button
									.getX() + art.button.getWidth()) {
						selectedFurniture.overlaps = art;
						art.overlaps = selectedFurniture;
					} else {
						selectedFurniture.overlaps = null;
						art.overlaps = null;
					}
				} else {
					if (selectedFurniture.button.getX()
							+ selectedFurniture.button
									.getWidth() >= selectedFurniture.overlaps.button
							.getX()
							&& selectedFurniture.button.getX() <= selectedFurniture.overlaps.button
									.getX()
									+ selectedFurniture.overlaps.button
											.getWidth()) {
					} else {
						selectedFurniture.overlaps = null;
						art.overlaps = null;
					}
				}
			}
		}

		for (int i = 0; i < furnitureArts.size(); i++) {
			FurnitureArt art = furnitureArts.get(i);
			if (art.moveMode) {
				art.act(getScrollX(), getY());
				art.draw(batch, parentAlpha);
			}
		}

		// Follows the scroll offset so the background button always covers the visible viewport.
		bgButton.setPosition(getScrollX(), 0);
		bgButton.setSize(getWidth(), PocketLife.SCALE_Y * 1000);

		// Centers the popup horizontally on the selected piece, placed at 1.05 of its height for
		// pots and 0.85 otherwise; a button at x=200, width 100, with a popup 160 wide gives
		// x=170.
		if (selectedFurniture != null) {
			objectControlTable.setOrigin(objectControlTable.getWidth() / 2,
					objectControlTable.getHeight() / 2);
			if (HouseInterior.selectedFurniture.item.furniture.type == ItemType.POT) {
				objectControlTable.setPosition(
						selectedFurniture.button.getX()
								+ selectedFurniture.button.getWidth() / 2
								- objectControlTable.getWidth() / 2,
								selectedFurniture.button.getY()
								+ selectedFurniture.button.getHeight() * 1.05f);
			} else {
				objectControlTable
						.setPosition(
								selectedFurniture.button.getX()
										+ selectedFurniture.button.getWidth()
										/ 2
										- objectControlTable.getWidth() / 2,
								selectedFurniture.button.getY()
										+ selectedFurniture.button.getHeight()
										* 0.85f);
			}
		}

		// Draws the content table last, so its children appear over the floor and the hand-drawn
		// furniture.
		super.draw(batch, parentAlpha);
	}
}
