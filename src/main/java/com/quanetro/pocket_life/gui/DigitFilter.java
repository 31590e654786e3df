/*
 * Lets a text field take only the characters Character.isDigit accepts, which include the decimal
 * digits of other scripts as well as 0 to 9.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Accepts digits only.
 */
public class DigitFilter implements TextField.TextFieldFilter {

    @Override
    public boolean acceptChar(TextField textField, char c) {
        return java.lang.Character.isDigit(c);
    }

}
