/*
 * Lists the inventory item categories, each pairing an integer code from 1 to 27 with a display
 * title.
 */
package com.quanetro.pocket_life.inventory;

public enum ItemType
{
	FOOD(1, "Food"),
	HEAD(2, "Hats/Beards"),
	SHIRT(3, "Shirts"),
	PANTS(4, "Pants"),
	FRIDGE(5, "Fridges"),
	BED(6, "Beds"),
	BOOK(7, "Books"),
	SPEED(8, "Cardio"),
	PUNCHING_BAG(9, "Punching bags"),
	BARBELL(10, "Weights"),
	STORAGE(11, "Storage units"),
	BOOKSHELF(12, "Bookshelfs"),
	ANTIBIOTICS(13, "Drugs"),
	MATERIAL(14, "Material"),
	EGG(15, "Eggs"),
	PET(16, "Pets"),
	PETEXP(17, "Pets exp"),
	WEAPON(18, "Hand hold"),
	RUNE(19, "Rune"),
	POT(20, "Pot"),
	SEEDS(21, "Seeds"),
	DIAMOND(22, "Diamond"),
	LOG(23, "Log"),
	ROCKS(24, "Rocks"),
	BARS(25, "Bar"),
	WATER(26, "Water"),
	DESK(27, "Desk");
	
	private final int type;
	private String title;
	
	ItemType(int type, String title)
	{
		this.type = type;
		this.title = title;
	}
	
	/**
	 * Returns the explicit code, not ordinal(). Right now each code equals ordinal()+1, for
	 * example FOOD is 1 and DESK is 27, so reordering the constants would break that match but
	 * keep each constant's code unchanged.
	 */
	public int getValue() { return type; }
	public String getTitle() { return title; }
}
