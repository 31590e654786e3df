/*
 * Three rarity tiers, each with a display title and a libGDX color.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.graphics.Color;

public enum Rarities {
    /**
     * Components are 0–255 values divided by 255 to fit the 0–1 float range, and all three are
     * fully opaque.
     */
    COMMON("Common", new Color(87 / 255.0f, 246 / 255.0f, 39 / 255.0f, 255 / 255.0f)),
    RARE("Rare", new Color(246 / 255.0f, 39 / 255.0f, 39 / 255.0f, 255 / 255.0f)),
    EPIC("Epic", new Color(246 / 255.0f, 39 / 255.0f, 239 / 255.0f, 255 / 255.0f));

    public final String title;
    public final Color color;


    Rarities(String title, Color color) {
        this.title = title;
        this.color = color;
    }
}
