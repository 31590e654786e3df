/*
 * Defines an item tagged RUNE that names one BonusType instead of holding a bonus list.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.BonusType;

public class Rune extends Item
{
	public BonusType bonusType;
	
	public Rune(int id, String name, BonusType bonusType)
	{
		this.id = id;
		this.name = name;
		this.type = ItemType.RUNE;
		
		this.bonusType = bonusType;
	}
}
