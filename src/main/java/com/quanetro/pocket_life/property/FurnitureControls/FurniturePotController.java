/*
 * Builds the in-room panel for a plant pot: a status log, a plant/harvest button, and two arrows
 * to pick which seed stack to plant. When the pot is empty, refreshFoods collects the seed items
 * from the user's inventory into foods. anotherItem shows the entry at currentItemSelected and
 * dims an arrow when no further move is possible in that direction. Clicking the action button
 * either harvests a finished crop or plants the selected seed on the shared UserFurniture. After
 * either change it calls refreshFoods(true), which rebuilds this panel and the house's furniture
 * control tables.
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
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.HouseInterior;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.gui.furnitureControl.FurnitureActionLog;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.Seeds;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.property.UserFurniture;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class FurniturePotController extends FurnitureController {

    private FurnitureActionProgressButton furnitureAction;
    private Furniture furniture;
    private UserFurniture userFurniture;
    private Table furnitureActionTable;
    private FurnitureActionLog actionLog;

    /**
     * Seed stacks from the inventory, rebuilt on every refreshFoods call; it stays empty while
     * something is planted, so the plant path in the click handler bails out.
     */
    private ArrayList<UserItem> foods = new ArrayList<>();
    /**
     * Index into foods; it is not reset when the list is rebuilt, and anotherItem only clamps it
     * down to the last entry.
     */
    private int currentItemSelected;

    private ImageButton leftButton, rightButton;

    public FurniturePotController(final UserFurniture userFurniture) {
        this.furniture = userFurniture.furniture;
        this.userFurniture = userFurniture;
        // The panel starts fully transparent and scaled to zero; transform must be on for the
        // scale to apply to the children when drawn.
        setTransform(true);
        getColor().a = 0;
        setScale(0);
        actionLog = new FurnitureActionLog(TextureManager.errorIcon, PocketLife.dict.get("no_seeds").toUpperCase() + "!", "", "");
        add(actionLog).width(SCALE_Y * 200).height(SCALE_Y * 62);
        row();
        // The action button and the arrow row are layered in one Stack, so the arrows are drawn
        // over the button's area rather than beside it.
        Stack s = new Stack();
        
        furnitureAction = new FurnitureActionProgressButton(PocketLife.dict.get("plant").toUpperCase(), TextureManager.furnitureButton);
        furnitureActionTable = new Table();
        furnitureActionTable.add(furnitureAction).height(SCALE_Y * 73).width(SCALE_Y * 160).padRight(SCALE_Y * 2);
        furnitureAction.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	// A return inside the try leaves the whole method, so super.clicked below runs
            	// only when the handler finishes or an exception is caught.
            	try {
                if (GameScreen.dialogPopped()) return;
                // While something is planted the button only harvests; clicks during growth
                // (timeleft > 0) do nothing.
                if (userFurniture.seeds != null) {
                    if (userFurniture.timeleft <= 0) {
                        // A harvest yields exactly one of the grown item, then the pot is cleared
                        // so the next refresh lists seeds again.
                        PocketLife.user.addItem(userFurniture.seeds.item_grows, 1);
                        userFurniture.seeds = null;
                        userFurniture.timeleft = 0;
                        refreshFoods(true);
                    }
                    return;
                }

                // Planting needs no other user action running, a non-empty inventory and at least
                // one seed stack.
                if (PocketLife.user.getAction() != null) return;
                if (PocketLife.user.getInventory().isEmpty()) return;
                if (foods.isEmpty()) return;

                UserItem item = foods.get(currentItemSelected);
                if (item == null) return;

                // Relies on every inventory item of type SEEDS being a Seeds object, since foods
                // holds only those.
                Seeds seeds = (Seeds) item.item;
                PocketLife.user.addItem(seeds, -1);

                userFurniture.seeds = seeds;
                // The gardening bonus shortens growth proportionally: a 100-second seed with a
                // 0.25 bonus gives 100 * (1 - 0.25) = 75 seconds.
                userFurniture.timeleft = seeds.seconds * (1 - PocketLife.user.getBonus(BonusType.GARDENING));
                userFurniture.wateringUnlocks_timestamp = 0;
                refreshFoods(true);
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
         * Arrow buttons to switch the selected seeds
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
                // Moves only if a later stack exists; at the last index the click is still
                // consumed but makes no sound.
                if (currentItemSelected < foods.size() - 1) {
                    anotherItem(1);
                    // The sound setting is a 0–100 value scaled to a 0–1 volume, for example 80
                    // plays at 0.8.
                    TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);
                }
                super.clicked(event, x, y);
            }
        });
        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;
                if (currentItemSelected > 0) {
                    anotherItem(-1);
                    TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);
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

    /**
     * Rebuilds the display from the pot's state. A planted pot shows the crop and whether it is
     * growing or ready, and the button text changes to match. An empty pot lists the seeds and
     * re-selects through anotherItem(0). Pass true to also refresh the house's furniture art
     * control tables.
     */
    public void refreshFoods(boolean refreshArts) {
    	foods.clear();
        if (userFurniture.seeds != null) {
        	// Item ids start at 1 while items_images starts at 0, so id 5 uses index 4; an id past
        	// the end of the list falls back to the error icon.
        	if (TextureManager.items_images.size() <= (userFurniture.seeds.item_grows.id - 1)) {
        		actionLog.setImage(TextureManager.errorIcon);
        	} else {
        		actionLog.setImage(TextureManager.items_images.get(userFurniture.seeds.item_grows.id - 1));
        	}
            if (userFurniture.timeleft > 0) {
            	actionLog.setText(userFurniture.seeds.item_grows.name, PocketLife.dict.get("growing") + "...", "");
                furnitureAction.setText(PocketLife.dict.get("wait") + "...");
            } else {
            	actionLog.setText(userFurniture.seeds.item_grows.name, PocketLife.dict.get("ready_for_harvesting") + "!", "");
                furnitureAction.setText(PocketLife.dict.get("harvest").toUpperCase());
            }
        } else {
            for (int i = 0; i < PocketLife.user.getInventory().size(); i++)
                if (PocketLife.user.getInventory().get(i).item.type == ItemType.SEEDS) foods.add(PocketLife.user.getInventory().get(i));
            anotherItem(0);
            furnitureAction.setText(PocketLife.dict.get("plant").toUpperCase());
        }
        if (refreshArts) HouseInterior.refreshFurnitureArtsControlTables();
    }

    /**
     * Shifts the selection by step, where 0 just redraws, and clamps the index to the last stack.
     * It then shows that stack's image, name and count. The arrows are set to 0.2 alpha at the
     * ends, so with 3 stacks and index 2 the right arrow is dimmed and the left one is fully
     * opaque. With no stacks, both arrows dim and the log shows the no-seeds message.
     */
    public void anotherItem(int step) {
        if (!foods.isEmpty()) {
            currentItemSelected += step;
            if (currentItemSelected >= foods.size()) currentItemSelected = foods.size() - 1;

            UserItem item = foods.get(currentItemSelected);
            if (TextureManager.items_images.size() <= (item.item.id - 1)) {
            	actionLog.setImage(TextureManager.errorIcon);
            } else {
            	actionLog.setImage(TextureManager.items_images.get(item.item.id - 1));
            }

            Seeds seeds = (Seeds) item.item;
            actionLog.setText(seeds.name, item.value + "x", "");
            
            // A single stack is checked first because index 0 is then both the first and the last
            // entry.
            if (foods.size() == 1) {
	            leftButton.getImage().getColor().a = 0.2f;
	            rightButton.getImage().getColor().a = 0.2f;
            } else if (currentItemSelected == foods.size() - 1) {
                rightButton.getImage().getColor().a = 0.2f;
                leftButton.getImage().getColor().a = 1;
            } else if (currentItemSelected == 0) {
                leftButton.getImage().getColor().a = 0.2f;
                rightButton.getImage().getColor().a = 1;
            } else {
                leftButton.getImage().getColor().a = 1;
                rightButton.getImage().getColor().a = 1;
            }
        } else {
        	actionLog.setImage(TextureManager.errorIcon);
        	leftButton.getImage().getColor().a = 0.2f;
        	rightButton.getImage().getColor().a = 0.2f;
        	actionLog.setText(PocketLife.dict.get("no_seeds") + "!", "", "");
        }
    }
}
