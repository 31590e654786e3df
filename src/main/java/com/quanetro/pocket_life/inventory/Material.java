/*
 * Defines a generic item that is tagged MATERIAL by default; the second constructor accepts any
 * ItemType tag instead.
 */
package com.quanetro.pocket_life.inventory;

public class Material extends Item
{
	public Material(int id, String name)
	{
		this.id = id;
		this.name = name;

		this.type = ItemType.MATERIAL;
	}
	
	public Material(ItemType type, int id, String name)
	{
		this.id = id;
		this.name = name;

		this.type = type;
	}
}
