/*
 * Builds the barbell control: a start button carrying a level label, layered under a pair of arrow
 * buttons. The arrows step the level between 1 and the barbell's maxlimit and rewrite the label
 * each time. A start click is ignored while a dialog is open or the user already has an action,
 * and is refused with a notification at zero energy. Otherwise it shows the barbell tiles for the
 * current level and gives the user a Workingout action. The level lives only in this instance and
 * is shared by the three click listeners.
 */
package com.quanetro.pocket_life.property.FurnitureControls;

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
import com.quanetro.pocket_life.inventory.Furnitures.Barbell;
import com.quanetro.pocket_life.network.stuff.Workingout;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FurnitureBarbellController extends FurnitureController {

    private int level = 1;
    private FurnitureActionProgressButton furnitureAction;
    private Table furnitureActionTable;
    private ImageButton leftButton;
    private ImageButton rightButton;

    public FurnitureBarbellController(Barbell punchingBag) {
        // setTransform(true) lets the scale set below apply to this table's children; alpha 0 and
        // scale 0 leave the control hidden until its color and scale are raised.
        setTransform(true);
        getColor().a = 0;
        setScale(0);

        Stack stack = new Stack();

        furnitureAction = new FurnitureActionProgressButton(PocketLife.dict.get("start").toUpperCase(), TextureManager.furnitureButton);
        // Drops the button's default children so its label sits on the first row and the level
        // label can go on a second row below it.
        furnitureAction.clear();
        furnitureAction.add(furnitureAction.getLabel());
        furnitureAction.row();

        // This text is rebuilt from level in both arrow listeners and must keep the same format.
        Label levelLabel = new Label(level + " " + PocketLife.dict.get("speed").toLowerCase(), TextureManager.label_14);
        furnitureAction.add(levelLabel).height(1 * PocketLife.SCALE_Y).padBottom(11 * PocketLife.SCALE_Y);

        furnitureActionTable = new Table();
        // The button cell is a fixed 160 by 73, with both sizes scaled by SCALE_Y rather than by
        // separate X and Y factors.
        furnitureActionTable.add(furnitureAction).height(73 * PocketLife.SCALE_Y).width(160 * PocketLife.SCALE_Y).padRight(2 * PocketLife.SCALE_Y);

        furnitureAction.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // These early returns skip super.clicked; the success path and the catch path
                    // both reach it.
                    if (GameScreen.dialogPopped()) return;

                    // A user who already has an action cannot start a second one from here.
                    if (PocketLife.user.getAction() != null) return;

                    // Only exactly zero energy is refused, so any positive amount lets the workout
                    // start.
                    if (PocketLife.user.getEnergy() == 0) {
                        GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_energy_to_workout") + "!");
                        return;
                    }

                    // The chosen level reaches only showBarbellTiles; the Workingout action is built
                    // from the user alone.
                    InteriorMenu.showBarbellTiles(level);
                    PocketLife.user.setAction(new Workingout(PocketLife.user));

                } catch (Exception e) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String exceptionAsString = sw.toString();
                    DialogBox processingDialogBox = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {
                    };
                    Label label = new Label(exceptionAsString, TextureManager.label_18);
                    label.setWrap(true);
                    label.setColor(Color.BLACK);
                    processingDialogBox.getContentTable().add(label).expand().fill();
                    GameScreen.setDialogBox(processingDialogBox);
                    System.out.println(exceptionAsString);
                }
                super.clicked(event, x, y);
            }
        });

        // Stack draws its children on top of each other, so the arrow table added next sits over
        // the button, one arrow on each side of it.
        stack.add(furnitureActionTable);

        Table table = new Table();

        leftButton = new ImageButton(TextureManager.arrowLeftFurniture);
        leftButton.getImageCell().size(10 * PocketLife.SCALE_Y, 20 * PocketLife.SCALE_Y);

        rightButton = new ImageButton(TextureManager.arrowRightFurniture);
        rightButton.getImageCell().size(10 * PocketLife.SCALE_Y, 20 * PocketLife.SCALE_Y);

        table.add(leftButton).size(73 * PocketLife.SCALE_Y).padRight(6 * PocketLife.SCALE_Y);
        table.add(rightButton).size(73 * PocketLife.SCALE_Y).padLeft(115 * PocketLife.SCALE_Y);

        stack.add(table);

        add(stack).padTop(10 * PocketLife.SCALE_Y);

        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // While a dialog is open the arrows do nothing, not even the click sound.
                if (GameScreen.dialogPopped()) return;

                // Upper bound is inclusive, so level can equal maxlimit.
                if (level >= punchingBag.maxlimit) return;

                // Example: with maxlimit 3 and level 2, a click makes level 3 and the label shows
                // 3 followed by the lowercased speed word; further clicks return before the sound
                // plays.
                level++;
                levelLabel.setText(level + " " + PocketLife.dict.get("speed").toLowerCase());

                // Volume is the stored sound-effects setting divided by 100, so a setting of 80
                // plays at 0.8.
                TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100.0f);
                super.clicked(event, x, y);
            }
        });

        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                // Keeps level at a floor of 1.
                if (level <= 1) return;

                // At level 1 the guard above returns first, so no sound plays and the label stays
                // unchanged.
                level--;
                levelLabel.setText(level + " " + PocketLife.dict.get("speed").toLowerCase());

                TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100.0f);
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * The level changes only through the arrows, so there is nothing to re-read.
     */
    @Override
    public void refresh() {

    }
}
