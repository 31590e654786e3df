/*
 * Defines a furniture item tagged BED that sets the inherited extra and extra_speed floats and
 * adds an integer maxlimit; kwh stays zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class Bed extends Furniture
{
	public int maxlimit;
	
	public Bed(int id, String name, float extra, float extra_speed, int maxlimit)
	{
		this.id = id;
		this.name = name;
		this.extra = extra;
		this.extra_speed = extra_speed;
		this.maxlimit = maxlimit;
		this.type = ItemType.BED;
	}
}
