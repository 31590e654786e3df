/*
 * Base table for furniture controls; each subclass redraws its state in refresh.
 */
package com.quanetro.pocket_life.property.FurnitureControls;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class FurnitureController extends Table {
    public abstract void refresh();
}
