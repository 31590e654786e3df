/*
 * Holds one title and value pair for a statistics list, with an optional icon. Integer values are
 * stored as their decimal string at construction.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StatisticElement
{
	public Image icon;
	public String title, value;

	public StatisticElement(String title, int value)
	{
		this.title = title;
		this.value = "" + value;
	}

	public StatisticElement(String title, String value)
	{
		this.title = title;
		this.value = value;
	}

	public StatisticElement(Image icon, String title, int value)
	{
		// Creates a fresh Image that shares the drawable, so the caller's own actor is left where
		// it is.
		this.icon = new Image(icon.getDrawable());
		this.title = title;
		this.value = "" + value;
	}

	public StatisticElement(Image icon, String title, String value)
	{
		this.icon = new Image(icon.getDrawable());
		this.title = title;
		this.value = value;
	}

}
