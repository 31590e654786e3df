/*
 * Defines a readable item that holds intelligence and charisma amounts plus an integer timer, and
 * is tagged with the BOOK type.
 */
package com.quanetro.pocket_life.inventory;

public class Book extends Item
{
	public int intelligence;
	public int charisma;
	public int timer;
	
	public Book(int id, String name, int intelligence, int charisma, int timer)
	{
		this.id = id;
		this.name = name;
		
		this.intelligence = intelligence;
		this.charisma = charisma;
		this.timer = timer;
		this.type = ItemType.BOOK;
	}
}
