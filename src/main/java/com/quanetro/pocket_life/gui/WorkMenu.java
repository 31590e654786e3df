/*
 * Shows the working screen on top of the game. It has a progress label, a finish button, and a
 * close button that hops to a random spot and adds extra work time each time it is hit. The
 * constructor reads the user's current action as a Working, so it must be built while that action
 * is set. act polls that Working every frame and switches the display to a finished state once
 * time stops passing, at which point the close button is taken away. rem and destroy tear down the
 * close button, and rem also clears the action unless the user is in jail.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.network.stuff.Working;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class WorkMenu extends MenuOnTop {

    /**
     * Captured once at construction. The cast throws ClassCastException if the user's action is
     * some other kind of action.
     */
    private Working working;

    private Table bottomTable;
    private Label label;
    private TextButton finishButton;

    private ImageButton closeButton;

    public WorkMenu(String title, String subtitle, ImageButton.ImageButtonStyle style) {
        super(title, subtitle, style);

        working = (Working) PocketLife.user.getAction();
        bottomTable = new Table();
        bottomTable.setTransform(true);
        // The text is a placeholder that act replaces with the hours count. The 0.3 alpha set here
        // survives later colour changes because act passes the current alpha along.
        label = new Label("7hrs and 60min left", TextureManager.label_48);
        label.setColor(Color.BLACK);
        label.getColor().a = 0.3f;
        finishButton = new TextButton(PocketLife.dict.get("finish_working").toUpperCase(), TextureManager.squareButton);
        finishButton.setColor(FlatColors.RED);
        finishButton.getLabel().setColor(FlatColors.RED);
        finishButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while a dialog is open. Character resolves to the gui
                // package's class, which shadows java.lang.Character.
                if (GameScreen.dialogPopped()) {
                    return;
                }
                Character.reload();
                Menu.menuOnTop = null;
                super.clicked(event, x, y);
            }
        });
        bottomTable.add(label).bottom().padBottom(PocketLife.SCALE_Y * 20);
        bottomTable.row();
        bottomTable.add(finishButton).width(PocketLife.SCALE_Y * 535).height(PocketLife.SCALE_Y * 80).padBottom(PocketLife.SCALE_Y * 150);

        row();
        add(bottomTable).expand().bottom();

        closeButton = new ImageButton(TextureManager.xButton);
        closeButton.setTransform(true);
        closeButton.setColor(FlatColors.RED);
        closeButton.getImage().setColor(FlatColors.RED);
        closeButton.setSize(PocketLife.SCALE_Y * 150, PocketLife.SCALE_Y * 150);
        closeButton.getImageCell().size(PocketLife.SCALE_Y * 40);
        closeButton.setOrigin(closeButton.getWidth() / 2, closeButton.getHeight() / 2);

        // The button jumps to a random spot; each hit adds extra working time
        Random random = new Random();
        // Range example with SCALE_Y = 1: x falls between -140 and 459 and y between -400 and 99,
        // inside the content group.
        closeButton.setPosition(random.nextInt((int) (PocketLife.SCALE_Y * 600)) - (PocketLife.SCALE_Y * 140), random.nextInt((int) (PocketLife.SCALE_Y * 500)) - (PocketLife.SCALE_Y * 400));
        getContent().addActor(closeButton);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) {
                    return;
                }
                // The disabled flag locks out hits for the whole hide-move-show animation, so one
                // hit adds the 1200 seconds (20 minutes) only once. The last nested action clears
                // the flag.
                if (!closeButton.isDisabled()) {
                    closeButton.setDisabled(true);
                    working.addExtraSeconds(1200);
                    closeButton.addAction(Actions.fadeOut(0.25f));
                    // Sequence: fade out and grow to double size over 0.25s, jump to a fresh
                    // random spot, then fade in and shrink back over 0.25s before accepting hits
                    // again.
                    closeButton.addAction(new SequenceAction(Actions.scaleTo(2, 2, 0.25f, Interpolation.fade), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            closeButton.setPosition(random.nextInt((int) (PocketLife.SCALE_Y * 600)) - (PocketLife.SCALE_Y * 140), random.nextInt((int) (PocketLife.SCALE_Y * 500)) - (PocketLife.SCALE_Y * 400));
                            closeButton.addAction(Actions.fadeIn(0.25f));
                            closeButton.addAction(new SequenceAction(Actions.scaleTo(1, 1, 0.25f, Interpolation.fade), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    closeButton.setDisabled(false);
                                }
                            })));
                        }
                    })));
                    super.clicked(event, x, y);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Listeners go first so the button cannot add time while it fades out.
        closeButton.clearListeners();
        closeButton.addAction(Actions.fadeOut(0.5f));
        super.destroy();
    }

    @Override
    public void rem() {
        super.rem();
        // Leaving this menu ends the user's current action, but not a prison stay begun by an
        // arrest here: the prison menu takes its place and owns that action.
        if (PocketLife.user.getMinutesInJail() <= 0)
            PocketLife.user.setAction(null);
        // act may already have detached the button once time stopped, and calling remove again
        // then simply finds no parent.
        closeButton.clearChildren();
        closeButton.clear();
        closeButton.remove();
    }

    @Override
    public void act(float delta) {
        // Each branch tests one red channel as a has-this-run flag, so colours and texts are set
        // once per state rather than every frame. Only the running branch refreshes the hours
        // count every frame.
        if (!working.isStopTimePassing()) {
            if (label.getColor().r != FlatColors.GREEN.r) {
                label.setColor(FlatColors.GREEN.r, FlatColors.GREEN.g, FlatColors.GREEN.b, label.getColor().a);
                finishButton.setColor(Color.WHITE);
                finishButton.getLabel().setColor(Color.WHITE);
            }
            label.setText(working.getHoursWorking() + " " + PocketLife.dict.get("hours_working").toLowerCase());
        } else if (finishButton.getColor().r != FlatColors.ORANGE.r) {
            label.setColor(FlatColors.GREEN.r, FlatColors.GREEN.g, FlatColors.GREEN.b, label.getColor().a);
            finishButton.setColor(FlatColors.ORANGE);
            finishButton.getLabel().setColor(FlatColors.ORANGE);
            label.setText(working.getHoursWorking() + " " + PocketLife.dict.get("hours_worked").toLowerCase());
            finishButton.setText(PocketLife.dict.get("out_of_energy").toUpperCase());
            closeButton.clearListeners();
            closeButton.remove();
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
