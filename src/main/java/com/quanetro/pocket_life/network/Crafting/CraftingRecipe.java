/*
 * Holds the fixed data for one recipe: the item produced, the ingredient stacks consumed, the base
 * crafting time in seconds, and the crafting level needed.
 */
package com.quanetro.pocket_life.network.Crafting;

import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.inventory.UserItem;

public class CraftingRecipe {
	public final Item item;
	public final UserItem[] itemsNecessary;
	public final int craftingTime;
	public final int craftingLevelRequired;
	public CraftingRecipe(Item recipeItem, int time, int craftingLevelRequired, UserItem... itemsNecessary) {
		item = recipeItem;
		// The varargs array is stored as passed and is not copied.
		this.itemsNecessary = itemsNecessary;
		this.craftingTime = time;
		this.craftingLevelRequired = craftingLevelRequired;
	}
	
}
