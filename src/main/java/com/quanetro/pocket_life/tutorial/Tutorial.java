/*
 * Shows an overlay that dims the whole screen except one highlighted rectangle and walks the
 * player through tutorial steps with a character, a dialog and skip and continue buttons. The
 * constructor picks the elements from GameScreen.tutorialElements that match the menu now on top,
 * or that have an empty screen list when no menu is open, and marks each chosen one as seen in the
 * save file so it is offered only once. The current step's rectangle and text are copied into the
 * tut fields; draw reads them every frame to paint dimmed strips around the rectangle, and
 * setStackY moves the dialog away from it. Continue advances through the steps and runs each
 * step's runnable; after the last step, or on skip, the overlay fades out and removes itself.
 */
package com.quanetro.pocket_life.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;

public class Tutorial extends Table
{
    /**
     * Transparent button added with zero layout size; draw stretches it to the full screen every
     * frame.
     */
    private Button button;
    /**
     * Steps chosen for this overlay, kept in GameScreen order; empty when none matched or all were
     * already seen.
     */
    private ArrayList<TutorialElement> tutorialElements = new ArrayList<>();

    /**
     * Index into tutorialElements; the continue listener increments it, and once it passes the
     * last index the overlay fades out.
     */
    private int currentTutorialElementIndex;
    private TutorialElement currentTutorialElement;

    /**
     * Copies of the current step's rectangle; draw and setStackY read these, and the public
     * setters let other code move the cutout.
     */
    private int tutx, tuty;
    private int tutwidth;
    private int tutheight;

    /**
     * Text of the current step, read by the delayed runnable that updates the dialog after it
     * fades out.
     */
    private String tuttext;

    private Label dialog;

    private Stack stack;

    public Tutorial()
    {
        // Starts fully transparent so the fadeIn action below can bring the overlay up.
        setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
        setTransform(true);
        getColor().a = 0f;

        // The index i in GameScreen.tutorialElements also forms the save key "tutorial_"+i, so
        // reordering that list changes which steps count as seen.
        for(int i = 0; i < GameScreen.tutorialElements.size(); i++)
        {
            TutorialElement tutorialElement = GameScreen.tutorialElements.get(i);

            boolean screenMatches = false;

            // An element with an empty screen list matches only when no menu is open; otherwise it
            // matches if the top menu's exact class is one of its entries, because == on Class
            // objects does not accept subclasses.
            if(tutorialElement.screen.isEmpty() && GameScreen.menu.getMenuOnTop() == null)
                screenMatches = true;
            else if(GameScreen.menu.getMenuOnTop() != null)
            {
                for(int t = 0; t < tutorialElement.screen.size(); t++)
                {
                    if(GameScreen.menu.getMenuOnTop().getClass() == tutorialElement.screen.get(t))
                        screenMatches = true;
                }
            }

            if(screenMatches)
            {
                // The key is set while building the list, so every matched step counts as seen
                // even if the player skips before reaching it.
                if(!PocketLife.saveFile.getBoolean(
                        "tutorial_"+i, false))
                {
                    PocketLife.saveFile.putBoolean("tutorial_"+i, true);
                    tutorialElements.add(tutorialElement);
                }
            }
        }
        // One flush writes all the keys set in the loop.
        PocketLife.saveFile.flush();

        // Nothing matched, so no widgets are built and the table is cleared and detached.
        if(tutorialElements.isEmpty())
        {
            clearChildren();
            clear();
            remove();
        }
        else
        {
            addAction(Actions.fadeIn(.5f));

            button = new Button();
            button.setTransform(true);
            button.getColor().a = 0f;
            button.setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
            button.setStyle(new Button.ButtonStyle(TextureManager.trans, TextureManager.trans, TextureManager.trans));
            // A zero cell size keeps the button out of the table layout; draw gives it its real
            // bounds.
            add(button).size(0);

            // Loads the first step into the fields that draw and setStackY read.
            currentTutorialElementIndex = 0;
            currentTutorialElement = tutorialElements.get(currentTutorialElementIndex);
            tutx = currentTutorialElement.x;
            tuty = currentTutorialElement.y;
            tutwidth = currentTutorialElement.width;
            tutheight = currentTutorialElement.height;

            tuttext = currentTutorialElement.text;

            Table dude = new Table();
            // Widths, heights and padding throughout are multiplied by SCALE_Y alone, so the
            // horizontal sizes follow the vertical scale too.
            dude.add(new Image(TextureManager.tutdude.getDrawable())).padRight(PocketLife.SCALE_Y * 400f).size(TextureManager.tutdude.getWidth() * PocketLife.SCALE_Y, TextureManager.tutdude.getHeight() * PocketLife.SCALE_Y);

            Table testDialog = new Table();
            testDialog.setBackground(TextureManager.tutdialog);
            dialog = new Label(tuttext, TextureManager.label_14);
            dialog.setColor(Color.BLACK);
            dialog.setWrap(true);
            // The cell below sets the same 350-unit scaled width, so the wrapped text stays inside
            // the dialog background.
            dialog.setWidth(PocketLife.SCALE_Y * 350f);
            testDialog.add(dialog).expand().left().top().width(PocketLife.SCALE_Y * 350f).padLeft(PocketLife.SCALE_Y * 10);

            Table nametable = new Table();
            nametable.add(new Label("[#000000]Pocket Einstein:", TextureManager.label_18)).left().top().expand().padLeft(PocketLife.SCALE_Y * 85f).padTop(PocketLife.SCALE_Y * 10f);

            // The stack draws the name label on top of the dialog background in the same area.
            Stack testStack = new Stack();
            testStack.add(testDialog);
            testStack.add(nametable);

            Table bottomTable = new Table();
            bottomTable.add(testStack).width(PocketLife.SCALE_Y * 450f).height(PocketLife.SCALE_Y * 130).fillX().expand().bottom().right().padBottom(PocketLife.SCALE_Y * 10f).colspan(2).padTop(PocketLife.SCALE_Y * 30f);
            bottomTable.row();

            Table buttonTable = new Table();

            TextButton cancelButton = new TextButton(PocketLife.dict.get("skip_tutorial").toUpperCase(), TextureManager.cancelButton);
            // Replaces the button's default content with a label in the label_18 style that shows
            // the same text.
            cancelButton.clear();
            cancelButton.add(new Label(cancelButton.getText(), TextureManager.label_18));

            TextButton continueButton = new TextButton(PocketLife.dict.get("continue").toUpperCase(), TextureManager.acceptButton);
            continueButton.clear();
            continueButton.add(new Label(continueButton.getText(), TextureManager.label_18));

            buttonTable.add(cancelButton).size(PocketLife.SCALE_Y * 190, PocketLife.SCALE_Y * 60f).padRight(PocketLife.SCALE_Y * 24f);
            buttonTable.add(continueButton).size(PocketLife.SCALE_Y * 140, PocketLife.SCALE_Y * 60f).padRight(PocketLife.SCALE_Y * 12f);

            bottomTable.add(buttonTable).expand().right().top();

            // The character and the dialog with its buttons share one stack, so they fade and move
            // together.
            stack = new Stack();
            stack.add(dude);
            stack.add(bottomTable);

            add(stack).expand().center();

            // Advances one step: the new rectangle takes effect in draw at once, while the dialog
            // fades out over 0.2 s, then gets the new text and position and fades back in after a
            // further 0.1 s.
            continueButton.addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    currentTutorialElementIndex++;

                    // Example with 3 steps: the first two clicks move the index to 1 and 2, and
                    // the third makes it 3, which is not less than the size, so the overlay fades
                    // out.
                    if(tutorialElements.size() > currentTutorialElementIndex)
                    {
                        currentTutorialElement = tutorialElements.get(currentTutorialElementIndex);
                        tutx = currentTutorialElement.x;
                        tuty = currentTutorialElement.y;
                        tutwidth = currentTutorialElement.width;
                        tutheight = currentTutorialElement.height;

                        tuttext = currentTutorialElement.text;

                        stack.addAction(Actions.fadeOut(.2f));
                        stack.addAction(Actions.delay(.2f, Actions.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                dialog.setText(tuttext);
                                setStackY();
                                stack.addAction(Actions.delay(.1f, Actions.fadeIn(.2f)));
                            }
                        })));

                        // The step's runnable runs right away on the click, before the delayed
                        // text change.
                        if(currentTutorialElement.runnable != null)
                            currentTutorialElement.runnable.run();
                    }
                    else
                    {
                        // Fades the whole overlay over 0.5 s and removes it only after the fade
                        // has finished.
                        addAction(Actions.fadeOut(.5f));
                        addAction(Actions.delay(.5f, Actions.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                remove();
                            }
                        })));
                    }

                    super.clicked(event, x, y);
                }
            });

            // Skipping ends the overlay the same way finishing does; the constructor has already
            // marked all matched steps as seen.
            cancelButton.addListener(new ClickListener()
            {
                @Override
                public void clicked(InputEvent event, float x, float y)
                {
                    addAction(Actions.fadeOut(.5f));
                    addAction(Actions.delay(.5f, Actions.run(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            remove();
                        }
                    })));

                    super.clicked(event, x, y);
                }
            });

            stack.setTransform(true);

            // Places the dialog for the first step after a 0.1 s delay, keeping whatever x the
            // layout gave the stack.
            stack.addAction(Actions.delay(.1f, Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    setStackY();
                }
            })));
        }
    }

    /**
     * Moves the stack over 0.2 s, keeping its x: to scaled y 900 when the rectangle's top edge is
     * below scaled 450, otherwise to scaled y 200. Example with SCALE_Y 1: a rectangle at y 100
     * with height 200 ends at 300, which is below 450, so the stack goes to 900.
     */
    public void setStackY()
    {
        if(tuty + tutheight < PocketLife.SCALE_Y * 450f)
        {
            stack.addAction(Actions.moveTo(stack.getX(), PocketLife.SCALE_Y * 900f, .2f));
        }
        else
        {
            stack.addAction(Actions.moveTo(stack.getX(), PocketLife.SCALE_Y * 200f, .2f));
        }
    }

    /**
     * Paints the dim image as four strips around the rectangle, each with the overlay's own alpha:
     * full height on the left, then below, above, and right at the rectangle's height. Example on
     * a 1000 by 600 screen with the rectangle at 100,200 sized 300 by 100: the strips are 100x600
     * at 0,0, 900x200 at 100,0, 900x300 at 100,300 and 600x100 at 400,200.
     */
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        TextureManager.transImage.setPosition(0, 0);
        TextureManager.transImage.setSize(tutx, PocketLife.STARTUP_HEIGHT);
        // The left strip is skipped when the rectangle starts at the left edge, where its width
        // would be zero.
        if (tutx != 0)
            TextureManager.transImage.draw(batch, getColor().a);

        TextureManager.transImage.setPosition(tutx, 0);
        TextureManager.transImage.setSize(PocketLife.STARTUP_WIDTH - tutx, tuty);
        TextureManager.transImage.draw(batch, getColor().a);

        TextureManager.transImage.setPosition(tutx, tuty + tutheight);
        // The height uses the y just set, so the strip runs from the rectangle's top to the top of
        // the screen.
        TextureManager.transImage.setSize(PocketLife.STARTUP_WIDTH - tutx, PocketLife.STARTUP_HEIGHT - TextureManager.transImage.getY());
        TextureManager.transImage.draw(batch, getColor().a);

        TextureManager.transImage.setPosition(tutx + tutwidth, tuty);
        TextureManager.transImage.setSize(PocketLife.STARTUP_WIDTH - TextureManager.transImage.getX(), tutheight);
        TextureManager.transImage.draw(batch, getColor().a);

        // button is created only when steps matched, so it is resized only in that case.
        if(!tutorialElements.isEmpty())
        {
            button.setPosition(0, 0);
            button.setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
        }

        // The child widgets are drawn after the strips, so they appear above the dimming.
        super.draw(batch, parentAlpha);
    }

    /**
     * Accessors for the highlighted rectangle; a setter changes what draw cuts out on the next
     * frame but does not re-run setStackY.
     */
    public int getTuty() {
        return tuty;
    }

    public void setTuty(int tuty) {
        this.tuty = tuty;
    }

    public int getTutx() {
        return tutx;
    }

    public void setTutx(int tutx) {
        this.tutx = tutx;
    }

    public int getTutwidth() {
        return tutwidth;
    }

    public void setTutwidth(int tutwidth) {
        this.tutwidth = tutwidth;
    }

    public int getTutheight() {
        return tutheight;
    }

    public void setTutheight(int tutheight) {
        this.tutheight = tutheight;
    }
}
