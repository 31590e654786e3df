package com.quanetro.pocket_life;

import com.badlogic.gdx.graphics.Color;

/**
 * Bonus kinds. The order is stored: items.json runes, saved enchants and trades keep the ordinal,
 * so new constants go at the end. The color picks the enchant particle (by reference).
 */
public enum BonusType {
    WORK_MONEY("Work money", Color.YELLOW),
    WORK_EXP("Work exp", Color.YELLOW),
    PRISON_TIME("Prison time", Color.BLUE),
    STUDYING("Studying", Color.BLUE),
    MAX_HSE("Max health, hunger and energy", Color.RED),
    FASTER_CRAFTING("Faster crafting", Color.ORANGE),
    LUCKIER_PETLEAF("Luckier pet leaf", Color.GREEN),
    MAX_ENERGY("Max energy", Color.YELLOW),
    MAX_HEALTH("Max health", Color.RED),
    MAX_HUNGER("Max hunger", Color.ORANGE),
    LUCKY_FISHING("Lucky fishing", Color.BLUE),
    LUCKY_MINING("Lucky mining", Color.ORANGE),
    LUCKY_WOODCUTTING("Lucky woodcutting", Color.GREEN),
    LUCKY_THIEVING("Lucky thieving", Color.RED),
    GARDENING("Gardening", Color.GREEN);

    public final String title;
    public final Color color;

    BonusType(String title, Color color) {
        this.title = title;
        this.color = color;
    }
}
