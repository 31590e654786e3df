/*
 * Builds one control of the panel: a nine-patch background holding the gift icon on the left and,
 * to its right, a table with the title above a wrapped description, all spaced by the panel's y
 * scale.
 */
package com.quanetro.pocket_life.icypanel;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * A control of the panel: the gift icon, a title and a description on the control button patch.
 */
class IcyPanel_ControllerButton extends Button {

    IcyPanel_ControllerButton(String title, String description)
    {
        super(new NinePatchDrawable(IcyPanel_TextureManager.skin.getPatch("controlbutton_bg")));

        Label label_description = new Label(description, IcyPanel_TextureManager.OpenSans_Bold_14);
        // A wrapped label needs a width; fillX in the text table, and expand().fill() on that
        // table below, give it the width left beside the icon.
        label_description.setWrap(true);

        Table texts = new Table();
        texts.add(new Label(title, IcyPanel_TextureManager.OpenSans_Regular_24)).left().row();
        texts.add(label_description).expandX().fillX().left();

        // The icon is 64 scaled pixels square with 20 scaled pixels of padding on every side.
        add(new Image(IcyPanel_TextureManager.control_icon_gift)).size(64 * IcyPanel_Main.yScale).pad(20 * IcyPanel_Main.yScale);
        add(texts).expand().fill().padRight(20 * IcyPanel_Main.yScale);
    }
}
