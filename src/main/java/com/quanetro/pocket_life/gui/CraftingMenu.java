/*
 * MenuOnTop whose content area holds a single CraftingTableHolder, expanded to fill it and exposed
 * through a public field.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class CraftingMenu extends MenuOnTop {

    public CraftingTableHolder craftingTableHolder;

    public CraftingMenu(String title, String label, ImageButton.ImageButtonStyle style) {
        super(title, label, style);
        craftingTableHolder = new CraftingTableHolder();
        getContent().add(craftingTableHolder).expand().fill();

    }

}
