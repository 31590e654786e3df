package com.quanetro.pocket_life.missions;

/**
 * Kinds of mission counters, numbered 1 to 6, each read from the user in Mission.currentAmount.
 */
public enum MissionType {

	JOB_ACTIONS(1),CRAFT_ITEMS(2),JOB_EXP(3), SPECIFIC_JOB_EXP(4), CRAFTS_ACTIONS(5), SPECIFIC_CRAFTS_ACTIONS(6);
	 private final int type;
	    MissionType(int type) {
	        this.type = type;
	    }
	    public int getValue() { return type; }
}
