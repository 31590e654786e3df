/*
 * Defines a pet item tagged PET that holds a Rarities value, unlike the int rarity on Egg,
 * together with a bonus list stored on Item.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;
import com.quanetro.pocket_life.Rarities;

import java.util.ArrayList;

public class Pet extends Item
{
	public Rarities rarity;
	
	public Pet(int id, String name, Rarities rarity, ArrayList<Bonus> bonuses)
	{
		this.id = id;
		this.name = name;
		this.rarity = rarity;
		this.bonuses = bonuses;
		this.type = ItemType.PET;
	}
}
