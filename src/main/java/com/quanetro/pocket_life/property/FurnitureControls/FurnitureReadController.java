/*
 * Builds the control panel for a reading furniture piece: a log showing the selected book, a read
 * button, and arrows that step through the user's books. refreshFoods collects the inventory's
 * BOOK items into books, and anotherItem shows the chosen one together with the stat it gives and
 * the extra gained from this furniture. Clicking read checks that no action is running and that
 * energy covers the book's timer. It then starts a Reading action for that item and furniture and
 * sets the button's progress time to the timer.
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
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.HouseInterior;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.gui.furnitureControl.FurnitureActionLog;
import com.quanetro.pocket_life.inventory.Book;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.stuff.Reading;
import com.quanetro.pocket_life.property.FurnitureActionProgressButton;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public class FurnitureReadController extends FurnitureController {

    private FurnitureActionProgressButton furnitureAction;
    private Furniture furniture;
    private Table furnitureActionTable;
    private FurnitureActionLog actionLog;

    /**
     * Book stacks from the inventory, rebuilt on each refreshFoods call.
     */
    private ArrayList<UserItem> books = new ArrayList<>();
    /**
     * Index into books; anotherItem clamps it down to the last entry when the list shrinks.
     */
    private int currentItemSelected;

    private ImageButton leftButton, rightButton;

    public FurnitureReadController(Furniture furniture) {
        this.furniture = furniture;
        setTransform(true);
        getColor().a = 0;
        setScale(0);
        actionLog = new FurnitureActionLog(TextureManager.errorIcon, PocketLife.dict.get("no_books") + "!", "", "");
        // The log may grow from 62 to 74 scaled units, which leaves room for the third stat line
        // that the book entries fill.
        add(actionLog).width(SCALE_Y * 200).minHeight(SCALE_Y * 62).maxHeight(SCALE_Y * 74);
        row();
        Stack s = new Stack();
        
        furnitureAction = new FurnitureActionProgressButton(PocketLife.dict.get("read").toUpperCase(), TextureManager.furnitureButton);
        furnitureActionTable = new Table();
        furnitureActionTable.add(furnitureAction).height(SCALE_Y * 73).width(SCALE_Y * 160).padRight(SCALE_Y * 2);
        furnitureAction.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	// Returning inside the try also skips super.clicked at the end of the method.
            	try {
                if (GameScreen.dialogPopped()) return;
                if (PocketLife.user.getAction() != null) return;
                if (PocketLife.user.getInventory().isEmpty()) return;
                if (books.isEmpty()) return;

                UserItem item = books.get(currentItemSelected);

                Book b = (Book)item.item;
                // A book's timer serves both as the energy it needs and as the progress time given
                // to setTime below; with 3 energy and a timer of 5 the notice reads "(3/5)" and
                // nothing starts.
                if (PocketLife.user.getEnergy() < b.timer) {
                	GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_energy") + "! (" + PocketLife.user.getEnergy()  + "/" + b.timer + ")");
                    return;
                }
                
                if (item == null) return;

                // The action is set before refreshFoods so the rebuilt list and tables reflect the
                // inventory once the Reading action exists.
                PocketLife.user.setAction(new Reading(PocketLife.user, item, furniture));
                refreshFoods(true);
                furnitureAction.setTime(b.timer);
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
         * Arrow buttons to switch the selected book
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
                if (currentItemSelected < books.size() - 1) {
                    anotherItem(1);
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
     * Re-reads the inventory's BOOK items and re-selects through anotherItem(0). Pass true to also
     * refresh the house's furniture art control tables.
     */
    public void refreshFoods(boolean refreshArts) {
        books.clear();

        for (int i = 0; i < PocketLife.user.getInventory().size(); i++)
            if (PocketLife.user.getInventory().get(i).item.type == ItemType.BOOK) books.add(PocketLife.user.getInventory().get(i));

        anotherItem(0);
        if(refreshArts) HouseInterior.refreshFurnitureArtsControlTables();
    }

    /**
     * Shifts the selection by step, where 0 just redraws, and clamps the index to the last stack.
     * It then shows the book's image, name and count, and dims an arrow at each end. With no
     * books, both arrows dim and the log shows the no-books message.
     */
    public void anotherItem(int step) {
        if (!books.isEmpty()) {
            currentItemSelected += step;
            if (currentItemSelected >= books.size()) currentItemSelected = books.size() - 1;

            UserItem item = books.get(currentItemSelected);
            // Item ids start at 1 while the image list starts at 0, so id 7 uses index 6;
            // out-of-range ids show the error icon.
            if (TextureManager.items_images.size() <= (item.item.id - 1)) {
            	actionLog.setImage(TextureManager.errorIcon);
            } else {
            	actionLog.setImage(TextureManager.items_images.get(item.item.id - 1));
            }

            Book book = (Book) item.item;
            // Intelligence is checked first, so a book with both stats shows only intelligence.
            // The bonus is stat * (extra - 1), truncated to int: intelligence 10 with extra 1.5
            // shows green "10", a white "+", then orange "5".
            if(book.intelligence > 0) {
            	actionLog.setText(book.name, item.value + "x", IgnUtils.rgb2hex(FlatColors.GREEN) +  book.intelligence + "[#FFFFFF]+" + IgnUtils.rgb2hex(FlatColors.ORANGE) + (int) (book.intelligence * (furniture.extra - 1)));
            } else if(book.charisma > 0) {
            	actionLog.setText(book.name, item.value + "x", IgnUtils.rgb2hex(FlatColors.GREEN) +  book.charisma + "[#FFFFFF]+" + IgnUtils.rgb2hex(FlatColors.ORANGE) + (int) (book.charisma * (furniture.extra - 1)));
            }
            
            // A single book is handled first because index 0 is then both the first and the last
            // entry.
            if (books.size() == 1) {
	            leftButton.getImage().getColor().a = 0.2f;
	            rightButton.getImage().getColor().a = 0.2f;
            } else if (currentItemSelected == books.size() - 1) {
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
        	actionLog.setText(PocketLife.dict.get("no_books") + "!", "", "");
        }
    }
}
