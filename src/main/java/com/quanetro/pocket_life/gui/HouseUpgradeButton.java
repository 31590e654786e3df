/*
 * Toggle button for one house upgrade that keeps a running total, shared by several buttons
 * through a one-element int array: checking adds its price, unchecking subtracts it, and every
 * change rewrites the total label. Upgrades already bought start checked, never change the total,
 * and show no price.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;

public class HouseUpgradeButton extends Button {

	private int price;
	public boolean bought;
	private Label totalPay;
	/**
	 * One-element array so every button can update the same total in place.
	 */
	private int[] newPropertyPrice;

	public HouseUpgradeButton(ButtonStyle style, int price, boolean bought,
			Label totalPay, final int[] newPropertyPrice) {
		super(style);

		this.price = price;
		this.bought = bought;
		this.totalPay = totalPay;
		this.newPropertyPrice = newPropertyPrice;

		totalPay.setText(PocketLife.dict.get("total_pay") + ": $"
				+ newPropertyPrice[0]);

		if (!bought) {
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The click has already toggled the state; applying the same state again runs
					// the override, so the total and alpha follow it.
					setChecked(isChecked());
					super.clicked(event, x, y);
				}
			});
			getColor().a = 0.4f;
		} else {
			setChecked(true);
			getColor().a = 0.8f;
		}
	}

	/**
	 * Removing the listeners stops clicks from toggling; setChecked(false) leaves the total alone
	 * because bought is already true.
	 */
	public void bought() {
		bought = true;
		totalPay.setText(PocketLife.dict.get("total_pay") + ": $0");
		clearListeners();
		setChecked(false);
		getColor().a = 0.8f;
	}

	@Override
	public void setChecked(boolean isChecked) {
		super.setChecked(isChecked);

		// With a total of 500 and a price of 200, checking gives 700 and unchecking returns to
		// 500.
		if (!bought) {
			if (isChecked()) {
				newPropertyPrice[0] += price;
				getColor().a = 0.8f;
			} else {
				newPropertyPrice[0] -= price;
				getColor().a = 0.4f;
			}
		}

		totalPay.setText(PocketLife.dict.get("total_pay") + ": $"
				+ newPropertyPrice[0]);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (!bought) {
			Fonts.OpenSans_Bold_24.getColor().a = parentAlpha;
			Fonts.OpenSans_Bold_24.draw(batch, "$" + price, getX(), getY()
					+ getHeight() / 2, getWidth(), Align.center, false);
			Fonts.OpenSans_Bold_24.getColor().a = 1;
		}
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public boolean isBought() {
		return bought;
	}

	public void setBought(boolean bought) {
		this.bought = bought;
	}

}
