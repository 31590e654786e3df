/*
 * Defines an item tagged SEEDS that links a seconds count to another Item, which is stored in
 * item_grows.
 */
package com.quanetro.pocket_life.inventory;

public class Seeds extends Item
{
	public int seconds;
	public Item item_grows;
	
	public Seeds(int id, String name, int seconds, Item item_grows)
	{
		this.id = id;
		this.name = name;
		this.seconds = seconds;
		this.item_grows = item_grows;
		this.type = ItemType.SEEDS;
	}
}
