/*
 * Lets the player rename a pet item through a field that starts with the current name, refuses
 * spaces and allows 24 characters. Confirm strips colons and checks that the length is 3 to 24,
 * showing a red notice with the item's image if it is not. Otherwise it stores the name, runs the
 * caller's callback and closes. Cancel closes without changing anything.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.AuthTextField;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.screens.GameScreen;

public class DialogPetRenaming extends DialogBox{

	/**
	 * runnable is called only after a valid name is written to userItem, so the caller sees the
	 * new name.
	 */
	public DialogPetRenaming(final UserItem userItem, final Runnable runnable) {
		super(PocketLife.dict.get("rename_pet").toUpperCase());
		
		final AuthTextField afld_petName = new AuthTextField("", TextureManager.textField, null);
		afld_petName.setText(userItem.name);
		afld_petName.noSpaces = true;
		afld_petName.setMaxLength(24);
		
		ImageTextButton butt_confirm = new ImageTextButton(PocketLife.dict.get("confirm").toUpperCase(), TextureManager.acceptButton);
		butt_confirm.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Colons are removed before the length checks, so "ab:" becomes "ab" and is
				// rejected as too short.
				String typed = afld_petName.getText().replaceAll(":", "");
				
				if(typed.isEmpty() || typed.length() < 3) {
					// The notice image is looked up at the item id minus one.
					GameScreen.showNotification(TextureManager.items_images.get(userItem.item.id - 1).getDrawable(), FlatColors.RED, PocketLife.dict.format("name_cant_be_shorter_then_x_letters", "3"));
					return;
				}
				
				if(typed.length() > 24){
					GameScreen.showNotification(TextureManager.items_images.get(userItem.item.id - 1).getDrawable(), FlatColors.RED, PocketLife.dict.format("name_cant_be_longer_then_x_letters", "24"));
					return;
				}
				
				// The name is assigned before runnable.run() and destroy(), so the callback runs
				// while the dialog is still open.
				userItem.name = typed;
				runnable.run();
				
				destroy();
				
				super.clicked(event, x, y);
			}
		});
		
		butt_confirm.getImageCell().size(36 * PocketLife.SCALE_Y);
		
		ImageTextButton butt_cancel = new ImageTextButton(PocketLife.dict.get("cancel"), TextureManager.cancelButton);
		butt_cancel.getImageCell().size(36 * PocketLife.SCALE_Y);
		
		getContentTable().add(afld_petName).fillX().expandX().height(69 * PocketLife.SCALE_Y).padTop(6 * PocketLife.SCALE_Y);
		getContentTable().row();
	
		Table butt_table = new Table();
		butt_table.add(butt_cancel).expand().fill().height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
		butt_table.add(butt_confirm).expand().fill().height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
		getContentTable().add(butt_table).expand().fill();
		
		butt_cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				destroy();
				super.clicked(event, x, y);
			}
		});
	}
}
