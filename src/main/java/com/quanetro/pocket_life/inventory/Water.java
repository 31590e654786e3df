/*
 * Defines a plain item tagged WATER that stores only an id and a name.
 */
package com.quanetro.pocket_life.inventory;

public class Water extends Item
{
	public Water(int id, String name)
	{
		this.id = id;
		this.name = name;
		this.type = ItemType.WATER;
	}
}
