/*
 * Builds the crafting desk control: a log row describing the desk's crafting slot and a button
 * whose text and click action depend on userFurniture.craftingItem. With no item, the button reads
 * CRAFT and opens the crafting table. While time is left it shows the remaining time, and a click
 * asks whether to cancel. Once timeleft reaches zero it reads COLLECT, and a click finishes the
 * item. refresh and refreshFoods only re-read the slot and rewrite the texts; neither advances
 * timeleft. The arrow buttons are laid out but get no listeners.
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
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.HouseInterior;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.gui.dialog.DialogConfirmation;
import com.quanetro.pocket_life.gui.furnitureControl.FurnitureActionLog;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.property.UserFurniture;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FurnitureDeskCraftingController extends FurnitureController {
    private FurnitureActionLog fal;
    private Furniture furniture;
    private UserFurniture userFurniture;
    private FurnitureActionProgressButton furnitureAction;
    private Table furnitureActionTable;
    private ImageButton leftButton;
    private ImageButton rightButton;

    public FurnitureDeskCraftingController(UserFurniture userFurniture) {
        // craftingItem is read from userFurniture on every click and refresh, so a change made to
        // it outside this class appears at the next refresh.
        this.furniture = userFurniture.furniture;
        this.userFurniture = userFurniture;

        setTransform(true);
        getColor().a = 0;
        setScale(0);

        // Placeholder text only; refreshFoods at the end of the constructor replaces it at once.
        fal = new FurnitureActionLog(TextureManager.errorIcon, "Click to craft", "", "");
        add(fal).width(200 * PocketLife.SCALE_Y).height(62 * PocketLife.SCALE_Y);
        row();

        Stack stack = new Stack();

        furnitureAction = new FurnitureActionProgressButton("CRAFT", TextureManager.furnitureButton);

        furnitureActionTable = new Table();
        furnitureActionTable.add(furnitureAction).height(73 * PocketLife.SCALE_Y).width(160 * PocketLife.SCALE_Y).padRight(2 * PocketLife.SCALE_Y);

        furnitureAction.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    if (GameScreen.dialogPopped()) return;

                    // A filled slot has two cases, finished and still running, and both return
                    // without opening the crafting table.
                    if (userFurniture.craftingItem != null) {
                        // timeleft of exactly zero already counts as finished.
                        if (userFurniture.craftingItem.timeleft <= 0) {
                            // checkIfDoneCrafting is called on the item before the slot is
                            // cleared, and refresh then shows the empty state with CRAFT.
                            userFurniture.craftingItem.checkIfDoneCrafting(true);
                            userFurniture.craftingItem = null;
                            refresh();
                        } else {
                            // Item icons are looked up by item id minus 1, so item id 1 uses
                            // items_images entry 0.
                            GameScreen.setDialogBox(new DialogConfirmation("Cancel crafting",
                                    TextureManager.items_images.get(userFurniture.craftingItem.craftingRecipe.item.id - 1).getDrawable(),
                                    "Do you want to stop crafting '" + userFurniture.craftingItem.craftingRecipe.item.name + "' ?", new Runnable() {
                                @Override
                                public void run() {
                                    // The runnable reads userFurniture.craftingItem when it runs,
                                    // then clears the slot and refreshes to the empty state.
                                    userFurniture.craftingItem.cancel(true, true);
                                    userFurniture.craftingItem = null;
                                    refresh();
                                }
                            }, "Yes", "No"
                            ));
                        }

                        return;
                    }
                    // Reached only when the slot is empty.
                    InteriorMenu.createCraftingTable(userFurniture);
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

                // The early return on an open dialog and the return after handling a filled slot
                // both skip super.clicked.
                super.clicked(event, x, y);
            }
        });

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

        // The arrows are drawn at half alpha, and this class adds no listeners to them.
        leftButton.setTransform(true);
        rightButton.setTransform(true);

        leftButton.getColor().a = 0.5f;
        rightButton.getColor().a = 0.5f;

        // Sets the log and button for whatever the slot holds at construction.
        refreshFoods(false);
    }

    @Override
    public void refresh() {
        refreshFoods(false);
    }

    /**
     * Rewrites the log image, the log text and the button text from craftingItem's current state.
     * Passing true also makes HouseInterior refresh all furniture control tables; refresh passes
     * false.
     */
    public void refreshFoods(boolean refreshControlTables) {
        if (userFurniture.craftingItem != null) {
            // The image is set along with that image's own color.
            fal.setImage(TextureManager.items_images.get(userFurniture.craftingItem.craftingRecipe.item.id - 1), TextureManager.items_images.get(userFurniture.craftingItem.craftingRecipe.item.id - 1).getColor());
            if (userFurniture.craftingItem.timeleft > 0) {
                fal.setText(userFurniture.craftingItem.craftingRecipe.item.name, PocketLife.dict.get("crafting") + "...", "");
                // timeleft is cast to long before formatting, so a value such as 12.7 is shown as
                // 12.
                furnitureAction.setText(PocketLife.getTimeFromTimestamp((long) userFurniture.craftingItem.timeleft));
            } else {
                // Same state in which a click collects the item.
                fal.setText(userFurniture.craftingItem.craftingRecipe.item.name, "Item is crafted!", "");
                furnitureAction.setText("COLLECT");
            }
        } else {
            fal.setImage(TextureManager.errorIcon);
            fal.setText("Nothing", "", "");
            furnitureAction.setText("CRAFT");
        }

        if (refreshControlTables) HouseInterior.refreshFurnitureArtsControlTables();
    }
}
