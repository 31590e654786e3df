/*
 * Defines a furniture item tagged BOOKSHELF that sets only the inherited extra float, so
 * extra_speed and kwh stay zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class Bookshelf extends Furniture
{
	public Bookshelf(int id, String name, float extra)
	{
		this.id = id;
		this.name = name;

		this.extra = extra;
		this.type = ItemType.BOOKSHELF;
	}
}
