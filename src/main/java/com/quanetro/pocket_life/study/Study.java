/*
 * Holds one study's configuration: its level and subject, credits, five attribute amounts, a
 * payment multiplier, a price and a duration. The constructor sets all of them once, and every
 * field stays public and mutable.
 */
package com.quanetro.pocket_life.study;

public class Study {
    public Studies studies;
    public StudyType studyType;
    public int credits;

    public int vitality;
    public int stamina;
    public int resilience;
    public int intelligence;
    public int charisma;
    public float paidMultiplier;
    public int price;
    public int studyTime;

    /**
     * The parameter order puts studyType before studies, the reverse of the field order, so
     * callers must pass the level first.
     */
    public Study(StudyType studyType, Studies studies, int credits, int vitality, int stamina, int resilience, int intelligence, int charisma, float paidMultiplier, int price, int studyTime) {
        this.studyType = studyType;
        this.studies = studies;
        this.credits = credits;
        this.vitality = vitality;
        this.stamina = stamina;
        this.resilience = resilience;
        this.intelligence = intelligence;
        this.charisma = charisma;
        this.paidMultiplier = paidMultiplier;
        this.price = price;
        this.studyTime = studyTime;
    }
}
