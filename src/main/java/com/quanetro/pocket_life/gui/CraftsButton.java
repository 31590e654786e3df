/*
 * Draws one skill button: an icon for the craft type, the type's title, and a level progress bar
 * stacked over the same area. Clicking the button opens a CraftsInsideMenu for that craft on top
 * of the game menu.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.network.crafts.Craft;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.screens.GameScreen;

public class CraftsButton extends Button {
    public CraftsButton(final Craft craft) {
        super(TextureManager.craftingItemButton);

        Table table = new Table();

        // Only fishing, woodcutting, mining and thieving have icons; any other type leaves the
        // icon row empty.
        if (craft.craftsType == CraftsTypes.FISHING) {
            table.add(new Image(TextureManager.crafts_fishing)).size(PocketLife.SCALE_Y*70).expandX().center().padBottom(PocketLife.SCALE_Y*2);
        } else if (craft.craftsType == CraftsTypes.WOODCUTTING) {
            table.add(new Image(TextureManager.crafts_woodcutting)).size(PocketLife.SCALE_Y*70).expandX().center().padBottom(PocketLife.SCALE_Y*2);
        } else if (craft.craftsType == CraftsTypes.MINING) {
            table.add(new Image(TextureManager.crafts_mining)).size(PocketLife.SCALE_Y*70).expandX().center().padBottom(PocketLife.SCALE_Y*2);
        } else if (craft.craftsType == CraftsTypes.THIEVING) {
            table.add(new Image(TextureManager.crafts_thieving)).size(PocketLife.SCALE_Y*70).expandX().center().padBottom(PocketLife.SCALE_Y*2);
        }

        table.row();

        Label craftTitle = new Label(craft.craftsType.title, TextureManager.label_18);
        table.add(craftTitle).expandX().center().padTop(PocketLife.SCALE_Y*5);

        // The value is the exp gained within the current level, and the maximum is the exp span
        // between the current level and the next. With thresholds of 200 and 500 and 320 exp, the
        // bar shows 120 of 300.
        DefaultProgressBar progress = new DefaultProgressBar(PocketLife.user.getCraftExp(craft.craftsType) - PocketLife.user.getExpForCraftLevel(PocketLife.user.getCraftLevel(craft.craftsType)),
                PocketLife.user.getExpForCraftLevel(PocketLife.user.getCraftLevel(craft.craftsType)+1) - PocketLife.user.getExpForCraftLevel(PocketLife.user.getCraftLevel(craft.craftsType)),
                PocketLife.user.getCraftLevel(craft.craftsType) + " " + PocketLife.dict.get("level").toLowerCase());

        Table progressTable = new Table();
        // The bar is pushed to the bottom of the stack, and the negative side padding widens it by
        // 2*SCALE_Y on each side so it reaches the button edges.
        progressTable.add(progress).height(PocketLife.SCALE_Y*21).expand().fill().bottom().padLeft(PocketLife.SCALE_Y*-2).padRight(PocketLife.SCALE_Y*-2);

        // Stacking draws the progress layer over the icon and title, in the same area.
        Stack progressStack = new Stack(table, progressTable);

        add(progressStack).expand().fill().center().pad(0);
        pad(0);

        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Opens the detail menu for this craft on top of the current menu.
                GameScreen.menu.setMenuOnTop(new CraftsInsideMenu(craft));

                super.clicked(event, x, y);
            }
        });
    }
}
