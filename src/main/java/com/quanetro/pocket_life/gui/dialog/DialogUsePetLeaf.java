/*
 * Builds a confirmation dialog for spending pet-experience items on the equipped pet. The
 * constructor picks and scales an item picture and explains the gain per unit. A CounterField's
 * change callback recomputes the total EXP preview. The use button checks for an equipped pet and
 * enough stock, adds experience, deducts the items through the user, then runs the caller's
 * runnable and destroys the dialog. Cancel only destroys it.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.CounterField;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.PetExp;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.screens.GameScreen;

public class DialogUsePetLeaf extends DialogBox
{

	public DialogUsePetLeaf(final UserItem userItem, final PetExp petExp, final Runnable runnable)
	{
		super(PocketLife.dict.get("use") + " " + userItem.item.name);
		Image image;

		// Item ids are 1-based indexes into items_images. When the id reaches past the list, the
		// first image is shown and no tint is applied.
		if (TextureManager.items_images.size() <= userItem.item.id - 1)
		{
			image = new Image(TextureManager.items_images.get(0).getDrawable());
		}
		else
		{
			// Eggs show a hatching stage from the remaining hacletime compared with the egg's full
			// hacletime. For example, with a full time of 100 and 40 remaining, the 0.3 test fails
			// but the 0.5 test passes, giving egg3. The closer the remaining time gets to zero,
			// the higher the stage number.
			if (userItem.item.type == ItemType.EGG)
			{
				if (userItem.hacletime <= ((Egg) userItem.item).hacletime * 0.05f)
				{
					image = new Image(TextureManager.skin.getSprite("egg6"));
				}
				else if (userItem.hacletime <= ((Egg) userItem.item).hacletime * 0.15f)
				{
					image = new Image(TextureManager.skin.getSprite("egg5"));
				}
				else if (userItem.hacletime <= ((Egg) userItem.item).hacletime * 0.3f)
				{
					image = new Image(TextureManager.skin.getSprite("egg4"));
				}
				else if (userItem.hacletime <= ((Egg) userItem.item).hacletime * 0.5f)
				{
					image = new Image(TextureManager.skin.getSprite("egg3"));
				}
				else if (userItem.hacletime <= ((Egg) userItem.item).hacletime * 0.7f)
				{
					image = new Image(TextureManager.skin.getSprite("egg2"));
				}
				else if (userItem.hacletime <= ((Egg) userItem.item).hacletime * 0.9f)
				{
					image = new Image(TextureManager.skin.getSprite("egg1"));
				}
				else
				{
					image = new Image(TextureManager.skin.getSprite("egg0"));
				}
			}
			else
			{
				image = new Image(TextureManager.items_images.get(userItem.item.id - 1).getDrawable());
			}
			// The tint comes from the list entry for this id even when an egg sprite was chosen.
			image.setColor(TextureManager.items_images.get(userItem.item.id - 1).getColor());
		}
		// Scales the image so its width becomes 64 * SCALE_Y, keeping the aspect ratio. With
		// SCALE_Y 1, a 128x96 image gets scale 0.5 and is shown at 64x48.
		final float scale = PocketLife.SCALE_Y * 64 / image.getWidth();
		getContentTable().add(image).size(image.getWidth() * scale, image.getHeight() * scale).pad(PocketLife.SCALE_Y * 10);
		getContentTable().row();
		Label label = new Label("Do you really want to use " + IgnUtils.rgb2hex(FlatColors.P_GREEN) + userItem.item.name + " [#FFFFFF]on your currently equiped pet ?\nExp gain per unit: " + IgnUtils.rgb2hex(FlatColors.RED) + petExp.amount + " EXP", TextureManager.label_18);
		label.setWrap(true);
		label.setAlignment(Align.center);
		getContentTable().add(label).expandX().fillX().pad(PocketLife.SCALE_Y * 6);
		getContentTable().row();

		final Label label_text = new Label("After using you will get:", TextureManager.label_18);
		label_text.setWrap(true);
		label_text.setAlignment(Align.center);
		// Shows 0 EXP until the counter's runnable first fires and rewrites it.
		final Label label_text3 = new Label("0 EXP", TextureManager.label_24);
		label_text3.setWrap(true);
		label_text3.setColor(FlatColors.RED);
		label_text3.setAlignment(Align.center);

		ImageTextButton useButton = new ImageTextButton(PocketLife.dict.get("use").toUpperCase(), TextureManager.acceptButton);
		useButton.getImageCell().size(PocketLife.SCALE_Y * 36);
		ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
		cancelButton.getImageCell().size(PocketLife.SCALE_Y * 36);

		final CounterField counterField = new CounterField(TextureManager.textFieldTrans, TextureManager.squareButton, 0, null, null);
		// Recomputes the preview on each counter change as amount times the per-unit gain. For
		// example, 3 units at 25 EXP each shows "75 EXP".
		counterField.setRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				label_text3.setText((counterField.getAmount() * petExp.amount) + " EXP");
			}
		});
		// Caps the counter at the number of units the user holds.
		counterField.setMax(userItem.value);

		Table table = new Table();
		useButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Nothing is spent unless a pet is equipped and its item is set. Otherwise the
				// dialog stays open after the red notification.
				if (com.quanetro.pocket_life.gui.Character.getPet() != null && com.quanetro.pocket_life.gui.Character.getPet().item != null)
				{
					// An amount of 0 skips spending but still falls through to run the callback
					// and close the dialog.
					if (counterField.getAmount() > 0)
					{
						// Stock is checked again at click time. On a shortage the notification
						// shows and the dialog still closes without spending anything.
						if (userItem.value < counterField.getAmount())
						{
							GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED, "You dont have enough leafs to use");
						}
						else
						{
							// Experience is added before the items are removed. addItem is given a
							// negative count to deduct them.
							com.quanetro.pocket_life.gui.Character.getPet().exp += petExp.amount * counterField.getAmount();
							PocketLife.user.addItem(petExp, -counterField.getAmount());
							GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.GREEN, "You have used " + counterField.getAmount() + " pet leafs and got " + (counterField.getAmount() * petExp.amount) + " exp");
						}
					}

					// The optional callback runs after any spending and before the dialog is
					// destroyed.
					if (runnable != null)
					{
						runnable.run();
					}
					DialogUsePetLeaf.this.destroy();
					super.clicked(event, x, y);
				}
				else
				{
					GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED, "You dont equiped pet");
				}
			}
		});

		table.add(new Label("Amount: ", TextureManager.label_24)).padTop(PocketLife.SCALE_Y * 10).padRight(PocketLife.SCALE_Y * 54);
		table.add(counterField).width(PocketLife.SCALE_Y * 104).center().height(PocketLife.SCALE_Y * 48).padTop(PocketLife.SCALE_Y * 10);

		getContentTable().add(table).expand().fill().center().pad(PocketLife.SCALE_Y * 12);
		getContentTable().row();
		getContentTable().add(label_text).expandX().fillX().pad(PocketLife.SCALE_Y * 16).padBottom(0);
		getContentTable().row();
		getContentTable().add(label_text3).expandX().fillX().pad(PocketLife.SCALE_Y * 16).padTop(0);
		getContentTable().row();

		Table buttonsTable = new Table();
		buttonsTable.add(cancelButton).expand().fill().height(PocketLife.SCALE_Y * 75).pad(18 * PocketLife.SCALE_Y);
		buttonsTable.add(useButton).expand().fill().height(PocketLife.SCALE_Y * 75).pad(18 * PocketLife.SCALE_Y);
		getContentTable().add(buttonsTable).expand().fill();

		// Cancel closes the dialog without touching pet experience, items or the callback.
		cancelButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				DialogUsePetLeaf.this.destroy();
				super.clicked(event, x, y);
			}
		});
	}

}
