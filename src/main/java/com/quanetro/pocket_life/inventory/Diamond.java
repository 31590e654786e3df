/*
 * Defines a plain item tagged DIAMOND that stores only an id and a name.
 */
package com.quanetro.pocket_life.inventory;

public class Diamond extends Item
{
	public Diamond(int id, String name)
	{
		this.id = id;
		this.name = name;
		this.type = ItemType.DIAMOND;
	}
}
