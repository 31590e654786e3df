package com.quanetro.pocket_life;

import com.badlogic.gdx.input.GestureDetector;

/**
 * Turns flings into left, right, up and down swipes. It consumes nothing, so every event still
 * reaches the processors after it.
 */
public class SimpleDirectionGestureDetector extends GestureDetector {

    public interface DirectionListener {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();
    }

    public SimpleDirectionGestureDetector(final DirectionListener directionListener) {
        super(new GestureAdapter() {
            @Override
            public boolean fling(float velocityX, float velocityY, int button) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 0) directionListener.onRight();
                    else directionListener.onLeft();
                } else {
                    if (velocityY > 0) directionListener.onDown();
                    else directionListener.onUp();
                }
                return false;
            }
        });
    }
}
