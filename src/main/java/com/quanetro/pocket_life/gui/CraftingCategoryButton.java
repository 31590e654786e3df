/*
 * Button for one item type. At construction it collects the item of every recipe in
 * PocketLife.craftingRecipeArrayList whose type matches. It then shows a looping icon of one of
 * those items at random, the type's title and a recipe count. refresh rebuilds all content and can
 * be called again to update the count.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.inventory.ItemType;

import java.util.ArrayList;
import java.util.Random;

public class CraftingCategoryButton extends Button {

    private int index_img;

    private ArrayList<Item> itemsByType = new ArrayList<Item>();
    private ItemType itemType;

    public CraftingCategoryButton(ItemType itemType) {
        super(TextureManager.craftingItemButton);
        this.itemType = itemType;
        for (int i = 0; i < PocketLife.craftingRecipeArrayList.size(); i++) {
            if (PocketLife.craftingRecipeArrayList.get(i).item.type == itemType) {
                itemsByType.add(PocketLife.craftingRecipeArrayList.get(i).item);
            }
        }
        refresh();
    }

    public void refresh() {

        if (itemsByType == null) {
            return;
        }

        pad(0f);
        // clearChildren drops the previous icon table along with its looping action, so repeated
        // refreshes don't stack cycles.
        clearChildren();
        clearActions();

        Table p = new Table();
        final Table iconHolder = new Table();
        p.add(iconHolder);
        iconHolder.setTransform(true);

        // Cycles the category icon through random items of this type
        p.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                iconHolder.clear();
                // The image list is indexed by item id minus one. Random.nextInt needs a positive
                // bound, so at least one recipe of this type must exist when the action runs.
                index_img = itemsByType.get(new Random().nextInt(itemsByType.size())).id - 1;
                // Scales the image to a height of 64 * SCALE_Y and keeps its aspect ratio: a 32x16
                // image at SCALE_Y 1 gets scale 4 and is drawn 128x64.
                float scale = (64 * PocketLife.SCALE_Y) / TextureManager.items_images.get(index_img).getHeight();
                Image i = new Image(TextureManager.items_images.get(index_img).getDrawable());
                i.setColor(TextureManager.items_images.get(index_img).getColor());
                iconHolder.add(i).size(TextureManager.items_images.get(index_img).getWidth() * scale,
                        TextureManager.items_images.get(index_img).getHeight() * scale);
            }
        }), Actions.fadeIn(0.2f), Actions.delay(4f))));

        add(p).size(64 * PocketLife.SCALE_Y).expandX().center();
        row();
        if (itemType != null) add(new Label(itemType.getTitle(), TextureManager.label_18)).expandX().center().padTop(PocketLife.SCALE_Y * 5);
        row();
        // Shows two counts from PocketLife for this category as "(a/b)"; the first count also
        // takes the user's crafting level.
        add(new Label("(" + PocketLife.getHowManyCraftingRecipesByCatLowerThenLevel(itemType, PocketLife.user.getCraftingLevel()) + "/" + PocketLife.getHowManyCraftingRecipesByCat(itemType) + ")", TextureManager.label_14)).expandX().center();
    }
}
