package com.quanetro.pocket_life.standins;

import com.badlogic.gdx.Gdx;
import com.quanetro.pocket_life.AchievementHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the achievements service: it records the ids that are unlocked.
 */
public class AchievementsStandIn implements AchievementHandler {
    private final Set<String> unlocked = new HashSet<String>();

    @Override
    public void unlockAchievement(String id) {
        if (unlocked.add(id))
            Gdx.app.log("Achievements", id + " unlocked");
    }
}
