/*
 * Defines a hand-held item tagged WEAPON that sets a bonus list and the mining, fishing and
 * woodcutting levels inherited from Item. The constructor takes these in mining, fishing,
 * woodcutting order, which differs from the field order in Item.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;

import java.util.ArrayList;

public class Weapon extends Item
{
	public Weapon(int id, String name, ArrayList<Bonus> bonuses, int mining_level, int fishing_level, int woodcutting_level)
	{
		this.id = id;
		this.name = name;
		this.bonuses = bonuses;
		this.mining_level = mining_level;
		this.fishing_level = fishing_level;
		this.woodcutting_level = woodcutting_level;
		this.type = ItemType.WEAPON;
	}
}
