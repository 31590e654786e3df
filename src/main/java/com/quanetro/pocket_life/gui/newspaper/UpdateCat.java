/*
 * Holds one update category: numeric id, title and a colour parsed from hex text, or null when
 * that text is empty.
 */
package com.quanetro.pocket_life.gui.newspaper;

import com.badlogic.gdx.graphics.Color;
import com.quanetro.pocket_life.PocketLife;

public class UpdateCat {

    public int id;
    public String title;
    public Color color;

    public UpdateCat(int id, String title, String color){
        this.id = id;
        this.title = title;
        this.color = color.isEmpty() ? null : PocketLife.hexToColor(color);
    }
}
