/*
 * Builds and drives a scrollable inventory screen: a column of twelve category buttons on the
 * right filters the player's inventory into a list on the left, and checking a list row fills a
 * details panel below it with that item's stats, bonuses and action buttons. setItemsByType
 * rebuilds the list from PocketLife.user's inventory and stores the filter in currentType, so
 * action callbacks can redraw the same tab after the inventory changes. showUserItem rebuilds
 * bottomTable from scratch on each call, and its buttons start actions, toggle equipment, open
 * dialogs or remove items, then refresh the capacity label, the list row and the panel. Most click
 * handlers return early while GameScreen reports a dialog open.
 */
package com.quanetro.pocket_life.gui;

import static com.quanetro.pocket_life.PocketLife.SCALE_Y;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.Bonus;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.dialog.DialogPetRenaming;
import com.quanetro.pocket_life.gui.dialog.DialogSellItem;
import com.quanetro.pocket_life.gui.dialog.DialogUsePetLeaf;
import com.quanetro.pocket_life.inventory.Antibiotics;
import com.quanetro.pocket_life.inventory.Book;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.Food;
import com.quanetro.pocket_life.inventory.Furnitures.Barbell;
import com.quanetro.pocket_life.inventory.Furnitures.Bed;
import com.quanetro.pocket_life.inventory.Furnitures.Bookshelf;
import com.quanetro.pocket_life.inventory.Furnitures.Fridge;
import com.quanetro.pocket_life.inventory.Furnitures.PunchingBag;
import com.quanetro.pocket_life.inventory.Furnitures.Speed;
import com.quanetro.pocket_life.inventory.Furnitures.Storage;
import com.quanetro.pocket_life.inventory.Head;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.PetExp;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.TimedBonuses;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.network.stuff.Eating;
import com.quanetro.pocket_life.network.stuff.Reading;
import com.quanetro.pocket_life.network.stuff.UseAntibiotic;
import com.quanetro.pocket_life.network.stuff.WalkingPet;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.shops.ShopItem;

import java.util.ArrayList;

public class InventoryMenu extends MenuOnTop {
	
	// Variables
	private ItemType[] currentType;
	/**
	 * Table holding one row per shown inventory entry; it is cleared and refilled in place by
	 * setItemsByType, so the ScrollPane that wraps it never needs to be recreated.
	 */
	private Table items = new Table();
	/**
	 * Groups the list rows so that at most one is checked at a time, and none may be checked; each
	 * rebuild clears it together with items so stale rows are dropped from the group.
	 */
	private ButtonGroup<CustomListItem> itms = new ButtonGroup<CustomListItem>();
	/**
	 * Wraps the items table, scrolling vertically only, with a fixed 420 by 350 size scaled by
	 * SCALE_Y.
	 */
	private ScrollPane scrollPane;
	/**
	 * roman1 to roman12 are the category filter buttons, listed top to bottom in that order;
	 * romanUp and romanDown scroll that column.
	 */
	private Button roman1, roman2, roman3, roman4, roman5, roman6, roman7, roman8, roman9, roman10, roman11, roman12, romanUp,
			romanDown;
	/**
	 * Holds the details panel of the checked item; showUserItem empties and refills it, and the
	 * action buttons pass it on when a stack runs out.
	 */
	private Table bottomTable;
	
	/**
	 * Lays out the list, the category column and the details area, wires every category button to
	 * showRoman plus setItemsByType, and starts on the unfiltered tab.
	 */
	public InventoryMenu(String mainText, String subText, ImageButton.ImageButtonStyle backbtnStyle) {
		super(mainText, subText, backbtnStyle);
		
		// Together with the minimum of zero below, this lets the player uncheck the current row,
		// which makes showUserItem receive false and leave the details panel empty.
		itms.setMaxCheckCount(1);
		itms.setMinCheckCount(0);
		
		// Fills the items table before the ScrollPane is built; a null filter means every
		// inventory entry is listed, matching the initially highlighted first category button.
		setItemsByType(null);
		
		// Scrollpane
		scrollPane = new ScrollPane(items, TextureManager.scrollPaneStyle);
		scrollPane.setFadeScrollBars(false);
		// Horizontal scrolling is disabled (first argument true) while vertical scrolling stays
		// on, so long item names wrap inside the 420-wide column instead of widening it.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFillParent(false);
		scrollPane.setWidth(420 * SCALE_Y);
		scrollPane.setHeight(350 * SCALE_Y);
		
		// Roman cat
		Table roman = new Table();
		roman1 = new Button(TextureManager.romanall);
		roman2 = new Button(TextureManager.romanfood);
		roman3 = new Button(TextureManager.romanfaces);
		roman4 = new Button(TextureManager.romanshirt);
		roman5 = new Button(TextureManager.romanpants);
		roman6 = new Button(TextureManager.romanbooks);
		roman7 = new Button(TextureManager.romanbed);
		roman8 = new Button(TextureManager.romansport);
		roman9 = new Button(TextureManager.romanpill);
		roman10 = new Button(TextureManager.romanmaterial);
		roman11 = new Button(TextureManager.romanpets);
		roman12 = new Button(TextureManager.romancrafts);
		romanUp = new Button(TextureManager.romanArrowUp);
		romanDown = new Button(TextureManager.romanArrowDown);
		// Transform must be enabled on these groups for the scale actions started by showRoman to
		// show up when they are drawn; the arrow buttons are never scaled, so they skip it.
		roman1.setTransform(true);
		roman2.setTransform(true);
		roman3.setTransform(true);
		roman4.setTransform(true);
		roman5.setTransform(true);
		roman6.setTransform(true);
		roman7.setTransform(true);
		roman8.setTransform(true);
		roman9.setTransform(true);
		roman10.setTransform(true);
		roman11.setTransform(true);
		roman12.setTransform(true);
		roman1.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				// Ignores the click while a dialog is open, so the list cannot be swapped out from
				// under the dialog; the same guard opens most handlers in this class.
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman1);
				// A null filter is kept as currentType, so later refreshes from this tab again
				// list the whole inventory.
				setItemsByType(null);
				
				super.clicked(event, x, y);
			}
		});
		roman2.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman2);
				setItemsByType(ItemType.FOOD);
				
				super.clicked(event, x, y);
			}
		});
		roman3.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman3);
				setItemsByType(ItemType.HEAD);
				
				super.clicked(event, x, y);
			}
		});
		roman4.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman4);
				setItemsByType(ItemType.SHIRT);
				
				super.clicked(event, x, y);
			}
		});
		roman5.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman5);
				setItemsByType(ItemType.PANTS);
				
				super.clicked(event, x, y);
			}
		});
		roman6.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman6);
				setItemsByType(ItemType.BOOK);
				
				super.clicked(event, x, y);
			}
		});
		roman7.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman7);
				// Passing BED selects the furniture branch in setItemsByType, which also lets
				// FRIDGE, STORAGE, BOOKSHELF and DESK items through.
				setItemsByType(ItemType.BED);
				
				super.clicked(event, x, y);
			}
		});
		roman8.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman8);
				// Passing SPEED selects the sport branch in setItemsByType, which also lists
				// BARBELL and PUNCHING_BAG items.
				setItemsByType(ItemType.SPEED);
				
				super.clicked(event, x, y);
			}
		});
		roman9.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman9);
				setItemsByType(ItemType.ANTIBIOTICS);
				
				super.clicked(event, x, y);
			}
		});
		roman10.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman10);
				// This tab matches any of the seven listed types through the general contains
				// check, since neither BED nor SPEED is in the filter.
				setItemsByType(ItemType.MATERIAL, ItemType.LOG, ItemType.ROCKS, ItemType.BARS, ItemType.SEEDS, ItemType.POT,
						ItemType.WATER);
				
				super.clicked(event, x, y);
			}
		});
		roman11.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman11);
				// Eggs, pets and pet experience items share one tab; each is matched directly by
				// its type.
				setItemsByType(ItemType.EGG, ItemType.PET, ItemType.PETEXP);
				
				super.clicked(event, x, y);
			}
		});
		roman12.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (GameScreen.dialogPopped()) {
					return;
				}
				
				showRoman(roman12);
				// The twelfth category button lists only WEAPON items.
				setItemsByType(ItemType.WEAPON);
				
				super.clicked(event, x, y);
			}
		});
		
		// Starts with the first button at full width and the other eleven shrunk, matching the
		// unfiltered list built above.
		showRoman(roman1);
		
		// Each button is 76 high and 80 wide with 10 of bottom padding; only the first gets top
		// padding, and the last below gets expand instead of bottom padding so the column stays
		// pinned to the top.
		roman.add(roman1).height(76f * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).padTop(7 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman2).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman3).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman4).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman5).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman6).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman7).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman8).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman9).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman10).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman11).height(76 * SCALE_Y).width(80 * SCALE_Y).padBottom(10 * SCALE_Y).top().left();
		roman.row();
		roman.add(roman12).height(76 * SCALE_Y).width(80 * SCALE_Y).expand().top().left();
		
		// The category column is taller than the 333-high viewport it is placed in, so it gets its
		// own vertical-only ScrollPane moved by the arrow buttons.
		final ScrollPane romanScroll = new ScrollPane(roman);
		romanScroll.setScrollingDisabled(true, false);
		
		romanUp.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				
				// Each arrow click moves the column by half of its scroll range, so two clicks
				// from the bottom reach the top.
				romanScroll.setScrollPercentY(romanScroll.getScrollPercentY() - 0.5f);
				
				super.clicked(event, x, y);
			}
		});
		romanDown.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				
				romanScroll.setScrollPercentY(romanScroll.getScrollPercentY() + 0.5f);
				
				super.clicked(event, x, y);
			}
		});
		
		Table romanTable = new Table();
		romanTable.add(romanUp).height(37 * SCALE_Y).width(69 * SCALE_Y).padBottom(15 * SCALE_Y);
		romanTable.row();
		romanTable.add(romanScroll).width(80 * SCALE_Y).height(333 * SCALE_Y);
		romanTable.row();
		romanTable.add(romanDown).height(37 * SCALE_Y).width(69 * SCALE_Y).padTop(15 * SCALE_Y);
		
		Table table2 = new Table();
		// The 500 left padding shifts the category column to the right of the 420-wide item list,
		// since both tables are overlaid in the same Stack below.
		table2.add(romanTable).padLeft(500 * SCALE_Y);
		
		final Table aaa = new Table();
		aaa.add(scrollPane).width(420 * SCALE_Y).height(350 * SCALE_Y);
		
		// Stack draws its children on top of each other at the same size, so the list and the
		// padded category column share one cell of the content table.
		Stack stack = new Stack();
		stack.add(aaa);
		stack.add(table2);
		
		getContent().add(stack).padRight(125 * SCALE_Y).padTop(20 * SCALE_Y).top();
		
		bottomTable = new Table();
		bottomTable.setTransform(true);
		getContent().row();
		// The details panel goes in its own row under the list and expands, so its top alignment
		// keeps it right below the list whatever the item's panel height.
		getContent().add(bottomTable).padRight(98 * SCALE_Y).expand().top().padTop(25 * SCALE_Y);
		
		// Runs last so the sub label shows the count as soon as the menu exists; getSubLabel comes
		// from the superclass constructor called first.
		refreshInventoryCapacity();
	}
	
	/**
	 * Writes "space (used/max)" into the sub label from the user's inventory counters. When used
	 * exceeds max, the text is prefixed with IgnUtils.rgb2hex of red; for example 31/30 gets the
	 * prefix while 30/30 does not. Called again after every action that can change the inventory
	 * size.
	 */
	public void refreshInventoryCapacity() {
		String colorStr = "";
		if (PocketLife.user.getInventorySize() > PocketLife.user.getInventoryMaxSize()) {
			colorStr = IgnUtils.rgb2hex(FlatColors.RED);
		}
		getSubLabel().setText(colorStr + PocketLife.dict.get("space") + " (" + PocketLife.user.getInventorySize() + "/"
				+ PocketLife.user.getInventoryMaxSize() + ")");
	}
	
	/**
	 * Rebuilds the list for the given item types, or for all items when the array is null. The
	 * filter is stored in currentType before anything else, so callbacks that later call
	 * setItemsByType(currentType) reproduce this same tab. Each kept entry becomes a
	 * CustomListItem with its icon, title and subtext, and a click on it opens the details panel.
	 */
	public void setItemsByType(final ItemType... type) {
		// Both the table and the button group are emptied so neither keeps rows from the previous
		// filter.
		items.clear();
		itms.clear();
		
		this.currentType = type;
		
		ArrayList<ItemType> types = new ArrayList<ItemType>();
		// The varargs array is copied into a list only so contains can be used below; with a null
		// array the list stays empty and no filtering happens.
		if (type != null) {
			for (int asd = 0; asd < type.length; asd++) {
				types.add(type[asd]);
			}
		}
		ArrayList<UserItem> toAdd = PocketLife.user.getInventory();
		for (int i = 0; i < toAdd.size(); i++) {
			final UserItem userItem = toAdd.get(i);
			
			// The furniture and sport tabs also show their related item types
			if (type != null) {
				if (types.contains(ItemType.BED)) {
					if (userItem.item.type != ItemType.BED && userItem.item.type != ItemType.FRIDGE
							&& userItem.item.type != ItemType.STORAGE && userItem.item.type != ItemType.BOOKSHELF
							&& userItem.item.type != ItemType.DESK) {
						continue;
					}
				} else if (types.contains(ItemType.SPEED)) {
					if (userItem.item.type != ItemType.SPEED && userItem.item.type != ItemType.BARBELL
							&& userItem.item.type != ItemType.PUNCHING_BAG) {
						continue;
					}
				} else if (!types.contains(userItem.item.type)) {
					continue;
				}
			}
			
			Image aaa;
			// Item ids start at 1 and index items_images at id - 1; when that index is past the
			// end the first image is used instead, e.g. with 60 images id 61 falls back while id
			// 60 uses index 59.
			if (TextureManager.items_images.size() <= userItem.item.id - 1) {
				aaa = TextureManager.items_images.get(0);
			} else if (userItem.item.type == ItemType.EGG) {
				Egg ig = (Egg) userItem.item;
				if (userItem.hacletime <= ig.hacletime * 0.05f) {
					aaa = new CustomImage(TextureManager.skin.getSprite("egg6"));
				} else if (userItem.hacletime <= ig.hacletime * 0.15f) {
					aaa = new CustomImage(TextureManager.skin.getSprite("egg5"));
				} else if (userItem.hacletime <= ig.hacletime * 0.3f) {
					aaa = new CustomImage(TextureManager.skin.getSprite("egg4"));
				} else if (userItem.hacletime <= ig.hacletime * 0.5f) {
					aaa = new CustomImage(TextureManager.skin.getSprite("egg3"));
				} else if (userItem.hacletime <= ig.hacletime * 0.7f) {
					aaa = new CustomImage(TextureManager.skin.getSprite("egg2"));
				} else if (userItem.hacletime <= ig.hacletime * 0.9f) {
					aaa = new CustomImage(TextureManager.skin.getSprite("egg1"));
				} else {
					aaa = new CustomImage(TextureManager.skin.getSprite("egg0"));
				}
				// The stage sprite is tinted with the color of the egg's regular item image so
				// differently colored eggs stay distinct.
				aaa.setColor(TextureManager.items_images.get(userItem.item.id - 1).getColor());
			} else {
				aaa = TextureManager.items_images.get(userItem.item.id - 1);
			}
			
			// A fresh Image is built from the shared drawable and color because a scene2d actor
			// can have only one parent; adding the shared TextureManager image would pull it out
			// of any other place it is shown.
			Image bbb = new Image(aaa.getDrawable());
			bbb.setColor(aaa.getColor());
			bbb.setRotation(0);
			
			// Looked up once per row; a null result means the item is not sold in a shop and the
			// row gets 0 as its stock change.
			final ShopItem shopItem = PocketLife.getShopItemByItem(userItem.item.id);
			
			// Default subtext is the stack count; eggs show the remaining hatch time or the ready
			// text, and pets show their level instead.
			String subtext = userItem.value + " " + PocketLife.dict.get("in_inventory");
			if (userItem.item.type == ItemType.EGG) {
				// A remaining hatch time of zero or below marks the egg as ready, which is the
				// same condition that shows the hatch button in the details panel.
				if (userItem.hacletime <= 0f) {
					subtext = PocketLife.dict.get("ready_to_hatch");
				} else {
					// The two current-time calls cancel out, so the value passed on is the stored
					// remaining hatch time cast to long.
					long a = System.currentTimeMillis() + (long) userItem.hacletime - System.currentTimeMillis();
					subtext = PocketLife.getTimeFromTimestamp(a, false, false) + " left";
				}
			} else if (userItem.item.type == ItemType.PET) {
				subtext = userItem.getLevel() + " " + PocketLife.dict.get("level");
			}
			String title = userItem.item.name;
			// Pets carry their own name on the user item, so they are titled by it rather than by
			// the shared item name.
			if (userItem.item.type == ItemType.PET) {
				title = userItem.name;
			}
			
			final CustomListItem cli = new CustomListItem(title, subtext, bbb, shopItem != null ? shopItem.stockChange : 0);
			cli.addListener(new ClickListener() {
				@Override
				public void clicked(final InputEvent event, final float x, final float y) {
					if (GameScreen.dialogPopped()) {
						return;
					}
					
					super.clicked(event, x, y);
					
					// The checked state after the click decides whether the details panel is
					// filled or emptied; the ButtonGroup has already unchecked any other row at
					// this point.
					showUserItem(cli, userItem, cli.isChecked());
					
				}
			});
			
			itms.add(cli);
			
			items.add(cli).width(420 * SCALE_Y).height(70 * SCALE_Y).top();
			items.row();
		}
		// When the filter left no rows a dimmed hint is shown instead; its text says the whole
		// inventory is empty only when the user's inventory list itself has no entries.
		if (items.getChildren().size == 0) {
			Label aaa = new Label(PocketLife.dict.get("this_section_of_your_inventory_is_empty"), TextureManager.label_18);
			if (toAdd.size() == 0) {
				aaa.setText(PocketLife.dict.get("your_inventory_is_empty"));
			}
			// Alpha 0.35 makes the hint read as a placeholder rather than as a list row.
			aaa.getColor().a = 0.35f;
			items.add(aaa);
		}
		
	}
	
	/**
	 * Rebuilds bottomTable for one inventory entry, or leaves it empty when show is false. The
	 * panel holds an icon, name and count, type-specific stat lines, requirement lines, bonus and
	 * enchant lines, and a column of action buttons chosen by item type, followed by sell and
	 * destroy. Its callbacks capture cli and the youHave label so they can update the row and the
	 * panel after acting on userItem.
	 */
	public void showUserItem(final CustomListItem cli, final UserItem userItem, final boolean show) {
		// clear also drops listeners and actions on bottomTable, and alpha is reset to 1 so the
		// panel is fully visible even if something had faded it.
		bottomTable.clearChildren();
		bottomTable.clear();
		bottomTable.getColor().a = 1f;
		
		if (show) {
			Image aaa;
			boolean imageExists = true;
			// Same index rule as the list rows; imageExists is cleared when the id falls outside
			// items_images, which later skips the tint and blocks equipping in the equip handler.
			if (TextureManager.items_images.size() <= userItem.item.id - 1) {
				aaa = new Image(TextureManager.items_images.get(0).getDrawable());
				imageExists = false;
			} else if (userItem.item.type == ItemType.EGG) {
				Egg ig = (Egg) userItem.item;
				if (userItem.hacletime <= ig.hacletime * 0.05f) {
					aaa = new Image(TextureManager.skin.getSprite("egg6"));
				} else if (userItem.hacletime <= ig.hacletime * 0.15f) {
					aaa = new Image(TextureManager.skin.getSprite("egg5"));
				} else if (userItem.hacletime <= ig.hacletime * 0.3f) {
					aaa = new Image(TextureManager.skin.getSprite("egg4"));
				} else if (userItem.hacletime <= ig.hacletime * 0.5f) {
					aaa = new Image(TextureManager.skin.getSprite("egg3"));
				} else if (userItem.hacletime <= ig.hacletime * 0.7f) {
					aaa = new Image(TextureManager.skin.getSprite("egg2"));
				} else if (userItem.hacletime <= ig.hacletime * 0.9f) {
					aaa = new Image(TextureManager.skin.getSprite("egg1"));
				} else {
					aaa = new Image(TextureManager.skin.getSprite("egg0"));
				}
			} else {
				aaa = new Image(TextureManager.items_images.get(userItem.item.id - 1).getDrawable());
			}
			if (imageExists) {
				// Only run when id - 1 is a valid index, since the fallback image has no matching
				// tinted entry to copy from.
				aaa.setColor(TextureManager.items_images.get(userItem.item.id - 1).getColor());
			}
			
			Table nameWrapperTable = new Table();
			Label youHave = new Label(PocketLife.dict.get("you_have") + " " + userItem.value, TextureManager.label_14);
			
			if (userItem.item.type == ItemType.EGG) {
				if (userItem.hacletime <= 0f) {
					youHave.setText(PocketLife.dict.get("ready_to_hatch"));
				} else {
					long a = System.currentTimeMillis() + (long) userItem.hacletime - System.currentTimeMillis();
					youHave.setText(PocketLife.getTimeFromTimestamp(a, false, true) + " left");
				}
			} else if (userItem.item.type == ItemType.PET) {
				youHave.setText(userItem.getLevel() + " " + PocketLife.dict.get("level"));
			}
			String title = userItem.item.name;
			if (userItem.item.type == ItemType.PET) {
				title = userItem.name;
			}
			Label name = new Label(title, TextureManager.label_18);
			name.setWrap(true);
			name.setWidth(100 * SCALE_Y);
			nameWrapperTable.add(name).expand().left().top().width(150 * SCALE_Y);
			nameWrapperTable.row();
			nameWrapperTable.add(youHave).expand().left().top();
			
			Table itemDetails = new Table();
			// Width times 34*SCALE_Y/width is always 34*SCALE_Y, and the height gets the same
			// factor, so the aspect ratio is kept; with SCALE_Y of 1 a 68 by 102 image becomes 34
			// by 51.
			itemDetails.add(aaa)
					.size(aaa.getWidth() * (34f * SCALE_Y / aaa.getWidth()), aaa.getHeight() * (34f * SCALE_Y / aaa.getWidth()))
					.top().left().padTop(3 * SCALE_Y);
			itemDetails.add(nameWrapperTable).padLeft(5 * SCALE_Y).expandX().top().left();
			
			// Pet experience items show the amount of EXP they grant, read from the PetExp
			// subclass.
			if (userItem.item.type == ItemType.PETEXP) {
				Label exp = new Label(PocketLife.dict.get("gives") + " [#cc49db]" + ((PetExp) userItem.item).amount + " EXP",
						TextureManager.label_14);
				itemDetails.row();
				itemDetails.add(exp).colspan(2).left().padLeft(5 * SCALE_Y);
			}
			
			// Shows the pet's current EXP and how much more it needs: the EXP required for the
			// next level minus the current EXP, e.g. 500 needed for level 3 with 420 gained shows
			// 80.
			if (userItem.item.type == ItemType.PET) {
				Label expPet = new Label("[#7eed1b]" + userItem.exp + " EXP", TextureManager.label_14);
				itemDetails.row();
				itemDetails.add(expPet).colspan(2).left().padLeft(5 * SCALE_Y);
				
				Label nextLevel = new Label(
						PocketLife.dict.get("next_level_after") + " [#7eed1b]"
								+ (userItem.getExpForLevel(userItem.getLevel() + 1) - userItem.exp) + " EXP",
						TextureManager.label_14);
				itemDetails.row();
				itemDetails.add(nextLevel).colspan(2).left().padLeft(5 * SCALE_Y);
			}
			
			// Items with these two ids are cast to Head and their extra value is shown as a
			// multiplier.
			if (userItem.item.id == 63 || userItem.item.id == 64) {
				itemDetails.row();
				Label prestige = new Label(
						PocketLife.dict.get("decreases_chance_of_getting_criminal_points_by") + " " + ((Head) userItem.item).extra
								+ "x",
						TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(180 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(180 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			// Each furniture and sport type below adds one orange wrapped line with its extra
			// value, cast to int before it is printed.
			if (userItem.item.type == ItemType.STORAGE) {
				itemDetails.row();
				Label prestige = new Label("Increases inventory storage by " + (int) ((Storage) userItem.item).extra
						+ " when placed in property", TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.type == ItemType.FRIDGE) {
				itemDetails.row();
				Label prestige = new Label("Increases amount hunger given by " + (int) ((Fridge) userItem.item).extra
						+ "x when eating from fridge", TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.type == ItemType.BOOKSHELF) {
				itemDetails.row();
				Label prestige = new Label("Increases amount knowledge gotten by "
						+ (int) ((Bookshelf) userItem.item).extra + "x when reading from bookshelf", TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.type == ItemType.BED) {
				itemDetails.row();
				Label prestige = new Label("Increases amount energy gotten by " + (int) ((Bed) userItem.item).extra
						+ "x when sleeping in this bed", TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.type == ItemType.DESK) {
				itemDetails.row();
				Label prestige = new Label("You can craft on desk, its like an extra crafting slot in your house!",
						TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.type == ItemType.SPEED) {
				itemDetails.row();
				Label prestige = new Label("Increases energy level exp by " + (int) ((Speed) userItem.item).extra
						+ " when exercising", TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.type == ItemType.PUNCHING_BAG) {
				itemDetails.row();
				Label prestige = new Label("Increases hunger level exp by " + (int) ((PunchingBag) userItem.item).extra
						+ " when exercising", TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.type == ItemType.BARBELL) {
				itemDetails.row();
				Label prestige = new Label("Increases health level exp by " + (int) ((Barbell) userItem.item).extra
						+ " when exercising", TextureManager.label_14);
				prestige.setWrap(true);
				prestige.setColor(FlatColors.ORANGE);
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			// Each skill requirement line is red while the user's level in that skill is below the
			// requirement and green otherwise; a requirement of 0 hides the line. The equip
			// handler checks the same three levels.
			if (userItem.item.mining_level > 0) {
				itemDetails.row();
				Label prestige = new Label("* Requires " + userItem.item.mining_level + " or higher mining level",
						TextureManager.label_14);
				prestige.setWrap(true);
				
				if (PocketLife.user.getCraftLevel(CraftsTypes.MINING) < userItem.item.mining_level) {
					prestige.setColor(FlatColors.RED);
				} else {
					prestige.setColor(FlatColors.GREEN);
				}
				
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.fishing_level > 0) {
				itemDetails.row();
				Label prestige = new Label("* Requires " + userItem.item.fishing_level + " or higher fishing level",
						TextureManager.label_14);
				prestige.setWrap(true);
				
				if (PocketLife.user.getCraftLevel(CraftsTypes.FISHING) < userItem.item.fishing_level) {
					prestige.setColor(FlatColors.RED);
				} else {
					prestige.setColor(FlatColors.GREEN);
				}
				
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			if (userItem.item.woodcutting_level > 0) {
				itemDetails.row();
				Label prestige = new Label("* Requires " + userItem.item.woodcutting_level + " or higher woodcutting level",
						TextureManager.label_14);
				prestige.setWrap(true);
				
				if (PocketLife.user.getCraftLevel(CraftsTypes.WOODCUTTING) < userItem.item.woodcutting_level) {
					prestige.setColor(FlatColors.RED);
				} else {
					prestige.setColor(FlatColors.GREEN);
				}
				
				prestige.setWidth(190 * SCALE_Y);
				itemDetails.add(prestige).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
			}
			
			// Food items prefix the bonus header with their duration in minutes; each bonus line
			// is green for a positive amount and red for zero or below, shown as a whole percent,
			// e.g. 0.15 shows 15%.
			if (userItem.item.bonuses != null && !userItem.item.bonuses.isEmpty()) {
				itemDetails.row();
				String minutes = "";
				if (userItem.item.type == ItemType.FOOD) {
					minutes = ((Food) userItem.item).minutes + " " + PocketLife.dict.get("minutes") + " ";
				}
				Label bonuses = new Label(minutes + PocketLife.dict.get("bonuses") + ":", TextureManager.label_14);
				bonuses.setWrap(true);
				itemDetails.add(bonuses).colspan(2).width(190 * SCALE_Y).padTop(8 * SCALE_Y).padBottom(-3 * SCALE_Y);
				for (int i = 0; i < userItem.item.bonuses.size(); i++) {
					itemDetails.row();
					String scol = "";
					if (userItem.item.bonuses.get(i).amount > 0) {
						scol = IgnUtils.rgb2hex(FlatColors.GREEN);
					} else {
						scol = IgnUtils.rgb2hex(FlatColors.RED);
					}
					
					Label bonus = null;
					
					// Pets add a blue level bonus of amount × (level − 1) × 5%, printed with three
					// decimals; amount 0.1 at level 3 gives 0.1 × 2 × 0.05 × 100 = 1.000%. Level 1
					// pets get no extra part.
					if (userItem.item.type == ItemType.PET) {
						String level = "";
						if (userItem.getLevel() > 1) {
							level = IgnUtils.rgb2hex(FlatColors.BLUE) + " + "
									+ String.format("%.3f", (userItem.item.bonuses.get(i).amount * (userItem.getLevel() - 1) * 0.05f) * 100f)
									+ "%";
						}
						bonus = new Label(scol + " - " + userItem.item.bonuses.get(i).type.title + " bonus: "
								+ (int) (userItem.item.bonuses.get(i).amount * 100) + "%" + level, TextureManager.label_14);
					} else {
						bonus = new Label(scol + " - " + userItem.item.bonuses.get(i).type.title + " bonus: "
								+ (int) (userItem.item.bonuses.get(i).amount * 100) + "%", TextureManager.label_14);
					}
					
					// An enchant of the same type is appended to that bonus line in blue, so it is
					// not listed again in the enchant section.
					Bonus ench = userItem.getEnchantByType(userItem.item.bonuses.get(i).type);
					if (ench != null) {
						bonus.setText(
								bonus.getText() + IgnUtils.rgb2hex(FlatColors.BLUE) + " +" + (int) (ench.amount * 100) + "%");
					}
					bonus.setWrap(true);
					bonus.setWidth(190 * SCALE_Y);
					itemDetails.add(bonus).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
				}
			}
			// Lists only enchants whose type has no matching item bonus, since those were merged
			// into the bonus lines above; the header is added on the first listed enchant, so it
			// is absent when all were merged.
			if (userItem.enchants != null && !userItem.enchants.isEmpty()) {
				itemDetails.row();
				Label bonuses = new Label(PocketLife.dict.get("enchants") + ":", TextureManager.label_14);
				bonuses.setWrap(true);
				boolean exists = false;
				for (int i = 0; i < userItem.enchants.size(); i++) {
					if (userItem.checkIfBonusExistsForItem(userItem.enchants.get(i).type)) {
						continue;
					}
					if (!exists) {
						itemDetails.add(bonuses).colspan(2).width(190 * SCALE_Y).padTop(8 * SCALE_Y).padBottom(-3 * SCALE_Y);
						exists = true;
					}
					itemDetails.row();
					String scol = IgnUtils.rgb2hex(FlatColors.BLUE);
					Label bonus = new Label(
							scol + " - " + userItem.enchants.get(i).type.title + ": " + (int) (userItem.enchants.get(i).amount * 100)
									+ "%",
							TextureManager.label_14);
					bonus.setWrap(true);
					bonus.setWidth(190 * SCALE_Y);
					itemDetails.add(bonus).colspan(2).width(190 * SCALE_Y).padTop(5 * SCALE_Y);
				}
			}
			
			final Table actionsButtonsTable = new Table();
			// Every type gets at most one primary branch here; the sell and destroy buttons below
			// are added for all types.
			if (userItem.item.type == ItemType.FOOD) {
				final ProgressTextButton eat = new ProgressTextButton(PocketLife.dict.get("eat"), TextureManager.squareButton,
						170 * SCALE_Y);
				eat.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						if (GameScreen.dialogPopped()) {
							return;
						}
						
						// A running user action blocks starting another; the eat, use, read and
						// hatch buttons all check this.
						if (PocketLife.user.getAction() != null) {
							return;
						}
						
						Food food = ((Food) userItem.item);
						// Plain food starts a timed Eating action unless hunger is already full;
						// food with bonuses is consumed at once and adds a timed bonus instead.
						if (food.bonuses == null || food.bonuses.isEmpty()) {
							if (PocketLife.user.getHunger() == PocketLife.user.getFullHunger()) {
								GameScreen.showNotification(TextureManager.hungerIcon, FlatColors.RED,
										PocketLife.dict.get("your_hunger_is_full") + "!");
								return;
							}
							
							PocketLife.user.setAction(new Eating(PocketLife.user, userItem, 1));
							
							eat.setTime(food.timer);
						} else {
							// At most three timed bonuses can be active; the limit value is also
							// passed into the formatted message.
							if (PocketLife.user.getTimedBonuses().size() >= 3) {
								GameScreen.showNotification(TextureManager.errorIcon, FlatColors.RED,
										PocketLife.dict.format("you_cant_drink_more_than_x_energy_drinks", 3));
								return;
							}
							
							if (PocketLife.user.timedBonusExist(food.bonuses)) {
								GameScreen.showNotification(TextureManager.items_images.get(food.id - 1), FlatColors.RED,
										PocketLife.dict.get("you_cant_drink_the_same_energy_drinks_while_the_last_one_is_active")
												+ "!");
								return;
							}
							
							// The bonus duration is given in seconds, so a 15-minute drink becomes
							// 900.
							PocketLife.user.getTimedBonuses().add(new TimedBonuses(food.bonuses, food.minutes * 60, food));
							PocketLife.user.refreshAllBonuses();
							// Removes one from this stack right away, unlike the plain food path,
							// where consumption is left to the Eating action.
							PocketLife.user.addItem(userItem.item, -1);
							
							GameScreen.refreshFirstCloud = true;
						}
						
						refreshInventoryCapacity();
						
						youHave.setText(PocketLife.dict.get("you_have") + " " + userItem.value);
						cli.setSubtext(userItem.value + " " + PocketLife.dict.get("in_inventory"));
						
						// Once the stack is used up the list is rebuilt without it, and the
						// progress button is handed bottomTable.
						if (userItem.value <= 0) {
							setItemsByType(currentType);
							eat.setActionTable(bottomTable);
						}
						
						super.clicked(event, x, y);
					}
				});
				eat.setColor(FlatColors.GREEN);
				eat.getLabel().setColor(FlatColors.GREEN);
				actionsButtonsTable.add(eat).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
				actionsButtonsTable.row();
				
			} else if (userItem.item.type == ItemType.ANTIBIOTICS) {
				final ProgressTextButton use = new ProgressTextButton(PocketLife.dict.get("use"), TextureManager.squareButton,
						170 * SCALE_Y);
				use.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						if (GameScreen.dialogPopped()) {
							return;
						}
						
						if (PocketLife.user.getAction() != null) {
							return;
						}
						
						Antibiotics antibiotics = ((Antibiotics) userItem.item);
						
						// The antibiotic is consumed through a timed UseAntibiotic action for one
						// unit, and the button shows progress for the antibiotic's timer.
						PocketLife.user.setAction(new UseAntibiotic(PocketLife.user, userItem, 1));
						
						refreshInventoryCapacity();
						
						use.setTime(antibiotics.timer);
						
						youHave.setText(PocketLife.dict.get("you_have") + " " + userItem.value);
						cli.setSubtext(userItem.value + " " + PocketLife.dict.get("in_inventory"));
						
						if (userItem.value <= 0) {
							setItemsByType(currentType);
							use.setActionTable(bottomTable);
						}
						
						super.clicked(event, x, y);
					}
				});
				use.setColor(FlatColors.GREEN);
				use.getLabel().setColor(FlatColors.GREEN);
				actionsButtonsTable.add(use).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
				actionsButtonsTable.row();
				
			} else if (userItem.item.type == ItemType.HEAD || userItem.item.type == ItemType.SHIRT
					|| userItem.item.type == ItemType.PANTS || userItem.item.type == ItemType.EGG
					|| userItem.item.type == ItemType.PET || userItem.item.type == ItemType.WEAPON) {
				// itm is the item now worn in the slot matching this item's type; it stays null
				// for eggs and pets, which are compared through the pet slot instead.
				Item itm = null;
				if (userItem.item.type == ItemType.HEAD) {
					if (Character.getHead() != null) {
						itm = Character.getFace().item;
					}
				} else if (userItem.item.type == ItemType.SHIRT) {
					if (Character.getShirt() != null) {
						itm = Character.getShirt().item;
					}
				} else if (userItem.item.type == ItemType.PANTS) {
					if (Character.getPants() != null) {
						itm = Character.getPants().item;
					}
				} else if (userItem.item.type == ItemType.WEAPON) {
					if (Character.getWeapon() != null) {
						itm = Character.getWeapon().item;
					}
				}
				TextButton equip = null;
				if (userItem.item.type == ItemType.EGG || userItem.item.type == ItemType.PET) {
					// Pets and eggs are compared as user item entries rather than by item id, so
					// two entries of the same pet item are told apart.
					if (Character.getPet() != null && Character.getPet().equals(userItem)) {
						equip = new TextButton(PocketLife.dict.get("unequip"), TextureManager.squareButton);
					} else {
						equip = new TextButton(PocketLife.dict.get("equip"), TextureManager.squareButton);
					}
				} else {
					if (itm != null && itm.id == userItem.item.id) {
						equip = new TextButton(PocketLife.dict.get("unequip"), TextureManager.squareButton);
					} else {
						equip = new TextButton(PocketLife.dict.get("equip"), TextureManager.squareButton);
					}
				}
				
				// Copies into final locals because imageExists is reassigned above and so cannot
				// be captured by the anonymous listener.
				final boolean imageExis = imageExists;
				final TextButton btn = equip;
				equip.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						if (GameScreen.dialogPopped()) {
							return;
						}
						
						// All three skill requirements must be met before any slot changes; each
						// failing check shows its own notification and stops.
						if (userItem.item.fishing_level > PocketLife.user.getCraftLevel(CraftsTypes.FISHING)) {
							GameScreen.showNotification(TextureManager.crafts_fishing, FlatColors.RED,
									"Your fishing level is too low to use this item");
							return;
						}
						
						if (userItem.item.mining_level > PocketLife.user.getCraftLevel(CraftsTypes.MINING)) {
							GameScreen.showNotification(TextureManager.crafts_mining, FlatColors.RED,
									"Your mining level is too low to use this item");
							return;
						}
						
						if (userItem.item.woodcutting_level > PocketLife.user.getCraftLevel(CraftsTypes.WOODCUTTING)) {
							GameScreen.showNotification(TextureManager.crafts_woodcutting, FlatColors.RED,
									"Your woodcutting level is too low to use this item");
							return;
						}
						
						// Clicking an item already in its slot empties the slot, otherwise it
						// replaces whatever was there; the button text flips to match. Nothing
						// changes when the item has no image.
						if (userItem.item.type == ItemType.HEAD) {
							if (imageExis) {
								if (Character.getFace() != null && Character.getFace().item.id == userItem.item.id) {
									Character.setFace(null);
									btn.setText(PocketLife.dict.get("equip"));
								} else {
									Character.setFace(userItem);
									btn.setText(PocketLife.dict.get("unequip"));
								}
							}
						} else if (userItem.item.type == ItemType.SHIRT) {
							if (imageExis) {
								if (Character.getShirt() != null && Character.getShirt().item.id == userItem.item.id) {
									Character.setShirt(null);
									btn.setText(PocketLife.dict.get("equip"));
								} else {
									Character.setShirt(userItem);
									btn.setText(PocketLife.dict.get("unequip"));
								}
							}
						} else if (userItem.item.type == ItemType.PANTS) {
							if (imageExis) {
								if (Character.getPants() != null && Character.getPants().item.id == userItem.item.id) {
									Character.setPants(null);
									btn.setText(PocketLife.dict.get("equip"));
								} else {
									Character.setPants(userItem);
									btn.setText(PocketLife.dict.get("unequip"));
								}
							}
						} else if (userItem.item.type == ItemType.EGG || userItem.item.type == ItemType.PET) {
							if (imageExis) {
								if (Character.getPet() != null && Character.getPet().equals(userItem)) {
									Character.setPet(null);
									btn.setText(PocketLife.dict.get("equip"));
								} else {
									Character.setPet(userItem);
									btn.setText(PocketLife.dict.get("unequip"));
								}
							}
						} else if (userItem.item.type == ItemType.WEAPON) {
							if (imageExis) {
								if (Character.getWeapon() != null && Character.getWeapon().item.id == userItem.item.id) {
									Character.setWeapon(null);
									btn.setText(PocketLife.dict.get("equip"));
								} else {
									Character.setWeapon(userItem);
									btn.setText(PocketLife.dict.get("unequip"));
								}
							}
						}
						
						// Stats are refreshed after every click that passes the requirement
						// checks, including ones that changed nothing.
						Navigation.refreshStats();
						
						super.clicked(event, x, y);
					}
				});
				equip.setColor(FlatColors.GREEN);
				equip.getLabel().setColor(FlatColors.GREEN);
				actionsButtonsTable.add(equip).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
				actionsButtonsTable.row();
				
				if (userItem.item.type == ItemType.EGG) {
					// The hatch button only appears once the remaining hatch time has reached
					// zero, and it opens HatchEggMenu for this entry.
					if (userItem.hacletime <= 0f) {
						TextButton hatch = new TextButton(PocketLife.dict.get("hatch"), TextureManager.squareButton);
						hatch.addListener(new ClickListener() {
							@Override
							public void clicked(final InputEvent event, final float x, final float y) {
								if (GameScreen.dialogPopped()) {
									return;
								}
								
								if (PocketLife.user.getAction() != null) {
									return;
								}
								
								GameScreen.menu.setMenuOnTop(new HatchEggMenu(userItem), false, true);
								
								super.clicked(event, x, y);
							}
						});
						hatch.setColor(FlatColors.BLUE);
						hatch.getLabel().setColor(FlatColors.BLUE);
						actionsButtonsTable.add(hatch).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
						actionsButtonsTable.row();
					}
				}
				
				if (userItem.item.type == ItemType.PET) {
					TextButton rename = new TextButton(PocketLife.dict.get("rename"), TextureManager.squareButton);
					rename.addListener(new ClickListener() {
						@Override
						public void clicked(final InputEvent event, final float x, final float y) {
							if (GameScreen.dialogPopped()) {
								return;
							}
							
							// After renaming, the callback rebuilds the list and the panel so the
							// new name shows in both places.
							GameScreen.setDialogBox(new DialogPetRenaming(userItem, new Runnable() {
								
								@Override
								public void run() {
									setItemsByType(currentType);
									showUserItem(cli, userItem, show);
								}
							}));
							
							super.clicked(event, x, y);
						}
					});
					rename.setColor(FlatColors.BRONZE);
					rename.getLabel().setColor(FlatColors.BRONZE);
					actionsButtonsTable.add(rename).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
					actionsButtonsTable.row();
				}
				
				if (userItem.item.type == ItemType.PET) {
					TextButton walkPet = new TextButton(PocketLife.dict.get("take_a_walk"), TextureManager.squareButton);
					walkPet.addListener(new ClickListener() {
						@Override
						public void clicked(final InputEvent event, final float x, final float y) {
							if (GameScreen.dialogPopped()) {
								return;
							}
							
							if (userItem.item.type != ItemType.PET) {
								return;
							}
							
							// Walking needs at least 2 energy, and the walking menu opens only
							// when setAction accepts the new WalkingPet action.
							if (PocketLife.user.getEnergy() >= 2) {
								if (PocketLife.user.setAction(new WalkingPet(PocketLife.user, userItem))) {
									GameScreen.menu.setMenuOnTop(new WalkingPetMenu(null, null, null));
								}
							} else {
								GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED,
										PocketLife.dict.get("not_enough_energy_to_walk_your_pet") + "!");
							}
							
							super.clicked(event, x, y);
						}
					});
					walkPet.setColor(FlatColors.BLUE);
					walkPet.getLabel().setColor(FlatColors.BLUE);
					actionsButtonsTable.add(walkPet).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
					actionsButtonsTable.row();
				}
				
			} else if (userItem.item.type == ItemType.BOOK) {
				final ProgressTextButton read = new ProgressTextButton(PocketLife.dict.get("read"), TextureManager.squareButton,
						170 * SCALE_Y);
				read.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						if (GameScreen.dialogPopped()) {
							return;
						}
						
						if (PocketLife.user.getAction() != null) {
							return;
						}
						
						Book book = ((Book) userItem.item);
						
						// Reading starts a timed Reading action and shows progress for the book's
						// timer; the count labels are then refreshed as for food and antibiotics.
						PocketLife.user.setAction(new Reading(PocketLife.user, userItem));
						
						refreshInventoryCapacity();
						
						read.setTime(book.timer);
						
						youHave.setText(PocketLife.dict.get("you_have") + " " + userItem.value);
						cli.setSubtext(userItem.value + " " + PocketLife.dict.get("in_inventory"));
						
						if (userItem.value <= 0) {
							setItemsByType(currentType);
							read.setActionTable(bottomTable);
						}
						
						super.clicked(event, x, y);
					}
				});
				read.setColor(FlatColors.GREEN);
				read.getLabel().setColor(FlatColors.GREEN);
				actionsButtonsTable.add(read).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
				actionsButtonsTable.row();
			} else if (userItem.item.type == ItemType.PETEXP) {
				TextButton use = new TextButton("USE", TextureManager.squareButton);
				final PetExp petExp = (PetExp) userItem.item;
				use.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						
						// The dialog's callback updates both count labels and, once the stack is
						// empty, drops the row and clears the details panel.
						GameScreen.setDialogBox(new DialogUsePetLeaf(userItem, petExp, new Runnable() {
							
							@Override
							public void run() {
								youHave.setText(PocketLife.dict.get("you_have") + " " + userItem.value);
								cli.setSubtext(userItem.value + " " + PocketLife.dict.get("in_inventory"));
								
								if (userItem.value <= 0) {
									setItemsByType(currentType);
									bottomTable.clear();
								}
								refreshInventoryCapacity();
							}
						}));
						
						super.clicked(event, x, y);
					}
				});
				use.setColor(FlatColors.GREEN);
				use.getLabel().setColor(FlatColors.GREEN);
				actionsButtonsTable.add(use).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
				actionsButtonsTable.row();
			}
			
			final ShopItem shopItem = PocketLife.getShopItemByItem(userItem.item.id);
			// Selling is offered only for items that have a shop entry; after the sale dialog
			// completes, the list is rebuilt and the panel emptied.
			if (shopItem != null) {
				TextButton sell = new TextButton(PocketLife.dict.get("sell"), TextureManager.squareButton);
				sell.setColor(FlatColors.BLUE);
				sell.getLabel().setColor(FlatColors.BLUE);
				actionsButtonsTable.add(sell).width(170 * SCALE_Y).height(48 * SCALE_Y).padBottom(20 * SCALE_Y);
				actionsButtonsTable.row();
				sell.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						GameScreen.stage.addActor(new DialogSellItem(shopItem, userItem, new Runnable() {
							@Override
							public void run() {
								setItemsByType(currentType);
								refreshInventoryCapacity();
								
								showUserItem(cli, userItem, false);
							}
						}));
						
						super.clicked(event, x, y);
					}
				});
			}
			
			final TextButton destroy = new TextButton(PocketLife.dict.get("destroy"), TextureManager.squareButton);
			destroy.setColor(FlatColors.RED);
			destroy.getLabel().setColor(FlatColors.RED);
			actionsButtonsTable.add(destroy).width(170 * SCALE_Y).height(48 * SCALE_Y);
			
			// Lets the player choose how many units of a stackable item to destroy.
			final CounterField counterField = new CounterField(TextureManager.textFieldTrans, TextureManager.squareButton);
			counterField.setColor(FlatColors.RED);
			
			bottomTable.add(itemDetails).top().width(170 * SCALE_Y);
			bottomTable.add(actionsButtonsTable).padLeft(20 * SCALE_Y).top();
			
			final Table bottomRightDelete = new Table();
			final TextButton yes = new TextButton(PocketLife.dict.get("yes"), TextureManager.squareButton);
			final TextButton no = new TextButton(PocketLife.dict.get("no"), TextureManager.squareButton);
			
			// Confirms destruction. Eggs, pets and wearable or weapon entries are removed as a
			// whole entry, while other items lose the amount chosen in the counter. The list is
			// rebuilt and the confirmation row closed, and the panel is emptied once nothing of
			// the item is left.
			final ClickListener dis = new ClickListener() {
				@Override
				public void clicked(final InputEvent event, final float x, final float y) {
					if (GameScreen.dialogPopped()) {
						return;
					}
					
					if (userItem.item.type == ItemType.EGG || userItem.item.type == ItemType.PET
							|| userItem.item.type == ItemType.HEAD || userItem.item.type == ItemType.SHIRT
							|| userItem.item.type == ItemType.PANTS || userItem.item.type == ItemType.WEAPON) {
						PocketLife.user.removeItem(userItem);
					} else {
						// A zero amount just closes the confirmation without changing the
						// inventory.
						if (counterField.getAmount() == 0) {
							bottomRightDelete.remove();
							return;
						}
						PocketLife.user.addItem(userItem.item, -counterField.getAmount());
					}
					
					refreshInventoryCapacity();
					
					youHave.setText(PocketLife.dict.get("you_have") + " " + userItem.value);
					
					setItemsByType(currentType);
					bottomRightDelete.remove();
					
					if (userItem == null || userItem.value <= 0) {
						showUserItem(cli, userItem, false);
					}
					
					super.clicked(event, x, y);
				}
			};
			yes.addListener(dis);
			no.addListener(new ClickListener() {
				@Override
				public void clicked(final InputEvent event, final float x, final float y) {
					if (GameScreen.dialogPopped()) {
						return;
					}
					
					bottomRightDelete.remove();
					super.clicked(event, x, y);
				}
			});
			yes.setColor(FlatColors.RED);
			yes.getLabel().setColor(FlatColors.RED);
			no.setColor(FlatColors.RED);
			no.getLabel().setColor(FlatColors.RED);
			// Eggs and pets skip the amount counter, since the handler above removes the whole
			// entry for them.
			if (userItem.item.type != ItemType.EGG && userItem.item.type != ItemType.PET) {
				bottomRightDelete.add(counterField).width(74 * SCALE_Y).height(48 * SCALE_Y).colspan(2);
				bottomRightDelete.row();
			}
			bottomRightDelete.add(yes).width(84f * SCALE_Y).height(48f * SCALE_Y).expandX();
			bottomRightDelete.add(no).width(85f * SCALE_Y).height(48f * SCALE_Y).expandX();
			
			destroy.addListener(new ClickListener() {
				@Override
				public void clicked(final InputEvent event, final float x, final float y) {
					if (GameScreen.dialogPopped()) {
						return;
					}
					
					// Stops a second click from appending the confirmation row again while it is
					// already shown.
					if (actionsButtonsTable.getChildren().contains(bottomRightDelete, true)) {
						return;
					}
					actionsButtonsTable.row();
					actionsButtonsTable.add(bottomRightDelete).width(170f * SCALE_Y);
					
					super.clicked(event, x, y);
				}
			});
			
			// Only food without bonuses shows the hunger it restores; drinks with bonuses list
			// their bonuses above instead.
			if (userItem.item instanceof Food && userItem.item.bonuses == null) {
				final Food food = (Food) userItem.item;
				
				Table hungerTable = new Table();
				hungerTable.add(new Image(TextureManager.hungerIcon.getDrawable())).size(20 * SCALE_Y);
				Label hungerLabel = new Label(food.hunger + "", TextureManager.label_18);
				hungerLabel.setColor(FlatColors.GREEN);
				hungerTable.add(hungerLabel).padLeft(3 * SCALE_Y);
				
				itemDetails.row();
				itemDetails.add(hungerTable).colspan(2).padTop(10 * SCALE_Y);
			} else if (userItem.item instanceof Book) {
				final Book book = (Book) userItem.item;
				
				Table stats = new Table();
				
				Table intelToTable = new Table();
				// Each book stat gets an icon and value only when above zero, so a book giving
				// only charisma shows just that entry.
				if (book.intelligence > 0) {
					intelToTable.add(new Image(TextureManager.intelligenceIcon.getDrawable())).size(20 * SCALE_Y);
					Label intLabel = new Label(book.intelligence + "", TextureManager.label_18);
					intLabel.setColor(FlatColors.GREEN);
					intelToTable.add(intLabel).padLeft(3 * SCALE_Y);
				}
				
				Table charToTable = new Table();
				if (book.charisma > 0) {
					charToTable.add(new Image(TextureManager.charismaIcon.getDrawable())).size(20 * SCALE_Y);
					Label charLabel = new Label(book.charisma + "", TextureManager.label_18);
					charLabel.setColor(FlatColors.GREEN);
					charToTable.add(charLabel).padLeft(3 * SCALE_Y);
				}
				
				stats.add(intelToTable);
				stats.add(charToTable);
				
				itemDetails.row();
				itemDetails.add(stats).colspan(2).padTop(10 * SCALE_Y);
			}
		}
	}
	
	/**
	 * Marks the chosen category button by animating every other button to 85% width over 0.2
	 * seconds and the chosen one back to full size; height stays at 1 throughout. Relies on the
	 * transform set in the constructor.
	 */
	public void showRoman(final Button roman) {
		if (roman != roman1) {
			this.roman1.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman2) {
			this.roman2.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman3) {
			this.roman3.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman4) {
			this.roman4.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman5) {
			this.roman5.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman6) {
			this.roman6.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman7) {
			this.roman7.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman8) {
			this.roman8.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman9) {
			this.roman9.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman10) {
			this.roman10.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman11) {
			this.roman11.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		if (roman != roman12) {
			this.roman12.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
		}
		
		roman.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.fade));
	}
	
	/**
	 * Only delegates to the superclass; the menu has no per-frame logic of its own.
	 */
	@Override
	public void act(final float delta) {
		super.act(delta);
	}
	
	/**
	 * Only delegates to the superclass drawing.
	 */
	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
