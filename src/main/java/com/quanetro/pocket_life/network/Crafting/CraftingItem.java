/*
 * Tracks one queued craft of a recipe through a countdown in seconds that this class only reads.
 * Building from a recipe alone sets the time with the crafting-speed bonus and takes the
 * ingredients from the current user. cancel can refund the ingredients, removes the entry from the
 * user's crafting list, and refreshes an open crafting menu. Once the countdown is at or below
 * zero, checkIfDoneCrafting gives the item, crafting experience and a daily craft count. It then
 * drops the entry, or keeps it when collecting.
 */
package com.quanetro.pocket_life.network.Crafting;

import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.CraftingMenu;
import com.quanetro.pocket_life.gui.Notification;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class CraftingItem {

	/** The countdown of the time remaining to crafting this item in seconds */
	public float timeleft;
	public final CraftingRecipe craftingRecipe;
	private Notification notification;
	public CraftingItem(CraftingRecipe recipe) {
		
		// Adds the FASTER_CRAFTING bonus as a fraction of the base time: 60 s with a bonus of
		// -0.25 gives 45, while a bonus of 0.5 gives 90, which the other constructor caps to 60.
		this(recipe, recipe.craftingTime + (int)(recipe.craftingTime*PocketLife.user.getBonus(BonusType.FASTER_CRAFTING)) );
		for (int i=0;i<recipe.itemsNecessary.length;i++) {
			// Ingredients are charged by adding negative amounts, and only here, so building with
			// the two-argument constructor charges nothing.
			PocketLife.user.addItem(recipe.itemsNecessary[i].item, -recipe.itemsNecessary[i].value);
		}
		
	}
	public CraftingItem(CraftingRecipe recipe, int time) {
		craftingRecipe = recipe;
		timeleft = time;
		// The remaining time never starts above the recipe's base time.
		if (timeleft>craftingRecipe.craftingTime)
			timeleft = craftingRecipe.craftingTime;
	}
	/**
	 * Removes this item from the crafting queue.
	 * @param refundItems should you refund the necessary items, for example, on cancel
	 * @param keepInQueue if true, the item is not removed from the user's crafting items
	 */
	public void cancel(boolean refundItems, boolean keepInQueue) {
		if (refundItems) {
			for (int i=0;i<craftingRecipe.itemsNecessary.length;i++) {
				PocketLife.user.addItem(craftingRecipe.itemsNecessary[i].item, craftingRecipe.itemsNecessary[i].value);
			}
		}
		if (!keepInQueue)
			PocketLife.user.getCraftingItems().remove(this);
		if (GameScreen.menu.getMenuOnTop() instanceof CraftingMenu) {
			
			((CraftingMenu)GameScreen.menu.getMenuOnTop()).craftingTableHolder.refreshQueue();
		}
	}
	
	public void cancel(boolean refundItems) {
		cancel(refundItems, false);
	}
	
public void checkIfDoneCrafting(boolean collect) {
	if (timeleft<=0) {
		
		if (PocketLife.user==null) return;
		// Food has a 15% chance to yield the item whose id is one higher instead of the recipe
		// item.
		if (craftingRecipe.item.type==ItemType.FOOD) {
			//15% chance to get the following item instead
			if (new Random().nextFloat()<0.15f)
				PocketLife.user.addItem(PocketLife.getItem(craftingRecipe.item.id+1), 1);
			else
				PocketLife.user.addItem(craftingRecipe.item, 1);
		}else
			PocketLife.user.addItem(craftingRecipe.item, 1);
		
		// Experience is craftingTime/4 with integer division, times the membership multiplier; a
		// 60 s recipe gives 15 per multiplier unit.
		PocketLife.user.increaseCraftingExp( (craftingRecipe.craftingTime/4)*PocketLife.user.hasMembershipInt());
		PocketLife.user.addToday_CraftedItems(1);
		// Without collect, the finished entry is removed through cancel(false) with no refund;
		// with collect, it stays in the user's list.
		if (!collect) {
			// Item ids are 1-based, so the image list is indexed at id-1.
			GameScreen.showNotification(TextureManager.items_images.get(craftingRecipe.item.id-1), FlatColors.GREEN, craftingRecipe.item.name+" was successfully crafted");
			this.cancel(false);
		}else 			
			GameScreen.showNotification(TextureManager.items_images.get(craftingRecipe.item.id-1), FlatColors.GREEN, craftingRecipe.item.name+" was successfully crafted and collected");
	}
}
public void checkIfDoneCrafting() {
	checkIfDoneCrafting(false);
}
}
