/*
 * Lets the player sell part of one inventory stack for 90% of its shop price per unit, rounded
 * down. The constructor picks an image for the item and shows the unit price. It also wires a
 * CounterField, capped at the stack size, whose runnable keeps the total label in step. Select
 * pays the total, reduces the stack and removes it from the inventory when empty, then notifies
 * the player, runs the caller's runnable and closes. Cancel closes without running the runnable.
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
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.shops.ShopItem;

public class DialogSellItem extends DialogBox
{
    /**
     * The runnable may be null. When given, it runs after Select whether or not anything was sold,
     * but never on Cancel.
     */
    public DialogSellItem(final ShopItem shopItem, final UserItem userItem, final Runnable runnable)
    {
        super("Sell item");

        Image animImageNew = null;

        // Image indices are item id minus one. When the list has no such entry, the first image is
        // used and left untinted. With 10 images, id 11 would need index 10, so the fallback is
        // taken.
        if(TextureManager.items_images.size() <= userItem.item.id-1){
            animImageNew = new Image(TextureManager.items_images.get(0).getDrawable());
        }else{
            if(userItem.item.type == ItemType.EGG){
                // image by egg hatching stage
                Egg t = (Egg)userItem.item;
                // The stack's hacletime is compared against growing fractions of the egg's full
                // hacletime; the smaller the ratio, the higher-numbered sprite. With a full value
                // of 100 and a stack value of 20, the checks at 5 and 15 fail and the one at 30
                // passes, giving "egg4".
                if(userItem.hacletime <= (t.hacletime*0.05f)){
                    animImageNew = new Image(TextureManager.skin.getSprite("egg6"));
                }else if(userItem.hacletime <= (t.hacletime*0.15f)){
                    animImageNew = new Image(TextureManager.skin.getSprite("egg5"));
                }else if(userItem.hacletime <= (t.hacletime*0.3f)){
                    animImageNew = new Image(TextureManager.skin.getSprite("egg4"));
                }else if(userItem.hacletime <= (t.hacletime*0.5f)){
                    animImageNew = new Image(TextureManager.skin.getSprite("egg3"));
                }else if(userItem.hacletime <= (t.hacletime*0.7f)){
                    animImageNew = new Image(TextureManager.skin.getSprite("egg2"));
                }else if(userItem.hacletime <= (t.hacletime*0.9f)){
                    animImageNew = new Image(TextureManager.skin.getSprite("egg1"));
                }else{
                    animImageNew = new Image(TextureManager.skin.getSprite("egg0"));
                }
            }else{
                animImageNew = new Image(TextureManager.items_images.get(userItem.item.id-1).getDrawable());
            }
            // The tint is copied from the catalogue image for both eggs and ordinary items, so egg
            // sprites get the egg item's colour.
            animImageNew.setColor(TextureManager.items_images.get(userItem.item.id-1).getColor());
        }

        final Image animImage = animImageNew;

        // The factor scales the image to 64 scaled units wide, and the height uses the same factor
        // to keep the aspect ratio. A 128-pixel-wide image with SCALE_Y 1 gives 0.5.
        float scaleimg = (PocketLife.SCALE_Y*64)/animImage.getWidth();
        getContentTable().add(animImage).size(animImage.getWidth()*scaleimg, animImage.getHeight()*scaleimg).pad(PocketLife.SCALE_Y*10);

        getContentTable().row();

        // --------------------------------------------

        Label label_text = new Label("Do you really want to sell "+userItem.item.name+"\n" + "" +
                "Selling price per unit: "+ IgnUtils.rgb2hex(FlatColors.RED)+((int)(shopItem.price*0.9f))+"$",
                TextureManager.label_18);

        label_text.setWrap(true);
        label_text.setAlignment(Align.center);
        getContentTable().add(label_text).expandX().fillX().pad(PocketLife.SCALE_Y*6);
        getContentTable().row();

        Label label_text2 = new Label("After selling you will get:",
                TextureManager.label_18);

        label_text2.setWrap(true);
        label_text2.setAlignment(Align.center);

        final Label label_text3 = new Label("0$", TextureManager.label_24);
        label_text3.setWrap(true);
        label_text3.setColor(FlatColors.RED);
        label_text3.setAlignment(Align.center);

        ImageTextButton select = new ImageTextButton("SELECT", TextureManager.acceptButton);
        select.getImageCell().size(PocketLife.SCALE_Y*36);

        ImageTextButton cancel = new ImageTextButton("CANCEL", TextureManager.cancelButton);
        cancel.getImageCell().size(PocketLife.SCALE_Y*36);

        // The counter starts at 0, which matches the initial "0$" total label.
        final CounterField counterField = new CounterField(TextureManager.textFieldTrans, TextureManager.squareButton, 0, null, null);
        counterField.setRunnable(new Runnable(){
            @Override
            public void run() {
                // Recomputes the total on every counter change. Three units at a unit price of 94
                // show "282$".
                label_text3.setText((counterField.getAmount()*((int)(shopItem.price*0.9f)))+"$");
            }
        });
        // The counter is capped at the number of units in the stack.
        counterField.setMax(userItem.value);

        Table table = new Table();

        //Select button listener
        select.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // With an amount of 0 nothing is sold or shown, but the runnable still runs and
                // the dialog still closes.
                if(counterField.getAmount() > 0){
                    if(userItem.value < counterField.getAmount()){
                        // Not enough items
                        GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED,
                            PocketLife.dict.get("you_dont_have_enough_to_sell"));
                    }else{
                        // Sell
                        PocketLife.user.increaseMoney(counterField.getAmount()*((int)(shopItem.price*0.9f)));

                        // The stack is reduced after payment and removed from the inventory at
                        // zero, so no empty entry remains.
                        userItem.value -= counterField.getAmount();
                        if(userItem.value <= 0){
                            PocketLife.user.getInventory().remove(userItem);
                        }

                        // Items sold successfully
                        GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.GREEN,
                            PocketLife.dict.format("you_sold_item", counterField.getAmount(), userItem.item.name,
                                (counterField.getAmount()*((int)(shopItem.price*0.9f)))));
                    }
                }

                if(runnable != null) runnable.run();

                destroy();

                super.clicked(event, x, y);
            }
        });

        // Cancel button listener
        cancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                destroy();

                super.clicked(event, x, y);
            }
        });

        Label textAmount = new Label("Amount: ", TextureManager.label_24);
        table.add(textAmount).padTop(PocketLife.SCALE_Y * 10).padRight(PocketLife.SCALE_Y * 54);
        table.add(counterField).width(PocketLife.SCALE_Y*104).center().height(PocketLife.SCALE_Y*48)
                .padTop(PocketLife.SCALE_Y * 10);
        getContentTable().add(table).expand().fill().center().pad(PocketLife.SCALE_Y * 12);
        getContentTable().row();

        getContentTable().add(label_text2).expandX().fillX().pad(PocketLife.SCALE_Y * 16).padBottom(0);
        getContentTable().row();
        getContentTable().add(label_text3).expandX().fillX().pad(PocketLife.SCALE_Y * 16).padTop(0);
        getContentTable().row();

        Table tableButtons = new Table();

        // Cancel is on the left and Select on the right; both cells expand to share the row width
        // equally.
        tableButtons.add(cancel).expand().fill().height(PocketLife.SCALE_Y*75).pad(PocketLife.SCALE_Y*18);
        tableButtons.add(select).expand().fill().height(PocketLife.SCALE_Y*75).pad(PocketLife.SCALE_Y*18);

        getContentTable().add(tableButtons).expand().fill();

    }
}
