package com.quanetro.pocket_life.jobs;

/**
 * Job categories, each with a fixed number from 1 to 8 returned by getValue; the degree fields are
 * 4 to 7.
 */
public enum JobType {
	
	NO_EDUCATION(1), MID_EDUCATION(2),SOME_EDUCATION(3), MATHEMATICS(4), // degrees
	ENGINEERING(5), CHEMISTRY(6), COMPUTER_SCIENCE(7), ILLEGAL(8);
    private final int type;
    JobType(int type) {
        this.type = type;
    }
    public int getValue() { return type; }
    
    
}
