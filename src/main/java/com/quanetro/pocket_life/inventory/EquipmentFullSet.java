/*
 * Groups three int values, one each for the head, shirt and pants slots of one outfit.
 */
package com.quanetro.pocket_life.inventory;

public class EquipmentFullSet
{
	public int head;
	public int shirt;
	public int pants;
	
	public EquipmentFullSet(int head, int shirt, int pants)
	{
		this.head = head;
		this.shirt = shirt;
		this.pants = pants;
	}
}
