/*
 * Describes one quest condition with an amount. Each constructor sets type from the kind of
 * subject it receives: an Item, a CraftsTypes value or a job id. The remaining subject fields stay
 * null or zero. The last constructor takes the type directly, for kinds that need no subject, such
 * as owning a pet.
 */
package com.quanetro.pocket_life.quests;

import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;

public class QuestRequirement {

	public Item item;
	public CraftsTypes craftsTypes;
	public int amount;
	public int jobId;
	
	public QuestsRequirementType type;
	
	public QuestRequirement (Item item, int amount) {
		this.item = item;
		this.amount = amount;
		this.type = QuestsRequirementType.ITEM;
	}
	
	public QuestRequirement (CraftsTypes craftsTypes, int amount) {
		this.craftsTypes = craftsTypes;
		this.amount = amount;
		this.type = QuestsRequirementType.CRAFTS_EXP;
	}
	
	public QuestRequirement (int jobId, int amount) {
		this.jobId = jobId;
		this.amount = amount;
		this.type = QuestsRequirementType.JOB_EXP;
	}
	
	public QuestRequirement (QuestsRequirementType type, int amount) {
		this.type = type;
		this.amount = amount;
	}
}
