/*
 * Holds bonuses granted by an item for a limited time. update subtracts the given delta from the
 * remaining seconds and, if a label is attached, shows the whole seconds left.
 */
package com.quanetro.pocket_life.network;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanetro.pocket_life.Bonus;
import com.quanetro.pocket_life.inventory.Item;

import java.util.ArrayList;

public class TimedBonuses {
	/** Remaining time in seconds */
	public float seconds;
	public Label label;
	public ArrayList<Bonus> bonuses;
	public Item item;
	
	public TimedBonuses(ArrayList<Bonus> bonuses, float seconds, Item item) {
		this.seconds = seconds;
		this.bonuses = bonuses;
		this.item = item;
	}
	
	public void update(float delta) {
		seconds-=delta;
		// The cast truncates, so 2.7 seconds left shows as "2 Sec".
		if (label!=null)
			label.setText((int)seconds + " Sec");
	}
}
