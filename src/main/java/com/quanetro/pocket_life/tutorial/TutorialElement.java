/*
 * Describes one tutorial step: the screen classes it applies to, a highlighted rectangle, its
 * dialog text and an optional action to run when the step is reached.
 */
package com.quanetro.pocket_life.tutorial;

import java.util.ArrayList;

public class TutorialElement
{
    public ArrayList<Object> screen = new ArrayList<>();
    public int x, y;
    public int width;
    public int height;
    public String text;
    public Runnable runnable;


    /**
     * Coordinates are truncated toward zero into ints; a null screen leaves the list empty, which
     * Tutorial matches only when no menu is open.
     */
    public TutorialElement(Object screen, float x, float y, float width, float height, String text, Runnable runnable)
    {
        if(screen != null)
            this.screen.add(screen);

        this.x = (int)x;
        this.y = (int)y;
        this.width = (int)width;
        this.height = (int)height;
        this.text = text;
        this.runnable = runnable;
    }

    public TutorialElement(Object screen, float x, float y, float width, float height, String text)
    {
        this(screen, x, y, width, height, text, null);
    }
}
