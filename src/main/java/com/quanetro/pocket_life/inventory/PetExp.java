/*
 * Defines an item tagged PETEXP that carries a single integer amount.
 */
package com.quanetro.pocket_life.inventory;

public class PetExp extends Item
{
	public int amount;

	public PetExp(int id, String name, int amount)
	{
		this.id = id;
		this.name = name;
		this.amount = amount;
		
		this.type = ItemType.PETEXP;
	}
}
