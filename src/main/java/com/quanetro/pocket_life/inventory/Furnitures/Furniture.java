/*
 * Adds the extra, extra_speed and kwh fields shared by furniture items; a subclass that never sets
 * them leaves them at zero.
 */
package com.quanetro.pocket_life.inventory.Furnitures;

import com.quanetro.pocket_life.inventory.Item;

public abstract class Furniture extends Item
{
	public float extra_speed;
	public float extra;
	public double kwh;
}
