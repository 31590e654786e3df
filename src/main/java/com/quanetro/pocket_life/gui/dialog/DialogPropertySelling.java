/*
 * Offers to sell a property for a value worked out from its h0 to h3 flags, with an optional extra
 * for its furniture. Both amounts are computed once when the dialog is built, and the accept
 * listener uses them. With the box ticked the furniture value is added to the payout; without it,
 * each piece of furniture goes back to the user's inventory. The property is then removed, the
 * main property is reassigned if needed, and the menus are refreshed.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.Menu;
import com.quanetro.pocket_life.gui.PropertyMenu;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.screens.GameScreen;

public class DialogPropertySelling extends DialogBox{

	public DialogPropertySelling(final PropertyMenu propertyMenu, final Property property) {
		super(PocketLife.dict.get("property_selling").toUpperCase());
		
		ImageTextButton butt_accept = new ImageTextButton(PocketLife.dict.get("accept").toUpperCase(), TextureManager.acceptButton);
		butt_accept.getImageCell().size(36 * PocketLife.SCALE_Y);
		ImageTextButton butt_cancel = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
		butt_cancel.getImageCell().size(36 * PocketLife.SCALE_Y);
	
		// Each of h0 and h1 adds 1500 and each of h2 and h3 adds 750, then the sum is scaled by
		// 0.9 and truncated; with h0 and h2 set this gives (1500+750)*0.9 = 2025.
		final int propertyValue = (int) ((1500 * (property.h0 ? 1 : 0) + 1500 * (property.h1 ? 1 : 0) + 750 * (property.h2 ? 1 : 0) + 750 * (property.h3 ? 1 : 0)) * 0.9f);
		int furnituresValue = 0;
		
		// Furniture with no shop item adds nothing. The int compound assignment truncates the
		// running sum, so a single item priced 100 adds 59.
		for(int i1 = 0; i1 < property.furnitures.size(); i1++){
			if(PocketLife.getShopItemByItem(property.furnitures.get(i1).furniture.id) != null) {
				furnituresValue += PocketLife.getShopItemByItem(property.furnitures.get(i1).furniture.id).price * 0.59999996f;
			}
		}
		
		// An effectively final copy lets the click listener read the total.
		final int finalFurnituresValue = furnituresValue;
		
		getContentTable().add(new Label(PocketLife.dict.get("your_property_is_valuated_at") + " [#317e0f]" + propertyValue + "$", TextureManager.label_14)).padTop(25 * PocketLife.SCALE_Y).left().center();
		getContentTable().row();

		final CheckBox sellFurnitures = new CheckBox(PocketLife.dict.format("sell_with_furnitures", property.furnitures.size()) + " [#317e0f](+" + furnituresValue + "$)", TextureManager.checkBoxStyle);
		sellFurnitures.setTransform(true);
		sellFurnitures.getLabelCell().padLeft(7 * PocketLife.SCALE_Y);
		getContentTable().add(sellFurnitures).pad(10 * PocketLife.SCALE_Y);
		getContentTable().row();
		
		Table butt_table = new Table();
		butt_table.add(butt_accept).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
		butt_table.add(butt_cancel).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
		getContentTable().add(butt_table);
		
		butt_accept.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				propertyMenu.showPropertyInfo(property, false);
				
				// Ticked: the furniture is sold along with the property. Unticked: only the base
				// value is paid and each furniture item is added back once.
				if(sellFurnitures.isChecked()) {
					PocketLife.user.increaseMoney(propertyValue + finalFurnituresValue);
					GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.GREEN, PocketLife.dict.format("you_have_sold_property_for", property.name, (propertyValue + finalFurnituresValue)) + "$");
				}else{
					PocketLife.user.increaseMoney(propertyValue);
					GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.GREEN, PocketLife.dict.format("you_have_sold_property_for", property.name, propertyValue) + "$");
					
					for(int i = 0; i < property.furnitures.size(); i++){
						PocketLife.user.addItem(property.furnitures.get(i).furniture, 1);
					}
				}
				
				PocketLife.user.getProperties().remove(property);
				
				// If the sold property was the main one and others remain, the first remaining one
				// becomes main; if none remain, the main property is left unchanged.
				if(property.equals(PocketLife.user.getMainProperty()) && !PocketLife.user.getProperties().isEmpty()){
					PocketLife.user.setMainProperty(PocketLife.user.getProperties().get(0));
				}
				
				propertyMenu.refreshPropertyList();
				Menu.refreshWorkHome();
				destroy();
	
				super.clicked(event, x, y);
			}
		});
		
		butt_cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				destroy();
				super.clicked(event, x, y);
			}
		});
	}
}
