/*
 * Defines a furniture item tagged SPEED that adds an integer maxlimit and leaves the inherited
 * furniture values at zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class Speed extends Furniture
{
	public int maxlimit;
	
	public Speed(int id, String name, int maxlimit)
	{
		this.id = id;
		this.name = name;
		this.maxlimit = maxlimit;
		this.type = ItemType.SPEED;
	}
}
