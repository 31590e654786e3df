/*
 * Defines a furniture item tagged BARBELL that adds an integer maxlimit and leaves the inherited
 * extra, extra_speed and kwh at zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.ItemType;

public class Barbell extends Furniture
{
	public int maxlimit;
	
	public Barbell(int id, String name, int maxlimit)
	{
		this.id = id;
		this.name = name;
		this.maxlimit = maxlimit;
		this.type = ItemType.BARBELL;
	}
}
