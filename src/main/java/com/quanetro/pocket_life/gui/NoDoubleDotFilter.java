/*
 * Rejects every colon typed into a TextField and accepts any other character.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class NoDoubleDotFilter implements TextField.TextFieldFilter {

    @Override
    public boolean acceptChar(TextField textField, char c) {
        return ':' != c;
    }

}
