/*
 * Defines a headwear item tagged HEAD that has a bonus list on Item and its own int extra, which
 * is separate from the float extra in Furniture.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;

import java.util.ArrayList;

public class Head extends Item
{
	public int extra;
	
	public Head(int id, String name, ArrayList<Bonus> bonuses, int extra)
	{
		this.id = id;
		this.name = name;

		this.extra = extra;
		this.bonuses = bonuses;
		this.type = ItemType.HEAD;
	}
}
