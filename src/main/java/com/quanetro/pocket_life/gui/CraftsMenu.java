/*
 * Lists every craft as a CraftsButton in a vertically scrolling grid of three per row, and checks
 * whether the user holds a recipe's ingredients.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.network.Crafting.CraftingRecipe;

public class CraftsMenu extends MenuOnTop {
	public CraftsMenu(String title, String subtext, ImageButton.ImageButtonStyle icon) {
		super(title, subtext, icon);

		Table craftsTable = new Table();
		ScrollPane scrollPane = new ScrollPane(craftsTable, TextureManager.scrollPaneStyle);
		// Horizontal scrolling is off and vertical on, with the bars always visible.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);

		for (int i = 0, j = 0; i < PocketLife.crafts.size(); i++, j++) {
			craftsTable.add(new CraftsButton(PocketLife.crafts.get(i))).size(150 * PocketLife.SCALE_Y)
					.pad(7 * PocketLife.SCALE_Y);
			// Breaks the row after every third button; 7 crafts give rows of 3, 3 and 1.
			if ((j + 1) % 3 == 0)
				craftsTable.row();
		}

		getContent().add(scrollPane).height(650 * PocketLife.SCALE_Y);
	}

	/**
	 * True only when each required item is found and its held value is at least the required
	 * value; the loop stops at the first shortfall, and a recipe with no required items passes.
	 */
	public boolean canCraft(CraftingRecipe recipe) {
		boolean craft = true;

		for (int i = 0; i < recipe.itemsNecessary.length; i++) {
			if (PocketLife.user.findItem(recipe.itemsNecessary[i].item.id) == null) {
				craft = false;
				break;
			} else if (PocketLife.user.findItem(recipe.itemsNecessary[i].item.id).value < recipe.itemsNecessary[i].value) {
				craft = false;
				break;
			}
		}

		return craft;
	}
}
