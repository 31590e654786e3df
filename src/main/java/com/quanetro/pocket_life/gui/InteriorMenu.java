/*
 * Builds the interior screen for one property: the house interior view on top, and beneath it a
 * bottom panel whose content is swapped between the upgrade/leave/build controls, a scrolling
 * strip of placeable furniture, the workout mini-games and a crafting table. The widgets are held
 * in static fields, so the static show and create methods act on whichever menu was built last,
 * and the constructor must run before any of them is called. Most swaps follow the same pattern:
 * fade the panel out, replace its content inside a run action while it is invisible, then fade it
 * back in. Show methods and buttons first check for a running transition, an open dialog or a busy
 * user and silently do nothing if any applies.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.property.FurnitureArt;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.property.UserFurniture;
import com.quanetro.pocket_life.property.Workout.EnergyWorkout;
import com.quanetro.pocket_life.property.Workout.HealthWorkout;
import com.quanetro.pocket_life.property.Workout.HungerWorkout;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class InteriorMenu extends MenuOnTop {
	/**
	 * Shared with other classes so they can reach the live interior, the kWh label and the bottom
	 * panel without holding a reference to the menu.
	 */
	public static HouseInterior houseInterior;
	private static Table mainPage;
	private static Property property;
	public static Label kWhLabel;
	public static Table bottomTable, bottomControls;
	public static Table myFurnituresTable;
	public static ScrollPane myFurnitures;

	/**
	 * The menuOnTop flag only affects what the leave button does, since its listener captures it.
	 */
	public InteriorMenu(Property pr, boolean menuOnTop) {
		super(pr.name, "", null, true, 1);
		property = pr;
		Table house = new Table();
		houseInterior = new HouseInterior(house, pr);

		mainPage = new Table();
		kWhLabel = new Label("", TextureManager.label_14);
		refreshkWh();

		// The interior gets a fixed scaled height of 500 and spans both columns, so the bottom
		// panel in the next row sits under it at full width.
		mainPage.add(houseInterior).height(500 * PocketLife.SCALE_Y).colspan(2).expand().top();

		TextButton upgradeButton = new TextButton(PocketLife.dict.get("upgrade").toUpperCase(), TextureManager.squareButton);
		TextButton leaveButton = new TextButton(PocketLife.dict.get("leave").toUpperCase(), TextureManager.squareButton);
		TextButton buildButton = new TextButton(PocketLife.dict.get("build").toUpperCase(), TextureManager.squareButton);
		mainPage.row();
		bottomTable = new Table();
		bottomTable.setTransform(true);
		bottomControls = new Table();

		bottomControls.add(upgradeButton).width(500 * PocketLife.SCALE_Y).height(68 * PocketLife.SCALE_Y)
				.padBottom(20 * PocketLife.SCALE_Y).padTop(30 * PocketLife.SCALE_Y).colspan(2);
		upgradeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// These guards make a click a no-op while a transition is still running, a dialog
				// is open or the user is busy with an action, so fades cannot stack or overlap.
				if (getContent().getActions().size > 0)
					return;
				if (bottomTable.getActions().size > 0)
					return;
				if (GameScreen.dialogPopped())
					return;
				if (PocketLife.user.getAction() != null)
					return;
				// The whole content fades out here, not just the bottom panel, because
				// showPropertyUpgrade replaces the entire page.
				getContent().addAction(new SequenceAction(Actions.fadeOut(0.3f), Actions.run(new Runnable() {

					@Override
					public void run() {
						showPropertyUpgrade();
						getContent().addAction(Actions.fadeIn(0.3f));

					}
				})));

				super.clicked(event, x, y);
			}
		});
		bottomControls.row();
		bottomControls.add(leaveButton).width(240 * PocketLife.SCALE_Y).height(68 * PocketLife.SCALE_Y)
				.padRight(10 * PocketLife.SCALE_Y);

		leaveButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (bottomTable.getActions().size > 0)
					return;
				if (GameScreen.dialogPopped())
					return;
				if (PocketLife.user.getAction() != null)
					return;
				// Leaving is blocked while a selected furniture piece is still in move mode, so
				// placement has to be finished first.
				if (HouseInterior.selectedFurniture != null) {
					if (HouseInterior.selectedFurniture.moveMode)
						return;
				}
				// When opened on top of another menu, leave goes back to it; otherwise it replaces
				// this menu with the property listing.
				if (menuOnTop) {
					Character.goBackFromMenuOnTop();
				} else {
					GameScreen.menu.setMenuOnTop(new PropertyMenu(PocketLife.dict.get("property_listing"),
							PocketLife.dict.get("manage_your_properties") + "          ", TextureManager.propertyButton), false, false);
				}

				super.clicked(event, x, y);
			}
		});

		bottomControls.add(buildButton).width(240 * PocketLife.SCALE_Y).height(68 * PocketLife.SCALE_Y)
				.padLeft(10 * PocketLife.SCALE_Y);
		buildButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getContent().getActions().size > 0)
					return;
				if (bottomTable.getActions().size > 0)
					return;
				if (GameScreen.dialogPopped())
					return;
				if (PocketLife.user.getAction() != null)
					return;
				// Only the bottom panel fades here; the interior above stays visible while
				// furniture is chosen.
				bottomTable.addAction(new SequenceAction(Actions.fadeOut(0.3f), Actions.run(new Runnable() {

					@Override
					public void run() {
						showMyFurnitures();
						bottomTable.addAction(Actions.fadeIn(0.3f));

					}
				})));
				super.clicked(event, x, y);
			}
		});
		bottomTable.add(bottomControls);
		mainPage.add(bottomTable).expand().top();
		// The scroll pane and its inner table are built once here and reused; showMyFurnitures
		// clears and refills the inner table on each call.
		myFurnituresTable = new Table();
		myFurnitures = new ScrollPane(myFurnituresTable, TextureManager.scrollPaneStyleInterior);
		getContent().add(mainPage).expand().top();
	}

	/**
	 * Guarded, faded wrapper around createPianoTiles; the bonus is passed on unchanged to
	 * EnergyWorkout.
	 */
	public static void showPianoTiles(int bonus) {
		if (bottomTable.getActions().size > 0)
			return;
		if (GameScreen.dialogPopped())
			return;
		if (PocketLife.user.getAction() != null)
			return;
		bottomTable.addAction(new SequenceAction(Actions.fadeOut(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				createPianoTiles(bonus);
				bottomTable.addAction(Actions.fadeIn(0.3f));

			}
		})));
	}

	/**
	 * Swaps the bottom panel immediately, with no guards and no fade; callers that want the
	 * transition should use showPianoTiles.
	 */
	public static void createPianoTiles(int bonus) {
		bottomTable.clearChildren();
		bottomTable.clear();
		bottomTable.row();

		bottomTable.add(new EnergyWorkout(bonus)).expand().top();
	}
        
	/**
	 * Unlike the workout views, this only checks for a running transition and an open dialog, not
	 * for the user's current action.
	 */
	public static void createCraftingTable(final UserFurniture f) {
		if (bottomTable.getActions().size > 0)
			return;
		if (GameScreen.dialogPopped())
			return;
		bottomTable.addAction(new SequenceAction(Actions.fadeOut(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				bottomTable.clearChildren();
				bottomTable.clear();
				bottomTable.row();
				// The holder is given fill() as well as expand(), so it takes the panel's full
				// space, while the workout views are only expanded and anchored to the top.
				bottomTable.add(new CraftingTableHolder(f)).expand().fill().top();
                                
				bottomTable.addAction(Actions.fadeIn(0.3f));

			}
		})));
	}

	public static void showPunchingTiles(int bonus) {
		if (bottomTable.getActions().size > 0)
			return;
		if (GameScreen.dialogPopped())
			return;
		if (PocketLife.user.getAction() != null)
			return;
		bottomTable.addAction(new SequenceAction(Actions.fadeOut(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				createPunchingTiles(bonus);
				bottomTable.addAction(Actions.fadeIn(0.3f));

			}
		})));
	}

	public static void createPunchingTiles(int bonus) {
		bottomTable.clearChildren();
		bottomTable.clear();
		bottomTable.row();

		bottomTable.add(new HungerWorkout()).expand().top();
	}

	public static void showBarbellTiles(int bonus) {
		if (bottomTable.getActions().size > 0)
			return;
		if (GameScreen.dialogPopped())
			return;
		if (PocketLife.user.getAction() != null)
			return;
		bottomTable.addAction(new SequenceAction(Actions.fadeOut(0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				createBarbellTiles(bonus);
				bottomTable.addAction(Actions.fadeIn(0.3f));

			}
		})));
	}

	public static void createBarbellTiles(int bonus) {
		bottomTable.clearChildren();
		bottomTable.clear();
		bottomTable.row();

		bottomTable.add(new HealthWorkout(bonus)).expand().top();
	}

	public static void refreshkWh() {
		kWhLabel.setText("");
	}

	/**
	 * The four upgrade buttons share the price label and the one-element array newPropertyPrice,
	 * which serves as a mutable holder the inner listeners can write; the upgrade listener treats
	 * its value as the total to charge. Each button is given a fixed price (1500, 1500, 750, 750)
	 * and the property's current flag for that part.
	 */
	public void showPropertyUpgrade() {
		final Label alertLabel = new Label("", TextureManager.label_14);
		Table table = new Table();
		Label priceLabel = new Label("$0", TextureManager.label_24);
		final int[] newPropertyPrice = { 0 };
		final HouseUpgradeButton h0 = new HouseUpgradeButton(TextureManager.house0, 1500,property.h0, priceLabel, newPropertyPrice);
		final HouseUpgradeButton h1 = new HouseUpgradeButton(TextureManager.house1, 1500,property.h1, priceLabel, newPropertyPrice);
		final HouseUpgradeButton h2 = new HouseUpgradeButton(TextureManager.house2, 750,property.h2, priceLabel, newPropertyPrice);
		final HouseUpgradeButton h3 = new HouseUpgradeButton(TextureManager.house3, 750,property.h3, priceLabel, newPropertyPrice);
		final TextButton upgradeButton = new TextButton(PocketLife.dict.get("upgrade_property") + "!",
				TextureManager.squareButton);
		upgradeButton.setColor(FlatColors.GREEN);
		upgradeButton.getLabel().setColor(FlatColors.GREEN);

		final TextButton dontUpgradeButton = new TextButton(PocketLife.dict.get("dont_upgrade") + "!",
				TextureManager.squareButton);
		ClickListener upgradeListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getContent().getActions().size > 0)
					return;
				// A total of zero means no part is selected, so the player is told so and nothing
				// is charged.
				if (newPropertyPrice[0] == 0) {
					alertLabel.setColor(FlatColors.RED);
					alertLabel.setText(PocketLife.dict.get("you_didnt_select_anything"));
					return;
				}
					
				// Example: with 2000 money and a total of 2250 the red "not enough money" text is
				// shown and nothing changes; with a total of 1500 the money drops to 500 and the
				// total is reset to 0.
				if (PocketLife.user.getMoney() >= newPropertyPrice[0]) {
					alertLabel.setColor(FlatColors.GREEN);
					alertLabel.setText(PocketLife.dict.get("you_just_upgraded_yuor_property") + "!");
                                        
					PocketLife.user.increaseMoney(-newPropertyPrice[0]);
					newPropertyPrice[0] = 0;
                                        
                                        
					// Only parts that are checked and not yet bought are set on the property and
					// marked bought, so a second click cannot flag or charge the same part again.
					if(h0.isChecked() && !h0.bought) {
						property.h0 = true;
                                                h0.bought();
                                            }
					if(h1.isChecked() && !h1.bought) {
                                                property.h1 = true;
                                                h1.bought();
                                            }
					if(h2.isChecked() && !h2.bought) {
                                                property.h2 = true;
                                                h2.bought();
                                            }
					if(h3.isChecked() && !h3.bought) {
                                                property.h3 = true;
                                                h3.bought();
                                            }
					// The interior's table is cleared and given an empty Actor as wide as the
					// property's scaled width, so the layout follows the width the property
					// reports after the new parts are set.
					HouseInterior.cuntTable.clear();
					HouseInterior.cuntTable.add(new Actor())
							.width(property.getWidth() * PocketLife.SCALE_Y);
				} else {
					alertLabel.setColor(FlatColors.RED);
					alertLabel.setText(PocketLife.dict.get("you_dont_have_enough_money") + "!");
				}
				super.clicked(event, x, y);
			}
		};
		upgradeButton.addListener(upgradeListener);
		dontUpgradeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getContent().getActions().size > 0)
					return;
				// Cancelling fades the content out, puts the saved mainPage back in place of the
				// upgrade table and fades it in again.
				getContent().addAction(new SequenceAction(Actions.fadeOut(0.35f, Interpolation.fade), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						getContent().clear();
						getContent().add(mainPage).expand().top();
						getContent().addAction(Actions.fadeIn(0.3f));
						
					}
				})));
	

				super.clicked(event, x, y);
			}
		});
		dontUpgradeButton.setColor(FlatColors.RED);
		dontUpgradeButton.getLabel().setColor(FlatColors.RED);

		Table houseTable = new Table();
		// The buttons form a 2x2 grid: the top pair is aligned to the bottom and the lower pair to
		// the top, with the left column aligned right and the right column aligned left, so the
		// four pieces meet at the centre.
		houseTable.add(h0)
				.size((int) (h0.getWidth() * PocketLife.SCALE_Y), (int) (h0.getHeight() * PocketLife.SCALE_Y))
				.expand().fill().right().bottom();
		houseTable.add(h1)
				.size((int) (h1.getWidth() * PocketLife.SCALE_Y), (int) (h1.getHeight() * PocketLife.SCALE_Y))
				.expand().fill().left().bottom();

		houseTable.row();
		houseTable.add(h2)
				.size((int) (h2.getWidth() * PocketLife.SCALE_Y), (int) (h2.getHeight() * PocketLife.SCALE_Y)).expand()
				.fill().right().top();
		houseTable.add(h3)
				.size((int) (h3.getWidth() * PocketLife.SCALE_Y), (int) (h3.getHeight() * PocketLife.SCALE_Y)).expand()
				.fill().left().top();
		table.add(houseTable);
		table.row();
		table.add(priceLabel).padTop(20*PocketLife.SCALE_Y);
		table.row();
		table.add(alertLabel).padTop(20*PocketLife.SCALE_Y);

		table.row();
		table.add(upgradeButton).width(300 * PocketLife.SCALE_Y).height(64*PocketLife.SCALE_Y).padTop(10*PocketLife.SCALE_Y);
		table.row();
		table.add(dontUpgradeButton).width(300 * PocketLife.SCALE_Y).height(64*PocketLife.SCALE_Y).padTop(20*PocketLife.SCALE_Y);

		// The content is replaced immediately; the fade is left to the caller, such as the upgrade
		// button's run action.
		getContent().clear();
		getContent().add(table).expand().top();


	}

	/**
	 * Rebuilds the placeable-furniture strip from the current inventory each time it is called, so
	 * item counts always reflect the latest state.
	 */
	public static void showMyFurnitures() {
		bottomTable.clearChildren();
		bottomTable.clear();
		bottomTable.row();
		myFurnituresTable.clear();
		myFurnitures.setSmoothScrolling(false);
		myFurnitures.setVelocityX(0);
		myFurnitures.setFlickScroll(true);
		myFurnitures.setClamp(true);
		myFurnitures.setFadeScrollBars(false);
		myFurnitures.setFlingTime(0);
		// Vertical scrolling is disabled, leaving a horizontal strip that is clamped at its ends
		// and stops without a fling.
		myFurnitures.setScrollingDisabled(false, true);

		for (int i = 0; i < PocketLife.user.getInventory().size(); i++) {
			final UserItem userItem = PocketLife.user.getInventory().get(i);

			// Only these nine item types can be placed from this strip; any other inventory item
			// is skipped.
			if (userItem.item.type == ItemType.FRIDGE || userItem.item.type == ItemType.POT
					|| userItem.item.type == ItemType.BED || userItem.item.type == ItemType.SPEED
					|| userItem.item.type == ItemType.PUNCHING_BAG || userItem.item.type == ItemType.BARBELL
					|| userItem.item.type == ItemType.STORAGE || userItem.item.type == ItemType.BOOKSHELF
					|| userItem.item.type == ItemType.DESK) {
				ImageButton furnitureButton = new ImageButton(TextureManager.furnitureMove);

				furnitureButton.clear();
				// The icon is scaled to a height of 30 scaled units while keeping its aspect
				// ratio. Item ids start at 1, hence id - 1 as the list index. Example: a 60x90
				// image with SCALE_Y 1 gives scale 1/3 and a 20x30 icon.
				float scale = (30 * PocketLife.SCALE_Y) / TextureManager.items_images_sizes.get(userItem.item.id - 1).y;
				furnitureButton.add(new Image(TextureManager.items_images.get(userItem.item.id - 1).getDrawable()))
						.size(TextureManager.items_images_sizes.get(userItem.item.id - 1).x * scale,
								TextureManager.items_images_sizes.get(userItem.item.id - 1).y * scale)
						.padTop(2 * PocketLife.SCALE_Y);
				furnitureButton.row();
				furnitureButton.add(new Label(userItem.value + "x", TextureManager.label_14));
				furnitureButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						if (bottomTable.getActions().size > 0)
							return;
						if (GameScreen.dialogPopped())
							return;
						if (PocketLife.user.getAction() != null)
							return;
						// Only one piece can be placed at a time; while one is still selected,
						// further clicks are ignored.
						if (HouseInterior.selectedFurniture != null)
							return;
						// One unit leaves the inventory, and a new furniture is created at x = 100
						// scaled, y = 0, then added to the property's list.
						PocketLife.user.addItem(userItem.item, -1);
						UserFurniture furniture = new UserFurniture((Furniture) userItem.item,
								100*PocketLife.SCALE_Y, 0);
						property.furnitures.add(furniture);
						FurnitureArt fa = new FurnitureArt(furniture, 100*PocketLife.SCALE_Y, 0);
						// The uid is a random value from 0 to 9998.
						fa.uid = new Random().nextInt(9999);
						HouseInterior.furnitureArts.add(fa);
						// The button and its control table are inserted at child indices 2 and 3,
						// which fixes where they fall in the interior's drawing order.
						HouseInterior.table.addActorAt(2, fa.getButton());
						if (fa.controlTable != null)
							HouseInterior.table.addActorAt(3, fa.controlTable);
						// The new piece starts selected and in move mode, which blocks the leave
						// button and further placements until it is set down.
						fa.moveMode = true;
						HouseInterior.showObjectControlTable(fa);
						HouseInterior.selectedFurniture = fa;
						// The strip is rebuilt straight away, without a fade, so the reduced count
						// or an emptied type shows at once.
						showMyFurnitures();
						refreshkWh();

						super.clicked(event, x, y);
					}
				});

				myFurnituresTable.add(furnitureButton).size(100 *PocketLife.SCALE_Y).pad(6 *PocketLife.SCALE_Y).padBottom(5 *PocketLife.SCALE_Y);
			}
		}

		// If no qualifying items were found, a faint hint label at 35% alpha takes the strip's
		// place.
		if (myFurnituresTable.getChildren().size == 0) {
			Label asd = new Label(PocketLife.dict.get("you_dont_have_any_furnitures_to_place"), TextureManager.label_14);
			asd.getColor().a = 0.35f;
			myFurnituresTable.add(asd);
		}

		bottomTable.add(myFurnitures).expandX().fillX().height(150 * PocketLife.SCALE_Y);
		bottomTable.row();

		TextButton closeButton = new TextButton(PocketLife.dict.get("close").toUpperCase(), TextureManager.squareButton);
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showMainPage();

				super.clicked(event, x, y);
			}
		});

		bottomTable.add(closeButton).width(500 * PocketLife.SCALE_Y).height(68 * PocketLife.SCALE_Y).padTop(15*PocketLife.SCALE_Y);
	}

	/**
	 * Restores the original controls in the bottom panel; once it is visible again, the furniture
	 * control tables are refreshed.
	 */
	public static void showMainPage() {
		if (bottomTable.getActions().size > 0)
			return;
		if (GameScreen.dialogPopped())
			return;
		if (PocketLife.user.getAction() != null)
			return;
		bottomTable.addAction(new SequenceAction(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				bottomTable.clear();
				bottomTable.add(bottomControls);
				bottomTable.addAction(Actions.fadeIn(0.3f));
				HouseInterior.refreshFurnitureArtsControlTables();
				
			}
		})));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

}
