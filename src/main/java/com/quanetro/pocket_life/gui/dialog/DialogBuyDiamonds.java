/*
 * Builds the diamond shop dialog: five offer rows are stacked in the content table, with a cancel
 * button below them. Each row comes from createTable, which pairs a diamond count and a displayed
 * dollar price with a store product code. Pressing a row's buy button hands only that code to
 * PocketLife.adsHandler.purchase, so the row's text and the purchase are linked only by the
 * arguments passed here. The cancel button only calls destroy.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DialogBuyDiamonds extends DialogBox {
    public DialogBuyDiamonds() {
        super(PocketLife.dict.get("buy_diamonds").toUpperCase());

        // The cancel button is created first but added after the offer rows, so it sits at the
        // bottom of the dialog.
        ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
        cancelButton.getImageCell().size(36* PocketLife.SCALE_Y);

        // Count, price and code are passed together, so changing one without the others makes a
        // row show one offer and buy another. For example, createTable(250, 2, ...) shows "250"
        // plus the localized word for diamonds, and the localized "costs" plus ": 2$".
        getContentTable().add(createTable(100, 1, "com.quanetro.pocketlife.100")).fillX().expandX().pad(10* PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(createTable(250, 2, "com.quanetro.pocketlife.250")).fillX().expandX().pad(10* PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(createTable(625, 4, "com.quanetro.pocketlife.625")).fillX().expandX().pad(10* PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(createTable(1500, 8, "com.quanetro.pocketlife.1500")).fillX().expandX().pad(10* PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(createTable(3500, 15, "com.quanetro.pocketlife.3500")).fillX().expandX().pad(10* PocketLife.SCALE_Y);
        getContentTable().row();

        Table cancelButtonTable = new Table();
        cancelButtonTable.add(cancelButton).expand().fill().height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);
        getContentTable().add(cancelButtonTable).expand().fill();

        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                destroy();

                super.clicked(event, x, y);
            }
        });
    }

    /**
     * Lays out one row from left to right: a diamond icon, a two-line text block, and a green buy
     * button that expandX().right() pushes to the far right. cost is used only in the label text,
     * and the click sends only code.
     */
    public Table createTable(int diamonds, int cost, String code){
        Table templateTable = new Table();
        templateTable.setBackground(TextureManager.questTitleBg0);

        Image diamondIcon = new Image(TextureManager.diamond);
        templateTable.add(diamondIcon).size(48*PocketLife.SCALE_Y).pad(10*PocketLife.SCALE_Y);

        Table infoPart = new Table();
        Label diamondsText = new Label(diamonds + " " + PocketLife.dict.get("diamonds"), TextureManager.label_24);
        infoPart.add(diamondsText).expandX().left();
        infoPart.row();
        Label costText = new Label(PocketLife.dict.get("costs") + ": " + cost + "$", TextureManager.label_18);
        infoPart.add(costText).expandX().left();

        templateTable.add(infoPart);

        Button buyButton = new Button(TextureManager.diamondShopBuyButton);
        buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With no handler set, the click returns before purchase and before super.clicked,
                // so the button does nothing.
                if(PocketLife.adsHandler == null){
                    return;
                }

                PocketLife.adsHandler.purchase(code);

                super.clicked(event, x, y);
            }
        });
        buyButton.setColor(FlatColors.GREEN);

        Image cart = new Image(TextureManager.shopping_cart);
        cart.setColor(Color.BLACK);
        // Alpha is set on the image's own color after setColor, which gives the cart a
        // half-transparent black tint over the green button.
        cart.getColor().a = 0.5f;

        buyButton.add(cart).size(32 * PocketLife.SCALE_Y);

        templateTable.add(buyButton).size(64 * PocketLife.SCALE_Y).pad(5 * PocketLife.SCALE_Y).expandX().right();

        return templateTable;
    }
}
