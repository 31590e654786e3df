/*
 * Tracks one achievement: a required threshold, a progress value recomputed from global game
 * state, and money, experience and item rewards. The constructor takes its id from the size of
 * PocketLife.achievements, restores its two flags from PocketLife.saveFile, then calls
 * refreshCurrentValue. That method reads one statistic, chosen by type, and marks the achievement
 * redeemable once the statistic reaches required.
 */
package com.quanetro.pocket_life.achievements;

import com.quanetro.pocket_life.GameClock;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.study.StudyType;

import java.util.ArrayList;

public class Achievement {
    public ArrayList<Item> itemsReward = new ArrayList<>();
    public int id;
    public String name, desc;
    public float required, current;
    public boolean collected, availableRedemption;
    public AchievementType type;
    public int moneyReward, googleExpReward;
    public String google_id;

    public Achievement(String name, String desc, int required, AchievementType type,
                       int moneyReward, int googleExpReward, String google_id, Item... items) {
        // Ids are sequential only if each achievement is appended to PocketLife.achievements
        // before the next one is built; two built before appending get the same id.
        this.id = PocketLife.achievements.size();
        this.name = name;
        this.desc = desc;
        this.required = required;
        this.type = type;
        this.moneyReward = moneyReward;
        this.googleExpReward = googleExpReward;
        this.google_id = google_id;

        for (int i = 0; i < items.length; i++) {
            itemsReward.add(items[i]);
        }

        // The flags are keyed by google_id and google_id + "R", so achievements sharing a
        // google_id share saved state.
        collected = PocketLife.saveFile.getBoolean(google_id);
        availableRedemption = PocketLife.saveFile.getBoolean(google_id + "R");

        // Runs during construction, so PocketLife.user, PocketLife.studies and GameClock must
        // already be set up for the types that read them.
        refreshCurrentValue();
    }

    public void refreshCurrentValue() {
        // Every AchievementType constant has a case here; a null type throws NullPointerException.
        switch (type) {
            case MONEY_POCKET:
                current = PocketLife.user.getMoney();
                break;
            case PROPERTY_AMOUNT:
                current = PocketLife.user.getProperties().size();
                break;
            case BACHELOR:
                current = 0;
                // Counts finished bachelor studies using the credit matrix, indexed by the 1-based
                // codes minus one: a study with studies.getValue() 2 and studyType.getValue() 1
                // reads getStudy_credits()[1][0] and counts once that cell reaches its credits.
                for (int i = 0; i < PocketLife.studies.size(); i++)
                    if (PocketLife.studies.get(i).studyType == StudyType.BACHELOR)
                        if (PocketLife.user.getStudy_credits()[PocketLife.studies.get(i).studies.getValue() - 1][PocketLife.studies.get(i).studyType.getValue() - 1] >= PocketLife.studies.get(i).credits)
                            current += 1;
                break;
            case MASTER:
                current = 0;
                for (int i = 0; i < PocketLife.studies.size(); i++)
                    if (PocketLife.studies.get(i).studyType == StudyType.MASTER)
                        if (PocketLife.user.getStudy_credits()[PocketLife.studies.get(i).studies.getValue() - 1][PocketLife.studies.get(i).studyType.getValue() - 1] >= PocketLife.studies.get(i).credits)
                            current += 1;
                break;
            case DOCTOR:
                current = 0;
                for (int i = 0; i < PocketLife.studies.size(); i++)
                    if (PocketLife.studies.get(i).studyType == StudyType.DOCTOR)
                        if (PocketLife.user.getStudy_credits()[PocketLife.studies.get(i).studies.getValue() - 1][PocketLife.studies.get(i).studyType.getValue() - 1] >= PocketLife.studies.get(i).credits)
                            current += 1;
                break;
            case BANK_VAULT:
                current = PocketLife.user.getBank_vaultSize();
                break;
            case LIVING_FOR:
                current = GameClock.days;
                break;
            case MONEY_EVERYWHERE:
                current = PocketLife.user.getMoney() + PocketLife.user.getBank();
                break;
            case RESILIENCE:
                current = PocketLife.user.getResilienceLevel();
                break;
            case STAMINA:
                current = PocketLife.user.getStaminaLevel();
                break;
            case VITALITY:
                current = PocketLife.user.getVitalityLevel();
                break;
            case WORK_EXP:
                current = PocketLife.user.getAllWorkExp();
                break;
        }

        // This only ever sets the flag to true, so redemption stays available even if the
        // statistic later drops; with required 1000 and current 1000 it becomes available.
        if (current >= required)
            availableRedemption = true;
    }
}
