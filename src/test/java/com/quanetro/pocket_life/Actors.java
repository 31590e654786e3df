package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests' hands on the game's widgets, for the headless and the Android tests alike: find
 * actors under a root and tap them.
 */
public abstract class Actors {

    /** Fires the click listeners of an actor, as a tap on it would. */
    protected static void click(Actor actor) {
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchDown);
        event.setListenerActor(actor);
        event.setTarget(actor);
        for (EventListener listener : new Array<>(actor.getListeners())) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(event, 0, 0);
        }
    }

    /** Every actor of the given type under root, in drawing order. */
    protected static <T extends Actor> List<T> find(Actor root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof Group)
            for (Actor child : ((Group) root).getChildren()) found.addAll(find(child, type));
        return found;
    }

    /** The button under root whose label reads text, ignoring case. */
    protected static Button button(Actor root, String text) {
        for (Button button : find(root, Button.class))
            for (Label label : find(button, Label.class))
                if (label.getText().toString().equalsIgnoreCase(text)) return button;
        throw new AssertionError("no button " + text);
    }
}
