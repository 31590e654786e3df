/*
 * A daily mission compares a counter from the current user's daily totals with a required amount
 * and grants its rewards once that amount is reached. checkIfCompleted drives this: it sets
 * completed, pays each reward, shows a notification, and sets redeemed so later calls do nothing.
 * Coin rewards grow with the user's daily mission streak.
 */
package com.quanetro.pocket_life.missions;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.RewardItem;
import com.quanetro.pocket_life.jobs.Job;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;

public class Mission {

	public MissionType type;
	public Job specificJob;
	public CraftsTypes specificCraft;
	public boolean completed;
	public boolean redeemed;
	public int amountNeeded;
	public ArrayList<RewardItem> rewardItems = new ArrayList<RewardItem>();
	
	/**
	 * Reward Items could be coins / items
	 * @param type
	 * @param amount
	 * @param rewItems A reward item without an item gives coins
	 */
	public Mission(MissionType type, int amount, Job specificThisJob, RewardItem... rewItems) {
		// Only SPECIFIC_JOB_EXP reads specificJob, so a mission of that type needs a non-null job
		// here.
		this.specificJob = specificThisJob;
		this.type = type;
		this.amountNeeded = amount;
		for (int i=0;i<rewItems.length;i++)
			this.rewardItems.add(rewItems[i]);
	}
	/**
	 * Only SPECIFIC_CRAFTS_ACTIONS reads specificCraft.
	 */
	public Mission(MissionType type, CraftsTypes specificThisCraft, int amount, RewardItem... rewItems) {
		this.specificCraft = specificThisCraft;
		this.type = type;
		this.amountNeeded = amount;
		for (int i=0;i<rewItems.length;i++)
			this.rewardItems.add(rewItems[i]);
	}
	
	public Mission(MissionType type, int amount, RewardItem... rewardItems) {
		this(type, amount,null, rewardItems);
	}
	
	
	public void checkIfCompleted() {
		if (currentAmount()>=amountNeeded)
			completed = true;
		
		if (!completed) return;
		if (redeemed) return;
		
		//Acquire rewards 
		for (int i=0;i<rewardItems.size();i++) {
			if (rewardItems.get(i).item==null)
				PocketLife.user.increaseMoney(rewardItems.get(i).amount*(100+PocketLife.user.getDaily_missions_streak()*5)/100, true);
			else
				PocketLife.user.addItem(rewardItems.get(i).item, rewardItems.get(i).amount);
		}
		
		GameScreen.showNotification(new Image(TextureManager.dailymissionsButton.imageUp), FlatColors.GREEN, "You completed mission!");
		// Set last, so a repeated call returns at the redeemed check and pays nothing twice.
		redeemed=true;
	}
	
	public int currentAmount() {
		// Once completed, the mission reports a huge count without reading the user's counters, so
		// it stays at or above amountNeeded.
		if (completed) return 999999999;
		
		switch(this.type) {
		case JOB_ACTIONS:return PocketLife.user.getJob_actions_today();
		case CRAFT_ITEMS: return PocketLife.user.getCrafted_items_today();
		case JOB_EXP:return PocketLife.user.getAllWorkExpToday();
 		// Job ids are 1-based, so the id indexes the daily experience array at id-1.
 		case SPECIFIC_JOB_EXP:return PocketLife.user.getWork_exp_today()[specificJob.id-1];
		case CRAFTS_ACTIONS: return PocketLife.user.getCraftsActionsToday();
		case SPECIFIC_CRAFTS_ACTIONS:return PocketLife.user.getCraftsActionsToday(specificCraft);
		// Any other type counts as 0 and so can never reach a positive amountNeeded.
		default: return 0;
		}
		
		
	}
}
