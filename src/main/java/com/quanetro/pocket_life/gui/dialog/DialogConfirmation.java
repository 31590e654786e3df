/*
 * Generic yes/no dialog made of a title, an optional icon, an optional subtitle, a wrapped
 * message, and a button row with cancel on the left and accept on the right. Accept runs the
 * caller's Runnable and then calls destroy. Cancel only calls destroy.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DialogConfirmation extends DialogBox {

	public DialogConfirmation(String title, Drawable icon, String txt, final Runnable onAccept, String acceptTxt, String cancelTxt){
		// Passes an empty subtitle, which the main constructor treats as "no subtitle", so no
		// subtitle row is added.
		this(title, icon, "", txt, onAccept, acceptTxt, cancelTxt);
	}

	public DialogConfirmation(String title, Drawable icon, String subTitle, String txt, final Runnable onAccept, String acceptTxt, String cancelTxt){
		super(title);

		ImageTextButton accept = new ImageTextButton(acceptTxt.toUpperCase(), TextureManager.acceptButton);
		accept.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// onAccept must not be null. It runs before destroy, so if it throws, destroy is
				// never reached.
				onAccept.run();
				destroy();

				super.clicked(event, x, y);
			}
		});
		accept.getImageCell().size(36* PocketLife.SCALE_Y);
		ImageTextButton cancel = new ImageTextButton(cancelTxt.toUpperCase(), TextureManager.cancelButton);
		cancel.getImageCell().size(36* PocketLife.SCALE_Y);

		if(icon != null) {
			Image img = new Image(icon);
			// Scales the icon to a height of 64*SCALE_Y and keeps its aspect ratio. For example, a
			// 100x200 image with SCALE_Y 1 gives scale 0.32 and a 32x64 cell.
			float scale = (float) ((64) * PocketLife.SCALE_Y) / img.getHeight();
			getContentTable().add(img).size(img.getWidth()*scale, img.getHeight()*scale).pad(5*PocketLife.SCALE_Y);
			getContentTable().row();
		}

		// subTitle must not be null; an empty string means skip this row. acceptTxt and cancelTxt
		// must also be non-null because toUpperCase is called on them.
		if(!subTitle.isEmpty()){
			// [#000000] is a libGDX color markup tag for black. It takes effect when the label's
			// font has markup enabled.
			Label subL = new Label("[#000000]" + subTitle, TextureManager.label_24);
			subL.setAlignment(Align.center);
			subL.setWrap(true);
			getContentTable().add(subL).expand().fill().center().padBottom(4*PocketLife.SCALE_Y);
			getContentTable().row();
		}

		Label l = new Label("[#000000]" + txt, TextureManager.label_18);
		l.setAlignment(Align.center);
		l.setWrap(true);
		getContentTable().add(l).expand().fill().center().padTop(6*PocketLife.SCALE_Y);

		getContentTable().row();

		Table lastTable = new Table();
		lastTable.add(cancel).expand().fill().height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);
		lastTable.add(accept).expand().fill().height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);

		getContentTable().add(lastTable).expand().fill();

		cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				destroy();

				super.clicked(event, x, y);
			}
		});

	}

}
