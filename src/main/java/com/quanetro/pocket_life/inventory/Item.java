/*
 * Base type for every inventory item: a name, a bonus list, an ItemType tag and an id, plus
 * mining, woodcutting and fishing level fields that Weapon fills in.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;

import java.util.ArrayList;

public abstract class Item
{
	public String name;
	public ArrayList<Bonus> bonuses;
	
	public ItemType type;
	public int id;
	
	public int mining_level;
	public int woodcutting_level;
	public int fishing_level;
}
