/*
 * Renames a property. The dialog shows its current name above an empty centred field that uses
 * NoDoubleDotFilter. Accept needs at least 4 characters; on success it writes the name, refreshes
 * the property list, the info panel and the work and home menus, then closes. Cancel only closes.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.Menu;
import com.quanetro.pocket_life.gui.NoDoubleDotFilter;
import com.quanetro.pocket_life.gui.PropertyMenu;
import com.quanetro.pocket_life.property.Property;

public class DialogPropertyName extends DialogBox{
	
	public DialogPropertyName(final PropertyMenu propertyMenu, final Property property) {
		super(PocketLife.dict.get("property_name").toUpperCase());
		
		ImageTextButton butt_accept = new ImageTextButton(PocketLife.dict.get("accept").toUpperCase(), TextureManager.acceptButton);
		butt_accept.getImageCell().size(36 * PocketLife.SCALE_Y);
		ImageTextButton butt_cancel = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
		butt_cancel.getImageCell().size(36 * PocketLife.SCALE_Y);
		
		getContentTable().add(new Label(PocketLife.dict.get("rename_property") + " '" + property.name + "'", TextureManager.label_14)).padTop(25 * PocketLife.SCALE_Y).left().center();
		getContentTable().row();
		
		final TextField propertyName = new TextField("", TextureManager.textFieldTrans);
		propertyName.setTextFieldFilter(new NoDoubleDotFilter());
		propertyName.setMessageText(PocketLife.dict.get("super_cool_property_name"));
		propertyName.setAlignment(Align.center);
		getContentTable().add(propertyName).width(410 * PocketLife.SCALE_Y).height(64 * PocketLife.SCALE_Y).padTop(2 * PocketLife.SCALE_Y);
		getContentTable().row();
		
		Table butt_table = new Table();
		butt_table.add(butt_accept).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
		butt_table.add(butt_cancel).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
		getContentTable().add(butt_table);
		
		butt_accept.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				// Unfocusing and clearing the field lets the upper-cased 4-character hint show as
				// the message text, since a TextField shows that text only when it is empty and
				// not focused.
				if(propertyName.getText().length() < 4){
					getStage().unfocusAll();
					propertyName.setText("");
					propertyName.setMessageText(PocketLife.dict.format("must_contain_atleast_x_characters", 4).toUpperCase());
					return;
				}
				
				// The name is set before the refreshes so the list and the info panel show it.
				property.name = propertyName.getText();
				propertyMenu.refreshPropertyList();
				propertyMenu.showPropertyInfo(property, true);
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
