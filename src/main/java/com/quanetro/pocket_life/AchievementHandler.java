package com.quanetro.pocket_life;

/**
 * Unlocks a platform achievement by its id.
 */
public interface AchievementHandler {
    void unlockAchievement(String id);
}
