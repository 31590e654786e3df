/*
 * Defines a drug item that holds a Disease reference and an integer timer, and tags itself with
 * the ANTIBIOTICS type.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.network.diseases.Disease;

public class Antibiotics extends Item
{
	public Disease disease;
	public int timer;
	
	public Antibiotics(int id, String name, Disease disease, int timer)
	{
		this.id = id;
		this.name = name;
		this.disease = disease;
		this.timer = timer;
		this.type = ItemType.ANTIBIOTICS;
	}
}
