/*
 * Lets the user pick one entry from a grid and choose an amount. The grid holds a none cell, a
 * money cell, and then either the player's own inventory or one unit of every known item. Each
 * cell's listener writes that cell's choice into selected_userItem, and the ButtonGroup keeps one
 * cell checked at a time. Select checks the amount against the player's holdings when myInventory
 * is true, writes the amount into the selection, nulls it for amounts of zero or less, and then
 * calls runnable. Select leaves the dialog open; only cancel destroys it.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.CounterField;
import com.quanetro.pocket_life.inventory.Diamond;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;

public class DialogItemsSelector extends DialogBox {

    /**
     * Holds the current choice; it is set by the cell listeners and adjusted by select before
     * runnable runs, and null means none was chosen or the amount was not positive.
     */
    public UserItem selected_userItem = null;
    /**
     * Called by select only after the amount checks pass, including when the selection ends up
     * null; cancel never calls it.
     */
    public Runnable runnable = null;

    public DialogItemsSelector(boolean myInventory) {
        super("Select item");

        Table itemstable = new Table();

        ButtonGroup itemssearchgroup = new ButtonGroup();

        //None button
        Button addingnone = new Button(new Button.ButtonStyle(TextureManager.transBlack30, TextureManager.transBlack30, TextureManager.buffBorderWhite));

        Image none = new Image(TextureManager.x);

        Table none1 = new Table();
        none1.add(none).expand().fill().pad(6 * PocketLife.SCALE_Y);

        // Choosing the none cell clears any earlier choice.
        addingnone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                selected_userItem = null;

                super.clicked(event, x, y);
            }
        });

        addingnone.add(none1).expand().fill();

        itemstable.add(addingnone).size(82 * PocketLife.SCALE_Y).pad(5 * PocketLife.SCALE_Y);

        itemssearchgroup.add(addingnone);

        //Money button
        Button addingmoney = new Button(new Button.ButtonStyle(TextureManager.transBlack30, TextureManager.transBlack30, TextureManager.buffBorderWhite));

        Image money = new Image(TextureManager.moneybag.getDrawable());

        Table money1 = new Table();
        money1.add(money).expand().fill().pad(6 * PocketLife.SCALE_Y);

        addingmoney.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Money is modelled as a Diamond with id -1. Select relies on id -1 to compare
                // against getMoney() and to skip the 99 cap.
                selected_userItem = new UserItem(new Diamond(-1, PocketLife.dict.get("money")), 1);

                super.clicked(event, x, y);
            }
        });

        addingmoney.add(money1).expand().fill();

        itemstable.add(addingmoney).size(82 * PocketLife.SCALE_Y).pad(5 * PocketLife.SCALE_Y);

        itemssearchgroup.add(addingmoney);

        //Items
        ArrayList<UserItem> itemssearchResult = new ArrayList<>();
        // With myInventory the grid lists the user's inventory entries; otherwise it gets one
        // UserItem of value 1 for each entry of PocketLife.items.
        if (myInventory) itemssearchResult = PocketLife.user.getInventory();
        else {
            itemssearchResult.clear();
            for (int i = 0; i < PocketLife.items.size(); i++) {
                itemssearchResult.add(new UserItem(PocketLife.items.get(i), 1));
            }
        }

        for (int i = 0; i < itemssearchResult.size(); i++) {
            final Button addingButton = new Button(new Button.ButtonStyle(TextureManager.transBlack30, TextureManager.transBlack30, TextureManager.buffBorderWhite));
            itemssearchgroup.add(addingButton);

            final UserItem userItem = itemssearchResult.get(i);

            Image img;

            // Eggs pick a sprite from userItem.hacletime as a share of egg.hacletime, checked from
            // the lowest threshold up. The thresholds are 5% for egg6, then 15%, 30%, 50%, 70% and
            // 90%, with egg0 above all of them. For example, 20 of 100 fails 5% and 15%, passes
            // 30%, and gives egg4.
            if (userItem.item.type == ItemType.EGG) {
                Egg egg = (Egg) userItem.item;
                if (userItem.hacletime <= egg.hacletime * 0.05f) {
                    Sprite bubbles = TextureManager.skin.getSprite("egg6");
                    img = new CustomImage(bubbles);
                } else if (userItem.hacletime <= egg.hacletime * 0.15f) {
                    Sprite bubbles = TextureManager.skin.getSprite("egg5");
                    img = new CustomImage(bubbles);
                } else if (userItem.hacletime <= egg.hacletime * 0.3f) {
                    Sprite bubbles = TextureManager.skin.getSprite("egg4");
                    img = new CustomImage(bubbles);
                } else if (userItem.hacletime <= egg.hacletime * 0.5f) {
                    Sprite bubbles = TextureManager.skin.getSprite("egg3");
                    img = new CustomImage(bubbles);
                } else if (userItem.hacletime <= egg.hacletime * 0.7f) {
                    Sprite bubbles = TextureManager.skin.getSprite("egg2");
                    img = new CustomImage(bubbles);
                } else if (userItem.hacletime <= egg.hacletime * 0.9f) {
                    Sprite bubbles = TextureManager.skin.getSprite("egg1");
                    img = new CustomImage(bubbles);
                } else {
                    Sprite bubbles = TextureManager.skin.getSprite("egg0");
                    img = new CustomImage(bubbles);
                }
            } else {
                // Item images are looked up by id - 1, so item ids are treated as starting at 1.
                img = new Image(TextureManager.items_images.get(userItem.item.id - 1).getDrawable());
            }

            float scale;

            // Fits the longer side to 64 scaled units and keeps the aspect ratio. For example, a
            // 128x64 image at SCALE_Y 1 gets scale 0.5 and a 64x32 cell.
            if (img.getWidth() > img.getHeight()) {
                scale = (64 * PocketLife.SCALE_Y) / img.getWidth();
            } else {
                scale = (64 * PocketLife.SCALE_Y) / img.getHeight();
            }

            Table im = new Table();

            // The tint always comes from the item's image entry, even for eggs, whose picture was
            // replaced by an egg sprite above.
            img.setColor(TextureManager.items_images.get(userItem.item.id - 1).getColor());

            im.add(img).size(img.getWidth() * scale, img.getHeight() * scale).pad(6 * PocketLife.SCALE_Y);

            addingButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    // Builds a new UserItem, so select's later write to value changes this copy
                    // rather than the listed entry.
                    selected_userItem = new UserItem(userItem.item, userItem.value);
                    selected_userItem.enchants = userItem.enchants;
                    selected_userItem.exp = userItem.exp;
                    selected_userItem.hacletime = userItem.hacletime;
                    selected_userItem.name = userItem.name;

                    super.clicked(event, x, y);
                }
            });

            Table con = new Table();
            Label count = new Label("" + userItem.value, TextureManager.label_24);
            // The count label is added only for stacks above 1; the negative pad lets it overhang
            // the cell's corner.
            if (userItem.value > 1) {
                count.setAlignment(Align.right);
                con.add(count).expand().bottom().right().pad(-6 * PocketLife.SCALE_Y);
            }

            addingButton.add(new Stack(im, con)).expand().fill();

            itemstable.add(addingButton).size(82 * PocketLife.SCALE_Y).pad(5 * PocketLife.SCALE_Y);

            // The child count includes the none and money cells, so a row breaks after money plus
            // three items and then after every five cells.
            if (itemstable.getChildren().size % 5 == 0) itemstable.row();
        }

        // These limits are set after every button is added. Clicking another cell unchecks the
        // previous one instead of being refused.
        itemssearchgroup.setMaxCheckCount(1);
        itemssearchgroup.setMinCheckCount(1);
        itemssearchgroup.setUncheckLast(true);

        ScrollPane itemssearchscrollpane = new ScrollPane(itemstable, TextureManager.scrollPaneStyle);
        itemssearchscrollpane.setScrollingDisabled(true, false);

        // The negative side pads widen the scroll pane by 5 scaled units on each side of the
        // content table.
        getContentTable().add(itemssearchscrollpane).expandX().fillX().maxHeight(450 * PocketLife.SCALE_Y).padLeft(-5 * PocketLife.SCALE_Y).padRight(-5 * PocketLife.SCALE_Y);
        getContentTable().row();

        final ImageTextButton select = new ImageTextButton("SELECT", TextureManager.acceptButton);
        select.getImageCell().size(36 * PocketLife.SCALE_Y);

        final ImageTextButton cancel = new ImageTextButton("CANCEL", TextureManager.cancelButton);
        cancel.getImageCell().size(36 * PocketLife.SCALE_Y);

        final CounterField amount = new CounterField(TextureManager.textFieldTrans, TextureManager.squareButton, 0, null, null);

        Table selectorTable = new Table();
        selectorTable.add(new Label("Amount: ", TextureManager.label_24)).padTop(10 * PocketLife.SCALE_Y).padRight(54 * PocketLife.SCALE_Y);
        selectorTable.add(amount).width(104 * PocketLife.SCALE_Y).center().height(48 * PocketLife.SCALE_Y).padTop(10 * PocketLife.SCALE_Y);

        select.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (selected_userItem != null) {
                    if (selected_userItem.item.id != -1) {
                        // Only with myInventory is the amount limited by what the player holds;
                        // for the all-items list any amount passes these checks.
                        if (myInventory && amount.getAmount() > PocketLife.user.findItem(selected_userItem.item.id).value) {
                            GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED, "You dont have enough of the item");
                            return;
                        }
                    } else {
                        if (myInventory && amount.getAmount() > PocketLife.user.getMoney()) {
                            GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, "You dont have enough of money");
                            return;
                        }
                    }

                    selected_userItem.value = amount.getAmount();
                    // The 99 cap is applied after the holdings check and never to money. For
                    // example, an amount of 150 of an item held 200 times passes and becomes 99.
                    if (selected_userItem.item.id != -1 && selected_userItem.value > 99) selected_userItem.value = 99;
                }

                // This check runs whether or not anything was selected, so an amount of 0 or less
                // always hands runnable a null selection.
                if (amount.getAmount() <= 0) selected_userItem = null;

                if (runnable != null) runnable.run();

                super.clicked(event, x, y);
            }
        });

        getContentTable().add(selectorTable).expand().fill().center().pad(12 * PocketLife.SCALE_Y);
        getContentTable().row();

        Table cancel_select = new Table();
        cancel_select.add(cancel).expand().fill().height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
        cancel_select.add(select).expand().fill().height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
        getContentTable().add(cancel_select).expand().fill();

        cancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Cancel closes the dialog without calling runnable, leaving selected_userItem as
                // whatever cell was last clicked.
                destroy();

                super.clicked(event, x, y);
            }
        });
    }
}
