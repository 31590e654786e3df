/*
 * Button showing one crafting recipe: the result item's name and icon, then either the crafting
 * level still required or each ingredient with the amount the user holds against the amount
 * needed. A crafting-time badge is stacked over the top-left corner. refresh rebuilds everything
 * from the recipe and the user's current state, so it can be called again after inventory or level
 * changes.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.network.Crafting.CraftingRecipe;

public class CraftingItemButton extends Button {

    private Item item;
    private CraftingRecipe craftingRecipe;

    public CraftingItemButton(CraftingRecipe craftingRecipe) {
        super(TextureManager.craftingItemButton);
        this.craftingRecipe = craftingRecipe;
        this.item = craftingRecipe.item;

        refresh();
    }

    public void refresh() {

        if (item == null) {
            return;
        }

        pad(0f);
        clearChildren();
        clearActions();

        Table time = new Table();
        time.add(new Image(TextureManager.clockIcon.getDrawable())).size(PocketLife.SCALE_Y * 14).pad(PocketLife.SCALE_Y * 2);
        time.add(new Label(PocketLife.getTimeFromTimestamp(craftingRecipe.craftingTime), TextureManager.label_14));
        // Negative top padding lifts the time badge upward by 5 * SCALE_Y within its top-left
        // alignment.
        time.top().left().padTop(PocketLife.SCALE_Y * -5);

        Table p = new Table();

        // Item images are indexed by id minus one; the icon is scaled to a height of 34 * SCALE_Y
        // with its aspect ratio kept.
        float scale = (34 * PocketLife.SCALE_Y) / TextureManager.items_images.get(item.id - 1).getHeight();
        Image img = new Image(TextureManager.items_images.get(item.id - 1).getDrawable());
        img.setColor(TextureManager.items_images.get(item.id - 1).getColor());
        p.add(img).size(TextureManager.items_images.get(item.id - 1).getWidth() * scale, TextureManager.items_images.get(item.id - 1).getHeight() * scale);

        Table fullContent = new Table();
        fullContent.add(new Label(item.name, TextureManager.label_14)).expandX().center().padTop(14 * PocketLife.SCALE_Y);
        fullContent.row();
        fullContent.add(p).size(PocketLife.SCALE_Y * 54).expandX().center();
        fullContent.row();

        Table table = new Table();

        // A recipe above the user's crafting level hides its ingredients and shows only the level
        // needed.
        if (craftingRecipe.craftingLevelRequired > PocketLife.user.getCraftingLevel()) {
            table.add(new Label("Need level", TextureManager.label_14));
            table.row();
            table.add(new Label(craftingRecipe.craftingLevelRequired + "", TextureManager.label_18));
        } else {
            for (int i = 0; i < craftingRecipe.itemsNecessary.length; i++) {
                Table t = new Table();
                Image imgIc = new Image(TextureManager.items_images.get(craftingRecipe.itemsNecessary[i].item.id - 1).getDrawable());
                imgIc.setColor(TextureManager.items_images.get(craftingRecipe.itemsNecessary[i].item.id - 1).getColor());
                t.add(imgIc).size(PocketLife.SCALE_Y * 20).pad(PocketLife.SCALE_Y * 2);
                // The owned count comes from the user's inventory and is 0 when findItem returns
                // null; holding 2 of 5 needed shows "(2/5)".
                t.add(new Label("(" + (PocketLife.user.findItem(craftingRecipe.itemsNecessary[i].item.id) == null ? 0 : PocketLife.user.findItem(craftingRecipe.itemsNecessary[i].item.id).value) + "/" + craftingRecipe.itemsNecessary[i].value + ")", TextureManager.label_14));
                // With three ingredients, a row break follows the second, so the third sits alone
                // on a second row.
                table.add(t).width(PocketLife.SCALE_Y * 64);

                // Two ingredients per row
                if ((i + 1) % 2 == 0) {
                    table.row();
                }
            }
        }

        fullContent.add(table).expand().center().top();

        // The Stack layers the time badge over the content, so the badge takes no space in the
        // layout.
        Stack stack = new Stack(fullContent, time);

        add(stack).expand().fill();
    }

}
