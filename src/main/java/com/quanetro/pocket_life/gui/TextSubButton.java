/*
 * A TextButton whose table is rebuilt as two rows: the main label above a smaller sub label.
 * getSubLabel lets callers change the sub label's text or color later.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class TextSubButton extends TextButton {
    private Label subLabel;

    public TextSubButton(String text, String subText, TextButtonStyle style) {
        super(text, style);

        subLabel = new Label(subText, TextureManager.label_14_semiBold);

        // The label is taken out of its cell and the table cleared, so both labels can be added
        // back in stacked rows.
        this.getLabelCell().clearActor();
        this.clear();

        add(getLabel()).height(PocketLife.SCALE_Y * 18);
        row();
        add(subLabel).height(PocketLife.SCALE_Y * 14);
    }

    public Label getSubLabel() {
        return subLabel;
    }
}
