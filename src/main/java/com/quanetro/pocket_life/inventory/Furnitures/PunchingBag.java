/*
 * Defines a furniture item tagged PUNCHING_BAG that adds an integer maxlimit and leaves the
 * inherited furniture values at zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class PunchingBag extends Furniture
{
	public int maxlimit;
	
	public PunchingBag(int id, String name, int maxlimit)
	{
		this.id = id;
		this.name = name;
		this.maxlimit = maxlimit;
		this.type = ItemType.PUNCHING_BAG;
	}
}
