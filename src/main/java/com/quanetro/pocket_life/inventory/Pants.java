/*
 * Defines a pants item tagged PANTS whose only data of its own is the bonus list held on Item.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;

import java.util.ArrayList;

public class Pants extends Item
{
	public Pants(int id, String name, ArrayList<Bonus> bonuses)
	{
		this.id = id;
		this.name = name;
		this.bonuses = bonuses;
		this.type = ItemType.PANTS;
	}
}
