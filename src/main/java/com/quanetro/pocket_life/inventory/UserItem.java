/*
 * Wraps a shared Item definition with per-copy state: exp, a value, a name and a list of enchant
 * bonuses. getLevel and getExpForLevel are inverses of each other, and hacletime counts down only
 * while this copy is the pet that Character returns.
 */
package com.quanetro.pocket_life.inventory;

import com.quanetro.pocket_life.Bonus;
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.gui.Character;

import java.util.ArrayList;

public class UserItem
{
	public Item item;
	public int exp;
	public int value;
	public String name;
	public ArrayList<Bonus> enchants = new ArrayList<Bonus>();
	
	public float hacletime;
	
	public UserItem(Item item, int value)
	{
		this.item = item;
		this.value = value;
		
		if(item instanceof Egg) this.hacletime = ((Egg)item).hacletime;
		// A null item is allowed here; in that case name stays null.
		if(item != null) this.name = item.name;
	}

	public void update(float delta)
	{
		if(Character.getPet() != null)
			if(Character.getPet().equals(this))
				if(hacletime > 0) hacletime -= delta;
	}

	public int getLevel()
	{
		double b = 100;
		double a = -exp;
		double c = 400;
		
		// Solves 100L²-100L=exp for L. With exp 200 the root is sqrt(10000+80000)=300, and
		// (100+300)/200 gives 2.
		return (int)((b + Math.sqrt(b*b - c*a))/(2*b));
	}
	
	public Bonus getEnchantByType(BonusType type)
	{
		for(int i=0; i<enchants.size(); i++)
		{
			if(enchants.get(i).type == type) return enchants.get(i);
		}
		
		return null;
	}
	
	//Checks if item has a bonus
	public boolean checkIfBonusExistsForItem(BonusType type)
	{
		if(item.bonuses != null)
		{
			for(int i=0; i<item.bonuses.size(); i++)
				if(item.bonuses.get(i).type == type) return true;
		}
		
		return false;
	}
	
	public void addEnchant(Bonus bonus)
	{
		for(int i=0; i<enchants.size(); i++)
			if(enchants.get(i).type == bonus.type)
			{
				enchants.get(i).amount += bonus.amount;
				return;
			}
		
		// Stores the caller's Bonus object itself, so a later merge into it changes that caller's
		// object.
		enchants.add(bonus);
	}
	
	public int howManyEnchants()
	{
		int many = 0;
		
		for(int i=0; i<enchants.size(); i++)
		{
			// An amount of 0.5 gives (int)50/5=10.
			many += (int)(enchants.get(i).amount*100)/5;
		}
		
		return many;
	}

	/**
	 * Level 2 gives 400-200=200, which is the value getLevel maps back to 2.
	 */
	public int getExpForLevel(int level)
	{
		return 100*level * level - level * 100;
	}
}
