/*
 * Builds a property menu with two views that take turns inside the menu's content table. The list
 * view has a vertically scrolling, single-selection list of the user's properties, a buy button
 * and a bottom panel; the purchase view has four house buttons that feed a running price. Each
 * swap between views fades the content out over 0.35 seconds, clears it, adds the other holder
 * table and fades it back in. Checking a list item fills the bottom panel with that property's
 * details and actions, while unchecking it calls bottomTableAllBills. A purchase deducts the
 * shared price from the user's money, adds a Property built from the four buttons' checked states
 * and rebuilds the list.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.dialog.DialogPropertyName;
import com.quanetro.pocket_life.gui.dialog.DialogPropertySelling;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class PropertyMenu extends MenuOnTop {

	/**
	 * One-element array holding the price total of the purchase view, so the same array object can
	 * be handed to all four HouseUpgradeButtons and read by the buy listener. It is static and is
	 * replaced by a fresh array each time a PropertyMenu is constructed.
	 */
	public static int newPropertyPrice[];

	private ItemType currentType;
	private ScrollPane scrollPane;
	private Table bottomTable;

	/**
	 * Rows of the scrolling property list; refreshPropertyList rebuilds them.
	 */
	private Table items = new Table();

	private ButtonGroup<CustomListItem> itms = new ButtonGroup<>();

	public PropertyMenu(String header, String text, ImageButton.ImageButtonStyle buttonStyle) {
		super(header, text, buttonStyle);

		// At most one item can be checked, and with a minimum of zero, clicking the checked item
		// unchecks it, which sends show=false to showPropertyInfo.
		itms.setMaxCheckCount(1);
		itms.setMinCheckCount(0);

		refreshPropertyList();

		scrollPane = new ScrollPane(items, TextureManager.scrollPaneStyle);

		scrollPane.setFadeScrollBars(false);
		// The first argument disables horizontal scrolling, so the list scrolls only vertically.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFillParent(false);
		scrollPane.setWidth(420 * PocketLife.SCALE_Y);
		scrollPane.setHeight(350 * PocketLife.SCALE_Y);

		bottomTable = new Table();
		bottomTable.setTransform(true);

		final Table contentHolderList = new Table();

		// Every size and pad in this menu is multiplied by SCALE_Y, widths included, so the layout
		// keeps its proportions as it scales.
		contentHolderList.add(scrollPane).width(420 * PocketLife.SCALE_Y).height(350 * PocketLife.SCALE_Y).padRight(75 * PocketLife.SCALE_Y).padTop(20 * PocketLife.SCALE_Y).top();
		contentHolderList.row();
		TextButton buyPropertyButton = new TextButton(PocketLife.dict.get("buy_property"), TextureManager.squareButton);

		contentHolderList.add(buyPropertyButton).width(420 * PocketLife.SCALE_Y).height(48 * PocketLife.SCALE_Y).padBottom(20 * PocketLife.SCALE_Y).padRight(40 * PocketLife.SCALE_Y);

		contentHolderList.row();
		contentHolderList.add(bottomTable).padRight(40 * PocketLife.SCALE_Y).expand().top().padTop(25 * PocketLife.SCALE_Y);

		final Table contentHolderBuyProperty = new Table();

		final Label totalPay = new Label("$0", TextureManager.label_24);

		// Starts at zero; buyPropertyButton zeroes it again each time the purchase view opens.
		newPropertyPrice = new int[1];
		newPropertyPrice[0] = 0;

		// Each house button gets its price (1500 for the first two, 750 for the last two), the
		// total label and the shared price array, and starts at 40% alpha.
		final Button house0Button = new HouseUpgradeButton(TextureManager.house0, 1500, false, totalPay, newPropertyPrice);
		house0Button.getColor().a = 0.40f;

		final Button house1Button = new HouseUpgradeButton(TextureManager.house1, 1500, false, totalPay, newPropertyPrice);
		house1Button.getColor().a = 0.40f;

		final Button house2Button = new HouseUpgradeButton(TextureManager.house2, 750, false, totalPay, newPropertyPrice);
		house2Button.getColor().a = 0.40f;

		final Button house3Button = new HouseUpgradeButton(TextureManager.house3, 750, false, totalPay, newPropertyPrice);
		house3Button.getColor().a = 0.40f;

		final TextButton buyButton = new TextButton(PocketLife.dict.get("buy_property") + "!", TextureManager.squareButton);
		buyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A total of zero is refused with a notification before any money is compared.
				if (newPropertyPrice[0] == 0) {
					GameScreen.showNotification(new Image(TextureManager.propertyButton.imageUp), FlatColors.RED, PocketLife.dict.get("you_need_to_select_at_least_one_room"));
					return;
				}
				// Money equal to the total is enough: with a total of 2250 and money of 2250, the
				// purchase goes through and money drops to 0.
				if (PocketLife.user.getMoney() >= newPropertyPrice[0]) {
					GameScreen.showNotification(new Image(TextureManager.propertyButton.imageUp), FlatColors.GREEN, PocketLife.dict.get("you_have_bought_new_property_for") + " " + newPropertyPrice[0] + "$");
					PocketLife.user.increaseMoney(-newPropertyPrice[0]);
					Random random = new Random();
					// The name gets a random suffix from 0 to 999, and the four booleans record
					// which house buttons were checked at purchase time.
					PocketLife.user.getProperties().add(new Property(PocketLife.dict.get("property") + " #" + random.nextInt(1000), house0Button.isChecked(), house1Button.isChecked(), house2Button.isChecked(), house3Button.isChecked()));
					// A size of at most one right after the add means this was the user's first
					// property, so it becomes the main property.
					if(PocketLife.user.getProperties().size() <= 1){
						PocketLife.user.setMainProperty(PocketLife.user.getProperties().get(0));
					}

					// The list is rebuilt before the fade starts, so the new property is already
					// there when the list view returns.
					PropertyMenu.this.refreshPropertyList();
					Menu.refreshWorkHome();
					PropertyMenu.this.getContent().addAction(new SequenceAction(Actions.fadeOut(0.35f, Interpolation.fade), Actions.run(new Runnable() {
						@Override
						public void run() {
							PropertyMenu.this.getContent().clear();

							PropertyMenu.this.getContent().add(contentHolderList).expand().top();

							PropertyMenu.this.getContent().addAction(Actions.fadeIn(0.35f, Interpolation.fade));
						}
					})));
				} else {
					// Shows current money against the required total, for example "(900/1500)".
					GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money") + "! (" + PocketLife.user.getMoney() + "/" + newPropertyPrice[0] + ")");
				}
				super.clicked(event, x, y);
			}
		});
		buyButton.setColor(FlatColors.GREEN);
		buyButton.getLabel().setColor(FlatColors.GREEN);

		TextButton cancelButton = new TextButton(PocketLife.dict.get("dont_buy") + "!", TextureManager.squareButton);
		cancelButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignored while a dialog is open; buyPropertyButton and the list items use the
				// same guard.
				if (GameScreen.dialogPopped()) return;
				PropertyMenu.this.getContent().addAction(new SequenceAction(Actions.fadeOut(0.35f, Interpolation.fade), Actions.run(new Runnable() {
					@Override
					public void run() {
						PropertyMenu.this.getContent().clear();

						PropertyMenu.this.getContent().add(contentHolderList).expand().top();

						PropertyMenu.this.getContent().addAction(Actions.fadeIn(0.35f, Interpolation.fade));
					}
				})));
				super.clicked(event, x, y);
			}
		});

		buyPropertyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (GameScreen.dialogPopped()) return;
				PropertyMenu.this.getContent().addAction(new SequenceAction(Actions.fadeOut(0.35f, Interpolation.fade), Actions.run(new Runnable() {
					@Override
					public void run() {
						PropertyMenu.this.getContent().clear();

						// Unlike the list view, the purchase view is added without expand or top
						// alignment.
						PropertyMenu.this.getContent().add(contentHolderBuyProperty);

						house0Button.setChecked(false);
						house1Button.setChecked(false);
						house2Button.setChecked(false);
						house3Button.setChecked(false);
						// Zeroed after the four unchecks, so the total starts at zero whatever
						// those setChecked calls set off in the buttons.
						newPropertyPrice[0] = 0;
						totalPay.setText(PocketLife.dict.get("total_pay") + ": $" + newPropertyPrice[0]);

						PropertyMenu.this.getContent().addAction(Actions.fadeIn(0.35f, Interpolation.fade));
					}
				})));
				super.clicked(event, x, y);
			}
		});

		cancelButton.setColor(FlatColors.RED);
		cancelButton.getLabel().setColor(FlatColors.RED);

		// Each house button is sized from its own width and height times SCALE_Y, truncated to
		// int. Right and left alignment in the 2x2 grid pushes each pair toward the middle.
		contentHolderBuyProperty.add(house0Button).size((int)(house0Button.getWidth() * PocketLife.SCALE_Y), (int)(house0Button.getHeight() * PocketLife.SCALE_Y)).right().padTop(200 * PocketLife.SCALE_Y);
		contentHolderBuyProperty.add(house1Button).size((int)(house1Button.getWidth() * PocketLife.SCALE_Y), (int)(house1Button.getHeight() * PocketLife.SCALE_Y)).padRight(80 * PocketLife.SCALE_Y).left().padTop(200 * PocketLife.SCALE_Y);
		contentHolderBuyProperty.row();
		contentHolderBuyProperty.add(house2Button).size((int)(house2Button.getWidth() * PocketLife.SCALE_Y), (int)(house2Button.getHeight() * PocketLife.SCALE_Y)).right();
		contentHolderBuyProperty.add(house3Button).size((int)(house3Button.getWidth() * PocketLife.SCALE_Y), (int)(house3Button.getHeight() * PocketLife.SCALE_Y)).padRight(80 * PocketLife.SCALE_Y).left();
		contentHolderBuyProperty.row();
		// Colspan 2 centres the total and both action buttons under the two-column house grid.
		contentHolderBuyProperty.add(totalPay).colspan(2).padTop(20 * PocketLife.SCALE_Y).padRight(76 * PocketLife.SCALE_Y);
		contentHolderBuyProperty.row();
		contentHolderBuyProperty.add(buyButton).width(300 * PocketLife.SCALE_Y).height(64 * PocketLife.SCALE_Y).colspan(2).padTop(10 * PocketLife.SCALE_Y).padRight(76 * PocketLife.SCALE_Y);
		contentHolderBuyProperty.row();
		contentHolderBuyProperty.add(cancelButton).width(300 * PocketLife.SCALE_Y).height(64 * PocketLife.SCALE_Y).colspan(2).padTop(20 * PocketLife.SCALE_Y).padRight(76 * PocketLife.SCALE_Y);

		// The list view is the one shown when the menu opens.
		getContent().add(contentHolderList).expand().top();

		// The bills panel is filled only when the user owns at least one property.
		if(!PocketLife.user.getProperties().isEmpty()) bottomTableAllBills();
	}

	public void refreshPropertyList(){
		items.clear();
		// The group is cleared along with the table, so items from the old list don't stay in the
		// single-selection group.
		itms.clear();

		for (int i = 0; i < PocketLife.user.getProperties().size(); i++) {
			final Property property = PocketLife.user.getProperties().get(i);

			Image propertyPrivateImage = TextureManager.property_private;
			// Fills in a missing main property with the first property. The check sits inside the
			// loop, so it runs only when at least one property exists.
			if(PocketLife.user.getMainProperty() == null)
				PocketLife.user.setMainProperty(PocketLife.user.getProperties().get(0));

			// The second text is the main_property label for the property equal to the main one
			// and empty for every other.
			final CustomListItem item = new CustomListItem(property.name, PocketLife.user.getMainProperty().equals(property) ? PocketLife.dict.get("main_property") : "", propertyPrivateImage);
			item.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (GameScreen.dialogPopped()) return;
					super.clicked(event, x, y);
					// Button's own click listener was added first and has already toggled the
					// item, so isChecked reflects this click: checked shows this property,
					// unchecked falls back to the bills panel.
					showPropertyInfo(property, item.isChecked());
				}
			});

			itms.add(item);
			items.add(item).width(420 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y).top();
			items.row();
		}

		// With no properties the loop adds nothing, so a faded centred label stands in for the
		// list.
		if (items.getChildren().size == 0) {
			Label emptyLabel = new Label(PocketLife.dict.get("you_dont_have_any_property"), TextureManager.label_18);
			emptyLabel.setAlignment(Align.center);
			emptyLabel.getColor().a = 0.35f;
			items.add(emptyLabel);
		}
	}

	public void showPropertyInfo(final Property property, final boolean show) {
		bottomTable.clearChildren();
		// clearChildren removes the actors; clear also drops the table's actions and listeners.
		// Alpha is then set back to fully opaque.
		bottomTable.clear();
		bottomTable.getColor().a = 1;

		if (show) {

			// A new Image from the shared drawable, because adding the shared TextureManager actor
			// here would take it out of its current parent.
			Image propertyImage = new Image(TextureManager.property_private.getDrawable());
			Table nameTable = new Table();

			nameTable.add(new Label(property.name, TextureManager.label_18)).expand().left().padTop(11 * PocketLife.SCALE_Y);

			Table infoTable = new Table();
			// Scales the icon to 34*SCALE_Y wide while keeping its aspect ratio: with a
			// 68-pixel-wide image and SCALE_Y of 1, scale is 0.5, so it is drawn at 34 by half its
			// height.
			float scale = 34 * PocketLife.SCALE_Y / propertyImage.getWidth();
			infoTable.add(propertyImage).size(propertyImage.getWidth() * scale, propertyImage.getHeight() * scale).top().left().padTop(3 * PocketLife.SCALE_Y);
			infoTable.add(nameTable).padLeft(5 * PocketLife.SCALE_Y).expandX().top().left();
			infoTable.row();
			// The [#FFFFFF] tags are libGDX colour markup that switch the following text back to
			// white; the upgrade count is shown out of 4, one per house option.
			infoTable.add(new Label("[#FFFFFF]" + PocketLife.dict.get("upgrades") + ": " + IgnUtils.rgb2hex(FlatColors.RED) + property.howMuchUpgraded() + "[#FFFFFF]/" + IgnUtils.rgb2hex(FlatColors.GREEN) + "4 [#FFFFFF]", TextureManager.label_14))
					.expand().left().padTop(11 * PocketLife.SCALE_Y).padLeft(6 * PocketLife.SCALE_Y).colspan(2);

			Table actionsTable = new Table();

			TextButton renameButton = new TextButton(PocketLife.dict.get("rename").toUpperCase(), TextureManager.squareButton);
			renameButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (GameScreen.dialogPopped()) return;
					// getPropertyMenu is used because inside this anonymous listener "this" refers
					// to the listener, not the menu.
					GameScreen.setDialogBox(new DialogPropertyName(getPropertyMenu(), property));
					super.clicked(event, x, y);
				}
			});

			TextButton enterButton = new TextButton(PocketLife.dict.get("enter").toUpperCase(), TextureManager.squareButton);
			enterButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (GameScreen.dialogPopped()) return;
					// Opens the property's interior as the new top menu.
					GameScreen.menu.setMenuOnTop(new InteriorMenu(property, false), false, true);
					super.clicked(event, x, y);
				}
			});

			TextButton setMainButton = new TextButton(PocketLife.dict.get("set_as_main").toUpperCase(), TextureManager.squareButton);
			setMainButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// This button has no dialog guard. It sets the main property, updates the home
					// name, rebuilds the list so the main label moves, then redraws this panel,
					// which now leaves out the set-as-main button.
					PocketLife.user.setMainProperty(property);
					Menu.setHomeNameText();
					refreshPropertyList();
					showPropertyInfo(property, show);
					super.clicked(event, x, y);
				}
			});

			TextButton sellButton = new TextButton(PocketLife.dict.get("sell").toUpperCase(), TextureManager.squareButton);
			sellButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (GameScreen.dialogPopped()) return;
					// Selling goes through a dialog that receives this menu and the property.
					GameScreen.setDialogBox(new DialogPropertySelling(getPropertyMenu(), property));
					super.clicked(event, x, y);
				}
			});

			actionsTable.add(renameButton).width(170 * PocketLife.SCALE_Y).height(48 * PocketLife.SCALE_Y);
			actionsTable.row();
			actionsTable.add(enterButton).width(170 * PocketLife.SCALE_Y).height(48 * PocketLife.SCALE_Y).padTop(10 * PocketLife.SCALE_Y);
			actionsTable.row();
			// Compares with equals() as the list label does, so only the main property itself
			// hides this button.
			if(!PocketLife.user.getMainProperty().equals(property)){
				actionsTable.add(setMainButton).width(170 * PocketLife.SCALE_Y).height(48 * PocketLife.SCALE_Y).padTop(10 * PocketLife.SCALE_Y);
				actionsTable.row();
			}
			actionsTable.add(sellButton).width(170 * PocketLife.SCALE_Y).height(48 * PocketLife.SCALE_Y).padTop(10 * PocketLife.SCALE_Y);

			bottomTable.add(infoTable).top().width(170 * PocketLife.SCALE_Y);
			// Info on the left at a fixed width, and the action buttons in a column to its right.
			bottomTable.add(actionsTable).padLeft(20 * PocketLife.SCALE_Y).top();

		} else {
			bottomTableAllBills();
		}
	}

	public void bottomTableAllBills(){
		// Builds a fixed-text bills summary, coloured with the same markup as the upgrades label,
		// and a table holding a pay-bills button.
		Table billsDescriptionTable = new Table();

		billsDescriptionTable.add(new Label(IgnUtils.rgb2hex(FlatColors.ORANGE) + "18.24kWh[#FFFFFF]/hour\n" + IgnUtils.rgb2hex(FlatColors.GREEN) +
				"0.12$[#FFFFFF]/kWh\n" +
				"Unpaid: " + IgnUtils.rgb2hex(FlatColors.RED) + "1489161kWh\n" +
				"[#FFFFFF]Pay: " + IgnUtils.rgb2hex(FlatColors.GREEN) + "498161$\n", TextureManager.label_14))
				.expand().left().padLeft(6 * PocketLife.SCALE_Y);

		Table payBillsTable = new Table();

		payBillsTable.add(new TextButton("PAY BILLS", TextureManager.squareButton)).width(170 * PocketLife.SCALE_Y).height(100 * PocketLife.SCALE_Y);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	/**
	 * Returns this menu, for the anonymous listeners that need it as an argument.
	 */
	public PropertyMenu getPropertyMenu() {
		return this;
	}
}
