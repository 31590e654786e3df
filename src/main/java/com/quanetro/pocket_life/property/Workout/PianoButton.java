/*
 * Button subclass that only passes its style on; PianoLine uses it as its falling tile.
 */
package com.quanetro.pocket_life.property.Workout;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class PianoButton extends Button {

    public PianoButton(ButtonStyle style) {
        super(style);
    }
}
