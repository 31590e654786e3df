/*
 * Defines a furniture item tagged FRIDGE that fills all three inherited furniture values: extra,
 * extra_speed and the double kwh.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class Fridge extends Furniture
{
	public Fridge(int id, String name, float extra, float extra_speed, double kwh)
	{
		this.id = id;
		this.name = name;
		this.extra = extra;
		this.extra_speed = extra_speed;
		this.kwh = kwh;
		this.type = ItemType.FRIDGE;
	}
}
