/*
 * Defines a furniture item tagged DESK that sets the inherited extra and extra_speed floats, while
 * kwh stays zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class Desk extends Furniture
{
	public Desk(int id, String name, float extra, float extra_speed)
	{
		this.id = id;
		this.name = name;
		this.extra = extra;
		this.extra_speed = extra_speed;
		this.type = ItemType.DESK;
	}
}
