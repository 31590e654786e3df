/*
 * Defines an edible item tagged FOOD with a hunger amount, a timer, a minutes count and an
 * uncooked flag. Its bonus list goes into the field inherited from Item, and the given list is
 * kept by reference rather than copied.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;

import java.util.ArrayList;

public class Food extends Item
{
	public int hunger;

	public boolean uncooked;
	public int timer;
	public int minutes;
	
	public Food(int id, String name, int hunger, int timer, int minutes, ArrayList<Bonus> bonuses, boolean uncooked)
	{
		this.id = id;
		this.name = name;
		this.hunger = hunger;
		this.timer = timer;
		this.minutes = minutes;
		this.bonuses = bonuses;
		this.uncooked = uncooked;
		this.type = ItemType.FOOD;
	}
}
