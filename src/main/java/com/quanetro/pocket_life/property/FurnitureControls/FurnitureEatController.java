/*
 * Builds the eating control: a log showing one food from the user's inventory, arrows to step
 * through the foods, and an eat button. refreshFoods rebuilds the foods list from the inventory
 * and then calls anotherItem(0), which clamps the selected index and redraws the log and the arrow
 * brightness. An eat click hands the selected item to a new Eating action, rebuilds the list and
 * starts the button timer from the food's timer. foods and currentItemSelected are shared by every
 * listener and both methods, so the index must be re-clamped after each rebuild.
 */
package com.quanetro.pocket_life.property.FurnitureControls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.HouseInterior;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.gui.furnitureControl.FurnitureActionLog;
import com.quanetro.pocket_life.inventory.Food;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.stuff.Eating;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class FurnitureEatController extends FurnitureController {
    private FurnitureActionLog fal;
    private Furniture furniture;
    private FurnitureActionProgressButton furnitureAction;
    private Table furnitureActionTable;
    /**
     * Index into foods, held at or above 0 by the left arrow's guard and at or below size - 1 by
     * the arrow guard and the clamp in anotherItem; it is left untouched while foods is empty.
     */
    private int currentItemSelected;
    private ImageButton leftButton;
    private ImageButton rightButton;
    /**
     * Holds references to the inventory's own UserItem objects, not copies.
     */
    private ArrayList<UserItem> foods = new ArrayList<>();

    public FurnitureEatController(Furniture furniture) {
        this.furniture = furniture;

        setTransform(true);
        getColor().a = 0;
        setScale(0);

        // Placeholder only; refreshFoods at the end of the constructor replaces it.
        fal = new FurnitureActionLog(TextureManager.errorIcon, PocketLife.dict.get("no_food") + "!", "", "");
        add(fal).width(200 * PocketLife.SCALE_Y).height(62 * PocketLife.SCALE_Y);
        row();

        Stack stack = new Stack();

        furnitureAction = new FurnitureActionProgressButton(PocketLife.dict.get("eat").toUpperCase(), TextureManager.furnitureButton);

        furnitureActionTable = new Table();
        furnitureActionTable.add(furnitureAction).height(73 * PocketLife.SCALE_Y).width(160 * PocketLife.SCALE_Y).padRight(2 * PocketLife.SCALE_Y);

        furnitureAction.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    if (GameScreen.dialogPopped()) return;

                    // Busy users cannot start eating.
                    if (PocketLife.user.getAction() != null) return;

                    // Only hunger exactly equal to the full value is refused, with a notification.
                    if (PocketLife.user.getHunger() == PocketLife.user.getFullHunger()) {
                        GameScreen.showNotification(TextureManager.hungerIcon, FlatColors.RED, PocketLife.dict.get("your_hunger_is_full") + "!");
                        return;
                    }

                    // Both an empty inventory and an inventory with no food end silently, with no
                    // notification.
                    if (PocketLife.user.getInventory().isEmpty()) return;

                    if (foods.isEmpty()) return;

                    // The index is valid here because anotherItem clamped it after the last
                    // rebuild of foods.
                    UserItem userItem = foods.get(currentItemSelected);

                    if (userItem == null) return;

                    // The cast relies on refreshFoods collecting only items of type FOOD.
                    Food food = (Food) userItem.item;

                    // Eats one unit of the selected item at this furniture.
                    PocketLife.user.setAction(new Eating(PocketLife.user, userItem, 1, furniture));

                    // Rebuilds the list once the action is set, passing true so the other
                    // furniture control tables refresh as well; food is already held locally for
                    // setTime.
                    refreshFoods(true);

                    furnitureAction.setTime(food.timer);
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
                if (GameScreen.dialogPopped()) return;

                // Example: with 3 foods and index 2, nothing moves and no sound plays;
                // super.clicked is still called.
                if (currentItemSelected < foods.size() - 1) {
                    anotherItem(1);
                    TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100.0f);
                }

                super.clicked(event, x, y);
            }
        });

        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                // At index 0 the left arrow does nothing but still calls super.clicked.
                if (currentItemSelected > 0) {
                    anotherItem(-1);
                    TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100.0f);
                }


                super.clicked(event, x, y);
            }
        });

        refreshFoods(false);
    }

    @Override
    public void refresh() {
        refreshFoods(false);
    }

    public void refreshFoods(boolean refreshControlTables) {
        // Rebuilds foods from the whole inventory in inventory order but keeps
        // currentItemSelected, so the selection stays at the same position if that position still
        // exists.
        foods.clear();
        for (int i = 0; i < PocketLife.user.getInventory().size(); i++) {
            if (PocketLife.user.getInventory().get(i).item.type == ItemType.FOOD) {
                foods.add(PocketLife.user.getInventory().get(i));
            }
        }

        // A diff of 0 reapplies the clamp and redraws the log without moving the selection.
        anotherItem(0);

        if (refreshControlTables) HouseInterior.refreshFurnitureArtsControlTables();
    }

    public void anotherItem(int diff) {
        // With no food both arrows are dimmed to 0.2 and the index is not changed.
        if (foods.isEmpty()) {
            fal.setImage(TextureManager.errorIcon);
            leftButton.getImage().getColor().a = 0.2f;
            rightButton.getImage().getColor().a = 0.2f;
            fal.setText("No food!", "", "");
        } else {
            currentItemSelected += diff;

            // Only the upper bound is clamped: if index 4 is selected and the list shrinks to 3
            // items, it becomes 2.
            if (currentItemSelected >= foods.size()) {
                currentItemSelected = foods.size() - 1;
            }

            UserItem userItem = foods.get(currentItemSelected);
            // Falls back to the error icon when the item id is past the end of the image list; id
            // 1 maps to index 0.
            if (TextureManager.items_images.size() <= userItem.item.id - 1) {
                fal.setImage(TextureManager.errorIcon);
            } else {
                fal.setImage(TextureManager.items_images.get(userItem.item.id - 1));
            }

            Food food = (Food) userItem.item;

            // The third line shows the hunger value in green, a white plus sign, then in orange
            // the bonus (int)(hunger * (extra - 1)); for example hunger 20 with extra 1.5 shows
            // 20+10.
            fal.setText(food.name,
                    userItem.value + "x",
                    IgnUtils.rgb2hex(FlatColors.GREEN) + food.hunger + "[#FFFFFF]+" + IgnUtils.rgb2hex(FlatColors.ORANGE) + (int) (food.hunger * (furniture.extra - 1)));

            // A direction the selection can still move in is drawn at alpha 1 and a blocked one at
            // 0.2; with a single food both arrows are dimmed.
            if (foods.size() == 1) {
                leftButton.getImage().getColor().a = 0.2f;
                rightButton.getImage().getColor().a = 0.2f;
            } else if (currentItemSelected == foods.size() - 1) {
                rightButton.getImage().getColor().a = 0.2f;
                leftButton.getImage().getColor().a = 1f;
            } else if (currentItemSelected == 0) {
                leftButton.getImage().getColor().a = 0.2f;
                rightButton.getImage().getColor().a = 1f;
            } else {
                leftButton.getImage().getColor().a = 1f;
                rightButton.getImage().getColor().a = 1f;
            }
        }
    }
}
