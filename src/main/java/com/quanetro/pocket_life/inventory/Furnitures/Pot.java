/*
 * Defines a furniture item tagged POT that sets no furniture values, so all of them stay zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class Pot extends Furniture
{
	public Pot(int id, String name)
	{
		this.id = id;
		this.name = name;
		this.type = ItemType.POT;
	}
}
