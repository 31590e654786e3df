/*
 * Defines an egg item with an int rarity and a float hacletime, which UserItem copies when it
 * wraps an Egg.
 */
package com.quanetro.pocket_life.inventory;

public class Egg extends Item
{
	public float hacletime;
	public int rarity;
	
	public Egg(int id, String name, float hacletime, int rarity)
	{
		this.id = id;
		this.name = name;
		this.hacletime = hacletime;
		this.rarity = rarity;
		this.type = ItemType.EGG;
	}
}
