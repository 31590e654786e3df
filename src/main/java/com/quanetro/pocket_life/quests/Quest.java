/*
 * Mutable quest record holding its texts, requirement list, reward list and a completion flag that
 * starts false. The constructor stores the passed list references as given.
 */
package com.quanetro.pocket_life.quests;

import com.quanetro.pocket_life.gui.RewardItem;

import java.util.ArrayList;

public class Quest {

	public String title;
	public String description;
	public boolean onlyOneReward;
	public ArrayList<QuestRequirement> requirements;
	public ArrayList<RewardItem> rewardItems;
	public boolean completed;
	
	public Quest (String title, String description, boolean onlyOneReward, ArrayList<QuestRequirement> requirements, ArrayList<RewardItem> rewardItems) {
		this.title = title;
		this.description = description;
		this.onlyOneReward = onlyOneReward;
		this.requirements = requirements;
		this.rewardItems = rewardItems;
		this.completed = false;
	}

}
