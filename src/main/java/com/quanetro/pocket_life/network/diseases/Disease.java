/*
 * Describes an illness by its name, chance value and fixed losses of health, energy and hunger,
 * plus a list of objects it is tied to. Subclasses fix these values through the constructor, and
 * consequences() applies the losses to the shared PocketLife.user.
 */
package com.quanetro.pocket_life.network.diseases;

import com.quanetro.pocket_life.PocketLife;

import java.util.ArrayList;

public abstract class Disease {

    private String name;
    private float chanceToGet;
    private int healthToLose;
    private int energyToLose;
    private int hungerToLose;

    /**
     * Holds the varargs given at construction; the subclasses shown pass action classes such as
     * Working.class.
     */
    private ArrayList<Object> actionGetFrom = new ArrayList<Object>();

    /**
     * Each call subtracts the stored amounts once by passing their negatives to the increase
     * methods, so repeated calls stack the losses.
     */
    public void consequences() {
        System.out.println("DISEASE:! CONCEQUENCES () " + name);
        PocketLife.user.increaseHealth(-healthToLose);
        PocketLife.user.increaseEnergy(-energyToLose);
        PocketLife.user.increaseHunger(-hungerToLose);
    }

    public Disease(String name, float chanceToGet, int healthToLose, int energyToLose, int hungerToLose, Object... actions) {
        this.name = name;
        this.chanceToGet = chanceToGet;
        this.healthToLose = healthToLose;
        this.energyToLose = energyToLose;
        this.hungerToLose = hungerToLose;

        for (int i = 0; i < actions.length; i++) {
            actionGetFrom.add(actions[i]);
        }
    }

    public String getName() {
        return name;
    }

    public float getChanceToGet() {
        return chanceToGet;
    }

    public int getHealthToLose() {
        return healthToLose;
    }

    public int getEnergyToLose() {
        return energyToLose;
    }

    public int getHungerToLose() {
        return hungerToLose;
    }

    public ArrayList<Object> getActionGetFrom() {
        return actionGetFrom;
    }
}
