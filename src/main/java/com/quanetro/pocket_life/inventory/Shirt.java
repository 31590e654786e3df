/*
 * Defines a shirt item tagged SHIRT whose only data of its own is the bonus list held on Item.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;

import java.util.ArrayList;

public class Shirt extends Item 
{
	public Shirt(int id, String name, ArrayList<Bonus> bonuses)
	{
		this.id = id;
		this.name = name;
		this.bonuses = bonuses;
		this.type = ItemType.SHIRT;
	}
}
