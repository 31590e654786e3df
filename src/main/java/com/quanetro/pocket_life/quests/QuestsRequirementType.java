/*
 * Kinds of quest requirement, each bound to a fixed integer code from 1 to 6 that getValue
 * returns.
 */
package com.quanetro.pocket_life.quests;

public enum QuestsRequirementType {
	
	ITEM(1),
	JOB_EXP(2),
	CRAFTS_EXP(3),
	OWN_A_PET(4),
	OWN_A_PET_WITH_LEVEL(5),
	OWN_PROPERTY(6);
	
    private final int type;

    QuestsRequirementType(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }

}
