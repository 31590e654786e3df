/*
 * A horizontal reward spinner. It builds one RewardSlot per entry in a fixed list of money and
 * item rewards, and the two lists must stay index-aligned. scrollIt starts a spin that scrolls for
 * 3.5 to 4.5 seconds at a speed proportional to the time left. When the time runs out, act finds
 * the slot under the center, grants that reward once, fades the other slots and enlarges the
 * winner. draw paints shaded edges and two center arrows over the pane.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class RewardScrollSlots extends ScrollPane {
	/**
	 * Index i here must hold the slot for items.get(i); shuffle keeps both lists in the same
	 * order.
	 */
	private ArrayList<RewardSlot> rewardSlots;
	private ArrayList<RewardItem> items;
	private float scrollTime;
	/**
	 * True whenever no spin result is waiting, so act grants nothing until scrollIt sets it false.
	 */
	private boolean redeemed;
	private Table table;
	/**
	 * Holds the index just before the winning slot, used to place the final scroll position.
	 */
	private int lastredemption;
	/**
	 * The slot under the center on the previous frame, used to play a tick sound each time a new
	 * slot passes.
	 */
	private int slotBeforeThis;

	public RewardScrollSlots() {
		super(null);

		rewardSlots = new ArrayList<RewardSlot>();
		items = new ArrayList<RewardItem>();
		redeemed = true;
		table = new Table();
		table.setTransform(true);
		setTransform(true);
		setActor(table);
		// Removing the pane's listeners stops the player from dragging or flinging the strip, so
		// only the spin moves it.
		getListeners().clear();

		// A null item marks a money reward worth the given amount.
		items.add(new RewardItem(null, 1000));

		items.add(new RewardItem(PocketLife.getItem(2), 5));
		items.add(new RewardItem(PocketLife.getItem(4), 1));
		items.add(new RewardItem(PocketLife.getItem(8), 1));

		items.add(new RewardItem(null, 1000));

		items.add(new RewardItem(PocketLife.getItem(9), 1));
		items.add(new RewardItem(PocketLife.getItem(12), 1));
		items.add(new RewardItem(PocketLife.getItem(5), 1));
		items.add(new RewardItem(PocketLife.getItem(8), 1));
		items.add(new RewardItem(PocketLife.getItem(20), 10));
		items.add(new RewardItem(PocketLife.getItem(41), 1));

		items.add(new RewardItem(PocketLife.getItem(38), 1));
		items.add(new RewardItem(PocketLife.getItem(32), 1));
		items.add(new RewardItem(PocketLife.getItem(30), 1));

		items.add(new RewardItem(null, 500));

		items.add(new RewardItem(PocketLife.getItem(1), 10));
		items.add(new RewardItem(PocketLife.getItem(2), 10));

		items.add(new RewardItem(null, 250));

		items.add(new RewardItem(PocketLife.getItem(7), 1));

		items.add(new RewardItem(null, 250));
		items.add(new RewardItem(null, 250));
		items.add(new RewardItem(null, 250));
		items.add(new RewardItem(null, 100));

		items.add(new RewardItem(PocketLife.getItem(3), 1));

		items.add(new RewardItem(null, 100));

		items.add(new RewardItem(PocketLife.getItem(174), 5));
		/*
		 * Refresh all slots
		 */
		refreshSlots();
		for (int i = 0; i < rewardSlots.size(); i++) {
			// Each slot is a square cell of 143 * SCALE_Y; the same size is used to map the scroll
			// position to a slot index.
			table.add(rewardSlots.get(i)).size(143 * PocketLife.SCALE_Y);
		}
		shuffle();
		redeemed = true;
	}

	/**
	 * Appends one slot per item without clearing, and colors rewardSlots.get(i), so slot i pairs
	 * with item i only when rewardSlots starts empty, as in the constructor. Money is green, food
	 * orange, the listed furniture types red, clothing blue and any other type purple.
	 */
	public void refreshSlots() {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).item == null) {
				rewardSlots.add(new RewardSlot(TextureManager.moneyIcon, items.get(i).amount + "$", 0, 54));
				rewardSlots.get(i).setColor(FlatColors.GREEN);
			} else {
				rewardSlots.add(new RewardSlot(TextureManager.items_images.get(items.get(i).item.id - 1), PocketLife.getItem(items.get(i).item.id).name, items.get(i).amount, 54));
				switch(items.get(i).item.type) {
					case FOOD:
						rewardSlots.get(i).setColor(FlatColors.ORANGE);
						break;
					case BOOKSHELF:
					case PUNCHING_BAG:
					case BARBELL:
					case BED:
					case SPEED:
					case FRIDGE:
					case STORAGE:
						rewardSlots.get(i).setColor(FlatColors.RED);
						break;
					case SHIRT:
					case HEAD:
					case PANTS:
						rewardSlots.get(i).setColor(FlatColors.BLUE);
						break;
					default:
						rewardSlots.get(i).setColor(FlatColors.PURPLE);
						break;
				}
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (scrollTime > 0) {
			// The step is per frame, not scaled by delta, and shrinks as scrollTime runs down; at
			// SCALE_Y 1 it moves 16 px per frame with 4 s left and 2 px with 0.5 s left.
			setScrollX(getScrollX() + 4 * PocketLife.SCALE_Y * scrollTime);
			scrollTime -= delta;
			// Slot under the center line: (scrollX + width / 2) / slot size; for example, scrollX
			// 300 and width 400 at SCALE_Y 1 give 500 / 143, which is slot 3.
			int slot = (int) ((getScrollX() + getWidth() / 2) / (143 * PocketLife.SCALE_Y));
			if (slot != slotBeforeThis) {
				// Volume comes from a 0 to 100 setting, converted to the 0 to 1 range.
				TextureManager.sound_spin.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);
			}
			slotBeforeThis = slot;
		} else {
			if (!redeemed) {
				int slot = (int) ((getScrollX() + getWidth() / 2) / (143 * PocketLife.SCALE_Y));
				lastredemption = slot - 1;
				// items shares its order with rewardSlots, so the slot index selects the matching
				// reward.
				Item item = items.get(slot).item;
				if (item == null) {
					PocketLife.user.increaseMoney(items.get(slot).amount);
				} else {
					PocketLife.user.addItem(item, items.get(slot).amount);
				}
				if (item != null) System.out.println(item.name);
				for (int i = 0; i < rewardSlots.size(); i++) {
					if (i != slot) {
						rewardSlots.get(i).addAction(Actions.fadeOut(0.3f));
					}
				}
				rewardSlots.get(slot).addAction(Actions.scaleTo(1.1f, 1.1f, 0.4f, Interpolation.fade));
				TextureManager.sound_spinfin.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);
				// Set before the final scroll adjustment so the reward is granted only once per
				// spin.
				redeemed = true;
				setScrollX(rewardSlots.get(lastredemption).getX() - TextureManager.whitearrow.getWidth() / 1.25f);
			}
		}
	}

	public void shuffle() {
		// Both lists have the same size and get a Random with the same seed, so both receive the
		// same permutation and stay aligned.
		long seed = System.nanoTime();
		Collections.shuffle(rewardSlots, new Random(seed));
		Collections.shuffle(items, new Random(seed));
		// The table is rebuilt so its cells follow the new slot order.
		table.clear();
		for (int i = 0; i < rewardSlots.size(); i++) {
			table.add(rewardSlots.get(i)).size(143 * PocketLife.SCALE_Y);
		}
	}

	public void scrollIt() {
		// Ignored while a spin is still running.
		if (scrollTime > 0) return;
		for (int i = 0; i < rewardSlots.size(); i++) {
			// Undoes the fade and enlargement left from the previous spin's result.
			rewardSlots.get(i).getColor().a = 1;
			rewardSlots.get(i).setScale(1);
		}
		PocketLife.user.removeSpin();
		shuffle();
		// ScrollPane clamps the scroll to its range, so this starts the strip at its left end.
		setScrollX(-getMaxX());
		// Spin length is 3.5 s plus a random fraction below 1 s, which sets both how far the strip
		// travels and where it stops.
		scrollTime = new Random().nextFloat() + 3.5f;
		slotBeforeThis = 0;
		redeemed = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// A negative width mirrors the fade image on the left edge; each side is drawn twice to
		// deepen the shade.
		TextureManager.dialogfade.setSize(-41 * PocketLife.SCALE_Y, getHeight());
		TextureManager.dialogfade.setPosition(getX() - TextureManager.dialogfade.getWidth(), getY());
		TextureManager.dialogfade.draw(batch, parentAlpha);
		TextureManager.dialogfade.draw(batch, parentAlpha);

		TextureManager.dialogfade.setSize(41 * PocketLife.SCALE_Y, getHeight());
		TextureManager.dialogfade.setPosition(getX() - TextureManager.dialogfade.getWidth() + getWidth(), getY());
		TextureManager.dialogfade.draw(batch, parentAlpha);
		TextureManager.dialogfade.draw(batch, parentAlpha);

		TextureManager.whitearrow.setHeight(12 * PocketLife.SCALE_Y);
		TextureManager.whitearrow.setPosition(getX() + getWidth() / 2, getY() + getHeight() - TextureManager.whitearrow.getHeight() * 1.5f);
		TextureManager.whitearrow.draw(batch, parentAlpha);

		// A negative height flips the arrow so the bottom one points the other way, toward the
		// center.
		TextureManager.whitearrow.setHeight(-12 * PocketLife.SCALE_Y);
		TextureManager.whitearrow.setPosition(getX() + getWidth() / 2, getY() - TextureManager.whitearrow.getHeight() * 1.5f);
		TextureManager.whitearrow.draw(batch, parentAlpha);
	}

	/**
	 * Positive while a spin is in progress.
	 */
	public float getScrollTime() {
		return scrollTime;
	}
}
