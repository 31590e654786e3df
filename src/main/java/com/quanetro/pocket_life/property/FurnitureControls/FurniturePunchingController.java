/*
 * Builds the control panel for a punching bag: a start button carrying a level label, plus arrows
 * that change the workout level. The level is held only in this controller, ranges from 1 up to
 * the bag's maxlimit, and is updated in the label on each arrow click. Pressing start, when no
 * other action is running and the user has energy, opens the punching tiles at the chosen level
 * and sets a Workingout action on the user.
 */
package com.quanetro.pocket_life.property.FurnitureControls;

import static com.quanetro.pocket_life.PocketLife.SCALE_Y;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.inventory.Furnitures.PunchingBag;
import com.quanetro.pocket_life.network.stuff.Workingout;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FurniturePunchingController extends FurnitureController {

    private FurnitureActionProgressButton furnitureAction;
    private Table furnitureActionTable;

    private ImageButton leftButton, rightButton;

    /**
     * Chosen workout level; it starts at 1, the arrow handlers keep it within
     * 1..punchingBag.maxlimit, and it is kept across clicks because refresh does not touch it.
     */
    private int level = 1;

    public FurniturePunchingController(final PunchingBag punchingBag) {
        // The panel starts invisible and scaled to zero; transform is required for the scale to
        // take effect on children.
        setTransform(true);
        getColor().a = 0;
        setScale(0);

        /*
         * Furniture Action Table
         */
        Stack s = new Stack();
        
        furnitureAction = new FurnitureActionProgressButton(PocketLife.dict.get("start").toUpperCase(), TextureManager.furnitureButton);
        // Removes everything the button built in its constructor and puts back only its label, so
        // this button shows its text with the level label added below it.
        furnitureAction.clear();
        furnitureAction.add(furnitureAction.getLabel());

        final Label levelLabel = new Label(level + " " + PocketLife.dict.get("level").toLowerCase(), TextureManager.label_14);
        furnitureAction.row();
        // The tiny cell height with bottom padding squeezes the level text into the lower part of
        // the button under the main label.
        furnitureAction.add(levelLabel).height(SCALE_Y * 1).padBottom(SCALE_Y * 11);
        furnitureActionTable = new Table();
        furnitureActionTable.add(furnitureAction).height(SCALE_Y * 73).width(SCALE_Y * 160).padRight(SCALE_Y * 2);
        
        furnitureAction.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	// Each early return in the try also skips super.clicked at the end of the method.
            	try {
                if (GameScreen.dialogPopped()) return;

                if (PocketLife.user.getAction() != null) return;

                // Only an energy of exactly zero blocks the workout here; any positive energy lets
                // it start.
                if (PocketLife.user.getEnergy() == 0) {
                    GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_energy_to_workout") + "!");
                    return;
                }

                // The tiles are shown before the action is set, and both use the level chosen at
                // the moment of the click.
                InteriorMenu.showPunchingTiles(level);
                PocketLife.user.setAction(new Workingout(PocketLife.user));
            	} catch (Exception e) {
                	// Show the stack trace in a dialog so players can report it
                	StringWriter errors = new StringWriter();
                	e.printStackTrace(new PrintWriter(errors));
                	String a = errors.toString();
                	
                	DialogBox db = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {};
                	Label error = new Label(a, TextureManager.label_18);
                    error.setWrap(true);
                    error.setColor(Color.BLACK);
                    db.getContentTable().add(error).expand().fill();
                    GameScreen.setDialogBox(db);
                    System.out.println(a);
                }
                super.clicked(event, x, y);
            }
        });
        s.add(furnitureActionTable);

        /*
         * Arrow buttons to change the level
         */
        Table arrowsTable = new Table();
        leftButton = new ImageButton(TextureManager.arrowLeftFurniture);
        leftButton.getImageCell().size(SCALE_Y * 10, SCALE_Y * 20);
        rightButton = new ImageButton(TextureManager.arrowRightFurniture);
        rightButton.getImageCell().size(SCALE_Y * 10, SCALE_Y * 20);

        arrowsTable.add(leftButton).size(SCALE_Y * 73).padRight(SCALE_Y * 6);
        arrowsTable.add(rightButton).size(SCALE_Y * 73).padLeft(SCALE_Y * 115);
        s.add(arrowsTable);

        add(s).padTop(SCALE_Y * 10);

        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                // The upper bound comes from the bag passed to the constructor; at maxlimit the
                // click is ignored, with no sound or super call.
                if (level >= punchingBag.maxlimit) return;

                level++;
                levelLabel.setText(level + " level");

                TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);

                super.clicked(event, x, y);
            }
        });
        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                // Level never goes below 1.
                if (level <= 1) return;
                level--;
                levelLabel.setText(level + " level");

                TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);

                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void refresh() {
    	
    }
}
