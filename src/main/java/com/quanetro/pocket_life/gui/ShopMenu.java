/*
 * Builds an in-game shop panel with three parts: a right-hand column of eleven category buttons, a
 * scrolling list of shop offers filtered to the chosen category, and a detail area below the list
 * with item info and buy/sell controls. A category click first animates the column through
 * showRoman and then rebuilds the list with setItemsByType from the global PocketLife.shop_items.
 * A list click calls showShopItem, which rebuilds bottomTable from scratch. The buy and sell
 * buttons there call PocketLife.user and report the result as a notification. Most click handlers
 * first check GameScreen.dialogPopped() and do nothing while a dialog is open.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Book;
import com.quanetro.pocket_life.inventory.Food;
import com.quanetro.pocket_life.inventory.Furnitures.Barbell;
import com.quanetro.pocket_life.inventory.Furnitures.Bed;
import com.quanetro.pocket_life.inventory.Furnitures.Bookshelf;
import com.quanetro.pocket_life.inventory.Furnitures.Fridge;
import com.quanetro.pocket_life.inventory.Furnitures.PunchingBag;
import com.quanetro.pocket_life.inventory.Furnitures.Speed;
import com.quanetro.pocket_life.inventory.Furnitures.Storage;
import com.quanetro.pocket_life.inventory.Head;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.PetExp;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.shops.BuySellState;
import com.quanetro.pocket_life.shops.ShopItem;

import java.util.ArrayList;

/**
 * Fills the content table inherited from MenuOnTop; the title, drawable name and button style are
 * passed straight to that superclass.
 */
public class ShopMenu extends MenuOnTop {

    /**
     * Table of list rows; setItemsByType empties and refills it on every category change, and it
     * is the widget inside scrollPane.
     */
    private Table items;
    /**
     * Radio-style group over the current list rows, so at most one offer is selected; it is
     * cleared together with the items table so old rows do not stay in the group.
     */
    private ButtonGroup<CustomListItem> itms;
    private ScrollPane scrollPane;

    /**
     * Eleven category buttons plus the two arrows that scroll the category column; showRoman
     * compares against each of the eleven by identity.
     */
    private Button roman1, roman2, roman3, roman4, roman5, roman6, roman7, roman8, roman9, roman10, roman11, romanUp,
            romanDown;

    /**
     * Detail area under the list; showShopItem clears it and builds it again for each selection,
     * and it is left empty when nothing is selected.
     */
    private Table bottomTable;

    public ShopMenu(String title, String draw_name, ImageButton.ImageButtonStyle style) {
        super(title, draw_name, style);

        // Runs before the first list is built, so any stock update it makes is already visible in
        // the stockChange values shown by the first rows.
        PocketLife.user.checkStockChange();

        items = new Table();

        // With a maximum of one checked button and a minimum of zero, a click on another row moves
        // the selection, and a click on the selected row can clear it. In that case showShopItem
        // receives false and empties the detail area.
        itms = new ButtonGroup<CustomListItem>();
        itms.setMaxCheckCount(1);
        itms.setMinCheckCount(0);

        // Food is the starting category; it matches the showRoman(roman1) call further down, so
        // the highlighted button and the listed items agree when the menu opens.
        setItemsByType(ItemType.FOOD);

        scrollPane = new ScrollPane(items, TextureManager.scrollPaneStyle);
        scrollPane.setFadeScrollBars(false);
        // Scrolls vertically only; each row is added at the full 420-unit width of the pane, so
        // horizontal scrolling would add nothing.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFillParent(false);

        scrollPane.setWidth(420 * PocketLife.SCALE_Y);
        scrollPane.setHeight(350 * PocketLife.SCALE_Y);

        Table romanTable = new Table();

        // The order of these buttons fixes their top-to-bottom order in the column; the listeners
        // below pair each one with its item types.
        roman1 = new Button(TextureManager.romanfood);
        roman2 = new Button(TextureManager.romanfaces);
        roman3 = new Button(TextureManager.romanshirt);
        roman4 = new Button(TextureManager.romanpants);
        roman5 = new Button(TextureManager.romanbooks);
        roman6 = new Button(TextureManager.romanbed);
        roman7 = new Button(TextureManager.romansport);
        roman8 = new Button(TextureManager.romanpill);
        roman9 = new Button(TextureManager.romanmaterial);
        roman10 = new Button(TextureManager.romanpets);
        roman11 = new Button(TextureManager.romancrafts);

        romanUp = new Button(TextureManager.romanArrowUp);
        romanDown = new Button(TextureManager.romanArrowDown);

        // Scene2d applies a group's scale only when transform is enabled. Without this, the scale
        // actions from showRoman would have no visible effect on these buttons.
        roman1.setTransform(true);
        roman2.setTransform(true);
        roman3.setTransform(true);
        roman4.setTransform(true);
        roman5.setTransform(true);
        roman6.setTransform(true);
        roman7.setTransform(true);
        roman8.setTransform(true);
        roman9.setTransform(true);
        roman10.setTransform(true);
        roman11.setTransform(true);

        // Each category listener follows the same order: ignore the click while a dialog is open,
        // move the highlight, then rebuild the list.
        roman1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman1);
                setItemsByType(ItemType.FOOD);
                super.clicked(event, x, y);
            }
        });

        roman2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman2);
                setItemsByType(ItemType.HEAD);
                super.clicked(event, x, y);
            }
        });

        roman3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman3);
                setItemsByType(ItemType.SHIRT);
                super.clicked(event, x, y);
            }
        });

        roman4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman4);
                setItemsByType(ItemType.PANTS);
                super.clicked(event, x, y);
            }
        });

        roman5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman5);
                setItemsByType(ItemType.BOOK);
                super.clicked(event, x, y);
            }
        });

        roman6.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman6);
                // BED stands for the whole furniture set here; setItemsByType widens it to fridge,
                // storage, bookshelf and desk as well.
                setItemsByType(ItemType.BED);
                super.clicked(event, x, y);
            }
        });

        roman7.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman7);
                // SPEED stands for the exercise set; setItemsByType widens it to barbell and
                // punching bag.
                setItemsByType(ItemType.SPEED);
                super.clicked(event, x, y);
            }
        });

        roman8.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman8);
                setItemsByType(ItemType.ANTIBIOTICS);
                super.clicked(event, x, y);
            }
        });

        roman9.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman9);
                // Several raw-material types share one tab, so the varargs list is matched as a
                // set.
                setItemsByType(ItemType.MATERIAL, ItemType.LOG, ItemType.ROCKS, ItemType.BARS, ItemType.SEEDS,
                        ItemType.POT, ItemType.WATER);
                super.clicked(event, x, y);
            }
        });

        roman10.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman10);
                // Eggs, pets and pet experience items share this tab.
                setItemsByType(ItemType.EGG, ItemType.PET, ItemType.PETEXP);
                super.clicked(event, x, y);
            }
        });

        roman11.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped())
                    return;

                showRoman(roman11);
                setItemsByType(ItemType.WEAPON);
                super.clicked(event, x, y);
            }
        });

        // Starts with every other button shrunk to 0.85 width, so the food button stands out from
        // the first frame.
        showRoman(roman1);

        // Each cell is 16 × 4.75 = 76 by 16 × 5 = 80 units, times SCALE_Y, with 10 units of gap
        // below; the first button also gets 7 units of padding above.
        romanTable.add(roman1).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).padTop(7 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman2).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman3).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman4).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman5).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman6).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman7).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman8).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman9).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        romanTable.add(roman10).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y)
                .padBottom(10 * PocketLife.SCALE_Y).top().left();
        romanTable.row();
        // The last button has no bottom padding and takes the spare space with expand().top(), so
        // the column packs against the top of the scroll area.
        romanTable.add(roman11).height(16 * 4.75f * PocketLife.SCALE_Y).width(16 * 5f * PocketLife.SCALE_Y).expand()
                .top().left();

        // Final so the arrow listeners below can capture it.
        final ScrollPane romanScroll = new ScrollPane(romanTable);
        romanScroll.setScrollingDisabled(true, false);

        romanUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Moves the column by half of its scroll range per click. Starting at the top (0),
                // one down click gives 0.5 and a second gives 1.0, so two clicks cover the full
                // range.
                romanScroll.setScrollPercentY(romanScroll.getScrollPercentY() - 0.5f);
                super.clicked(event, x, y);
            }
        });

        romanDown.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                romanScroll.setScrollPercentY(romanScroll.getScrollPercentY() + 0.5f);
                super.clicked(event, x, y);
            }
        });

        Table romanPanel = new Table();
        romanPanel.add(romanUp).height(37 * PocketLife.SCALE_Y).width(69 * PocketLife.SCALE_Y)
                .padBottom(15 * PocketLife.SCALE_Y);
        romanPanel.row();
        // Visible height of 333 units, which is less than the eleven stacked buttons, so the
        // arrows are needed to reach the lower ones.
        romanPanel.add(romanScroll).width(16 * 5f * PocketLife.SCALE_Y).height(333 * PocketLife.SCALE_Y);
        romanPanel.row();
        romanPanel.add(romanDown).height(37 * PocketLife.SCALE_Y).width(69 * PocketLife.SCALE_Y)
                .padTop(15 * PocketLife.SCALE_Y);

        Table romanWrap = new Table();
        // The 500-unit left pad pushes the category column to the right of the 420-unit item list
        // once both are overlaid in the Stack.
        romanWrap.add(romanPanel).padLeft(500 * PocketLife.SCALE_Y);

        Table itemsWrap = new Table();
        itemsWrap.add(scrollPane).width(420 * PocketLife.SCALE_Y).height(350 * PocketLife.SCALE_Y);

        // A Stack overlays its children in the same area; itemsWrap is added first and romanWrap
        // is drawn over it, offset by its padding.
        Stack stack = new Stack();
        stack.add(itemsWrap);
        stack.add(romanWrap);

        getContent().add(stack).padRight(125 * PocketLife.SCALE_Y).padTop(20 * PocketLife.SCALE_Y).top();
        bottomTable = new Table();
        bottomTable.setTransform(true);
        getContent().row();
        // The detail area takes the remaining space and stays aligned to the top, so a short info
        // table sits directly under the list.
        getContent().add(bottomTable).padRight(98 * PocketLife.SCALE_Y).expand().top()
                .padTop(25 * PocketLife.SCALE_Y);

    }

    /**
     * Rebuilds the item list to show only shop offers whose type matches one of the given types.
     * An empty argument list matches nothing and leaves the list empty. The previous selection is
     * dropped with the old rows.
     */
    public void setItemsByType(ItemType... types) {
        items.clear();
        itms.clear();

        // Copies the varargs into a list so the loop can use contains for each offer.
        ArrayList<ItemType> typesl = new ArrayList<ItemType>();
        for (int i = 0; i < types.length; i++)
            typesl.add(types[i]);
        for (int i = 0; i < PocketLife.shop_items.size(); i++) {
            final ShopItem shopItem = PocketLife.shop_items.get(i);
            // BED and SPEED are checked before the plain type match and take precedence over any
            // other types passed with them. If both are passed, only the furniture rule applies
            // because the BED branch is tested first.
            if (typesl.contains(ItemType.BED)) {
                if (shopItem.item.type != ItemType.BED && shopItem.item.type != ItemType.FRIDGE
                        && shopItem.item.type != ItemType.STORAGE && shopItem.item.type != ItemType.BOOKSHELF
                        && shopItem.item.type != ItemType.DESK)
                    continue;
            } else if (typesl.contains(ItemType.SPEED)) {
                if (shopItem.item.type != ItemType.SPEED && shopItem.item.type != ItemType.BARBELL
                        && shopItem.item.type != ItemType.PUNCHING_BAG)
                    continue;
            } else if (!typesl.contains(shopItem.item.type))
                continue;

            Image image;
            // Picks the image by item id minus one and falls back to index 0 when that index is
            // past the end. For example, with 40 images an id of 41 gives index 40, which is not
            // less than size 40, so image 0 is used.
            if (TextureManager.items_images.size() <= shopItem.item.id - 1)
                image = TextureManager.items_images.get(0);
            else
                image = TextureManager.items_images.get(shopItem.item.id - 1);

            // Builds a new Image from the shared drawable and color instead of adding the cached
            // one. In scene2d an actor has only one parent, so adding the cached Image here would
            // detach it from wherever else it is shown.
            Image image1 = new Image(image.getDrawable());
            image1.setColor(image.getColor());
            image1.setRotation(0);

            // The row shows name, unit price such as "25$/piece", icon, and the offer's
            // stockChange value.
            final CustomListItem cli = new CustomListItem(shopItem.item.name, shopItem.price + "$/piece", image1,
                    shopItem.stockChange);
            // Captures shopItem and cli as finals, so each row's listener opens the detail area
            // for its own offer.
            cli.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped())
                        return;

                    super.clicked(event, x, y);

                    // The row's checked state at this point decides whether the details are built
                    // or the detail area is only cleared.
                    showShopItem(shopItem, cli.isChecked());
                }
            });

            itms.add(cli);

            // Fixed 420 × 70 rows with one row per table line give the single-column list.
            items.add(cli).width(420 * PocketLife.SCALE_Y).height(70 * PocketLife.SCALE_Y).top();
            items.row();
        }
    }

    /**
     * Rebuilds bottomTable for one offer when is is true, or just empties it when is is false. The
     * result has an info table with text rows that depend on the item type, and an action table
     * with an amount counter, SELL and BUY. All labels are built from current user data, so they
     * show the state at the moment of selection. Only youHaveLabel is refreshed later, by the buy
     * and sell handlers.
     */
    public void showShopItem(final ShopItem shopItem, boolean is) {
        // Both clears run before anything is added, so the detail area never holds content from
        // two offers at once.
        bottomTable.clearChildren();
        bottomTable.clear();

        if (is) {
            Image source;
            // Same index-or-fallback rule as in setItemsByType, so the detail icon matches the
            // list icon.
            if (TextureManager.items_images.size() <= shopItem.item.id - 1)
                source = TextureManager.items_images.get(0);
            else
                source = TextureManager.items_images.get(shopItem.item.id - 1);
            // Final and separate from the list row's copy; it is reused as the icon for the buy
            // and sell notifications.
            final Image image = new Image(source.getDrawable());
            image.setColor(source.getColor());

            Table table = new Table();
            // Reads the owned amount once here; the BOUGHT and SOLD branches below rebuild this
            // text after a trade.
            final Label youHaveLabel = new Label(
                    PocketLife.dict.get("you_have") + " " + PocketLife.user.findAmountItemIhave(shopItem.item.id),
                    TextureManager.label_14);

            final Label nameLabel = new Label(shopItem.item.name, TextureManager.label_18);
            nameLabel.setWrap(true);
            nameLabel.setWidth(100 * PocketLife.SCALE_Y);

            table.add(nameLabel).expand().left().top().width(150 * PocketLife.SCALE_Y);
            table.row();
            table.add(youHaveLabel).expand().left().top();

            // Shows 90% of the buy price, truncated to an int. For example, a price of 50 gives
            // (int)(45.0) = 45, and a price of 7 gives (int)(6.3) = 6. The [#rrggbb] markup only
            // colors the number when the label font has markup turned on.
            Label sellPriceLabel = new Label(
                    PocketLife.dict.get("item_sells_for") + " [#f95353]" + ((int) (shopItem.price * 0.9f)) + "$/pc.",
                    TextureManager.label_14);
            Label buyPriceLabel = new Label(PocketLife.dict.get("buy_for") + " [#7ddb49]" + shopItem.price + "$/pc.",
                    TextureManager.label_14);

            Table infoTable = new Table();

            // Scales the icon so it is 34 × SCALE_Y wide and keeps its aspect ratio. For example,
            // an image 16 wide with SCALE_Y 1 gives a scale of 2.125, so 34 wide and 2.125 times
            // its height.
            float scale = 34 * PocketLife.SCALE_Y / image.getWidth();

            infoTable.add(image).size(image.getWidth() * scale, image.getHeight() * scale).top().left()
                    .padTop(3 * PocketLife.SCALE_Y);
            // The second column grows with expandX, so the name and owned amount use all the width
            // next to the icon.
            infoTable.add(table).padLeft(5 * PocketLife.SCALE_Y).expandX().top().left();
            infoTable.row();
            // Price rows span both columns so they line up under the icon rather than under the
            // name.
            infoTable.add(sellPriceLabel).colspan(2).left().padLeft(5 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            infoTable.row();
            infoTable.add(buyPriceLabel).colspan(2).left().padLeft(5 * PocketLife.SCALE_Y);

            // The cast relies on every PETEXP offer being a PetExp item.
            if (shopItem.item.type == ItemType.PETEXP) {
                Label expLabel = new Label("Gives [#cc49db]" + ((PetExp) shopItem.item).amount + " EXP",
                        TextureManager.label_14);
                infoTable.row();
                infoTable.add(expLabel).colspan(2).left().padLeft(5 * PocketLife.SCALE_Y);
            }

            // Only these two item ids get the effect line, and they are cast to Head to read
            // extra. The text multiplies nothing; it shows extra as given.
            if (shopItem.item.id == 63 || shopItem.item.id == 64) {
                infoTable.row();
                Label effectLabel = new Label(
                        "Decreases chance of getting criminal points by " + ((Head) shopItem.item).extra + " times",
                        TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            // The furniture effect blocks below each cast to the class that matches their type
            // check and cut extra to an int for display, so an extra of 1.5 shows as 1.
            if (shopItem.item.type == ItemType.STORAGE) {
                infoTable.row();
                Label effectLabel = new Label(
                        "Increases inventory storage by " + (int) ((Storage) shopItem.item).extra + " when placed in property",
                        TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.type == ItemType.FRIDGE) {
                infoTable.row();
                Label effectLabel = new Label(
                        "Increases amount hunger given by " + (int) ((Fridge) shopItem.item).extra
                                + "x when eating from fridge",
                        TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.type == ItemType.BOOKSHELF) {
                infoTable.row();
                Label effectLabel = new Label(
                        "Increases amount knowledge gotten by " + (int) ((Bookshelf) shopItem.item).extra
                                + "x when reading from bookshelf",
                        TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.type == ItemType.BED) {
                infoTable.row();
                Label effectLabel = new Label("Increases amount energy gotten by " + (int) ((Bed) shopItem.item).extra
                        + "x when sleeping in this bed", TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.type == ItemType.DESK) {
                infoTable.row();
                Label effectLabel = new Label("You can craft on desk, its like an extra crafting slot in your house!",
                        TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.type == ItemType.SPEED) {
                infoTable.row();
                Label effectLabel = new Label(
                        "Increases energy level exp by " + (int) ((Speed) shopItem.item).extra + " when exercising",
                        TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.type == ItemType.PUNCHING_BAG) {
                infoTable.row();
                Label effectLabel = new Label("Increases hunger level exp by "
                        + (int) ((PunchingBag) shopItem.item).extra + " when exercising", TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.type == ItemType.BARBELL) {
                infoTable.row();
                Label effectLabel = new Label("Increases health level exp by " + (int) ((Barbell) shopItem.item).extra
                        + " when exercising", TextureManager.label_14);
                effectLabel.setWrap(true);
                effectLabel.setColor(FlatColors.ORANGE);
                effectLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(effectLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            // Each skill requirement row is red when the user's level in that skill is below the
            // requirement and green when it is equal or higher. A requirement of 0 or less adds no
            // row.
            if (shopItem.item.mining_level > 0) {
                infoTable.row();
                Label levelLabel = new Label("* Requires " + shopItem.item.mining_level + " or higher mining level",
                        TextureManager.label_14);
                levelLabel.setWrap(true);

                if (PocketLife.user.getCraftLevel(CraftsTypes.MINING) < shopItem.item.mining_level)
                    levelLabel.setColor(FlatColors.RED);
                else
                    levelLabel.setColor(FlatColors.GREEN);

                levelLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(levelLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }
            if (shopItem.item.fishing_level > 0) {
                infoTable.row();
                Label levelLabel = new Label("* Requires " + shopItem.item.fishing_level + " or higher fishing level",
                        TextureManager.label_14);
                levelLabel.setWrap(true);

                if (PocketLife.user.getCraftLevel(CraftsTypes.FISHING) < shopItem.item.fishing_level)
                    levelLabel.setColor(FlatColors.RED);
                else
                    levelLabel.setColor(FlatColors.GREEN);

                levelLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(levelLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            if (shopItem.item.woodcutting_level > 0) {
                infoTable.row();
                Label levelLabel = new Label(
                        "* Requires " + shopItem.item.woodcutting_level + " or higher woodcutting level",
                        TextureManager.label_14);
                levelLabel.setWrap(true);

                if (PocketLife.user.getCraftLevel(CraftsTypes.WOODCUTTING) < shopItem.item.woodcutting_level)
                    levelLabel.setColor(FlatColors.RED);
                else
                    levelLabel.setColor(FlatColors.GREEN);

                levelLabel.setWidth(190 * PocketLife.SCALE_Y);
                infoTable.add(levelLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            // The block is skipped for both a null list and an empty list. Only food offers get a
            // duration prefix, such as "30 Minutes Bonuses:".
            if (shopItem.item.bonuses != null && !shopItem.item.bonuses.isEmpty()) {
                infoTable.row();
                String time = "";
                if (shopItem.item.type == ItemType.FOOD)
                    time = ((Food) shopItem.item).minutes + " Minutes ";
                Label bonusesLabel = new Label(time + "Bonuses:", TextureManager.label_14);
                bonusesLabel.setWrap(true);
                infoTable.add(bonusesLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(8 * PocketLife.SCALE_Y)
                        .padBottom(-3 * PocketLife.SCALE_Y);

                for (int i = 0; i < shopItem.item.bonuses.size(); i++) {
                    infoTable.row();
                    // The amount is shown as a truncated percentage: 0.15 shows as 15%, and -0.2
                    // shows as -20%.
                    Label bonusLabel = new Label(" - " + shopItem.item.bonuses.get(i).type.title + " bonus: "
                            + ((int) (shopItem.item.bonuses.get(i).amount * 100) + "%"), TextureManager.label_14);
                    bonusLabel.setWrap(true);

                    // Zero counts as not positive, so a bonus of 0 is colored red.
                    if (shopItem.item.bonuses.get(i).amount > 0)
                        bonusLabel.setColor(FlatColors.GREEN);
                    else
                        bonusLabel.setColor(FlatColors.RED);

                    bonusLabel.setWidth(190 * PocketLife.SCALE_Y);
                    infoTable.add(bonusLabel).colspan(2).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
                }
            }

            // The sign of stockChange picks the color and the chart arrow, while the text uses
            // change. For example, change 0.2 with a positive stockChange reads "Price is 20%
            // different" in green with the up chart.
            if (shopItem.stockChange != 0) {
                infoTable.row();
                Label changeLabel = new Label("Price is " + (int) (shopItem.change * 100) + "% different",
                        TextureManager.label_14);
                changeLabel.setWrap(true);

                Drawable d;

                if (shopItem.stockChange > 0) {
                    changeLabel.setColor(FlatColors.GREEN);
                    d = TextureManager.chartUp;
                } else {
                    changeLabel.setColor(FlatColors.RED);
                    d = TextureManager.chartDown;
                }

                changeLabel.setWidth(190 * PocketLife.SCALE_Y);
                // These two cells share one row without colspan, so the chart icon sits in the
                // first column and the text in the second.
                infoTable.add(new Image(d)).size(24 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
                infoTable.add(changeLabel).width(190 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
            }

            // The hunger row is shown only when bonuses is null. A food with an empty but non-null
            // bonus list gets neither this row nor the bonus block above.
            if (shopItem.item instanceof Food && shopItem.item.bonuses == null) {
                Food food = (Food) shopItem.item;
                Table hungerTable = new Table();
                hungerTable.add(new Image(TextureManager.hungerIcon.getDrawable())).size(20 * PocketLife.SCALE_Y);
                Label hungerLabel = new Label(food.hunger + "", TextureManager.label_18);
                hungerLabel.setColor(FlatColors.GREEN);
                hungerTable.add(hungerLabel).padLeft(3 * PocketLife.SCALE_Y);

                infoTable.row();
                infoTable.add(hungerTable).colspan(2).padTop(10 * PocketLife.SCALE_Y);
            } else if (shopItem.item instanceof Book) {
                Book book = (Book) shopItem.item;
                Table statsTable = new Table();

                Table intelligenceTable = new Table();
                if (book.intelligence > 0) {
                    intelligenceTable.add(new Image(TextureManager.intelligenceIcon.getDrawable()))
                            .size(20 * PocketLife.SCALE_Y);
                    Label intelligenceLabel = new Label(book.intelligence + "", TextureManager.label_18);
                    intelligenceLabel.setColor(FlatColors.GREEN);
                    intelligenceTable.add(intelligenceLabel).padLeft(3 * PocketLife.SCALE_Y);
                }

                Table charismaTable = new Table();
                if (book.charisma > 0) {
                    charismaTable.add(new Image(TextureManager.charismaIcon.getDrawable())).size(20 * PocketLife.SCALE_Y);
                    Label charismaLabel = new Label(book.charisma + "", TextureManager.label_18);
                    charismaLabel.setColor(FlatColors.GREEN);
                    charismaTable.add(charismaLabel).padLeft(3 * PocketLife.SCALE_Y);
                }
                statsTable.add(intelligenceTable);
                statsTable.add(charismaTable);

                infoTable.row();
                infoTable.add(statsTable).colspan(2).padTop(10 * PocketLife.SCALE_Y);
            }

            Table actionTable = new Table();
            // Shortens long translated labels to fit the small button. Any text of 7 or more
            // characters becomes its first four characters plus a dot, so "ABCDEFGH" becomes
            // "ABCD." while a 6-letter word is kept whole.
            String sellText = PocketLife.dict.get("sell").toUpperCase();
            if (sellText.length() >= 7)
                sellText = sellText.substring(0, 4) + ".";
            // The sub label starts at "0$". The notifications below quote whatever text the sub
            // labels hold at click time.
            final TextSubButton sell = new TextSubButton(sellText, "0$", TextureManager.squareButton);

            sell.setColor(FlatColors.RED);
            sell.getLabel().setColor(FlatColors.RED);
            sell.getSubLabel().setColor(FlatColors.RED);

            String buyText = PocketLife.dict.get("buy").toUpperCase();
            if (buyText.length() >= 7)
                buyText = buyText.substring(0, 4) + ".";

            final TextSubButton buy = new TextSubButton(buyText, "0$", TextureManager.squareButton);
            buy.setColor(FlatColors.GREEN);
            buy.getLabel().setColor(FlatColors.GREEN);
            buy.getSubLabel().setColor(FlatColors.GREEN);

            final CounterField counterField;
            // amountField and counterField refer to the same counter. It receives the unit price
            // and both sub labels, and both handlers read the chosen quantity from it.
            final CounterField amountField = counterField = new CounterField(TextureManager.textFieldTrans,
                    TextureManager.squareButton, shopItem.price, sell.getSubLabel(), buy.getSubLabel());
            final TextSubButton buyButton = buy;
            buyButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped())
                        return;

                    // A null state returns before super.clicked, with no notification. States not
                    // named in the switch also produce no message.
                    BuySellState state = PocketLife.user.buyItem(shopItem, counterField.getAmount());
                    if (state == null)
                        return;
                    switch (state) {
                        case NOT_ENOUGH_FUNDS:
                            GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED,
                                    PocketLife.dict.get("you_dont_have_enough_money") + "!");
                            break;
                        case INVENTORY_FULL:
                            GameScreen.showNotification(new Image(TextureManager.inventoryButton.imageUp), FlatColors.RED,
                                    PocketLife.dict.get("inventory_is_full") + "!");
                            break;
                        case BOUGHT:
                            // The success message quotes the quantity, the item name and the buy
                            // sub label's text at this moment as the total paid.
                            GameScreen.showNotification(image, FlatColors.GREEN,
                                    PocketLife.dict.format("you_bought_item", counterField.getAmount(), shopItem.item.name,
                                            buy.getSubLabel().getText()));

                            youHaveLabel.setText(PocketLife.dict.get("you_have") + " "
                                    + PocketLife.user.findAmountItemIhave(shopItem.item.id));
                            // Called after a purchase so any other food list built by
                            // EatButtonTable can include what was just bought.
                            EatButtonTable.refreshFoods();
                            break;
                    }

                    super.clicked(event, x, y);
                }
            });

            sell.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped())
                        return;

                    // Mirrors the buy handler. Only YOU_DONT_HAVE_ENOUGH_TO_SELL and SOLD produce
                    // a notification, and a null state returns early.
                    BuySellState state = PocketLife.user.sellItem(shopItem, amountField.getAmount());
                    if (state == null)
                        return;
                    switch (state) {
                        case YOU_DONT_HAVE_ENOUGH_TO_SELL:
                            GameScreen.showNotification(image, FlatColors.RED,
                                    PocketLife.dict.get("you_dont_have_enough_to_sell") + "!");
                            break;
                        case SOLD:
                            GameScreen.showNotification(image, FlatColors.GREEN,
                                    PocketLife.dict.format("you_sold_item", amountField.getAmount(), shopItem.item.name,
                                            sell.getSubLabel().getText()));

                            youHaveLabel.setText(PocketLife.dict.get("you_have") + " "
                                    + PocketLife.user.findAmountItemIhave(shopItem.item.id));
                            // Called after selling as well, since the sale can reduce the foods
                            // the user owns.
                            EatButtonTable.refreshFoods();
                            break;
                    }

                    super.clicked(event, x, y);
                }
            });

            // The counter spans both columns above the two 94 × 48 buttons, SELL on the left and
            // BUY on the right.
            actionTable.add(amountField).width(104 * PocketLife.SCALE_Y).height(48 * PocketLife.SCALE_Y)
                    .padBottom(10 * PocketLife.SCALE_Y).colspan(2);
            actionTable.row();
            actionTable.add(sell).width(47 * 2 * PocketLife.SCALE_Y).height(24 * 2 * PocketLife.SCALE_Y);
            actionTable.add(buyButton).width(47 * 2 * PocketLife.SCALE_Y).height(24 * 2 * PocketLife.SCALE_Y)
                    .padLeft(10 * PocketLife.SCALE_Y);

            bottomTable.add(infoTable).top();
            bottomTable.add(actionTable).padLeft(10 * PocketLife.SCALE_Y).top();
        }
    }

    /**
     * Highlights one category button by scaling the other ten to 85% width over 0.2 seconds, while
     * b returns to full size. Height stays at 1 throughout. The method expects one of the eleven
     * category buttons. Any other button leaves all eleven shrunk and scales only b.
     */
    public void showRoman(Button b) {
        if (b != roman1)
            roman1.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman2)
            roman2.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman3)
            roman3.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman4)
            roman4.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman5)
            roman5.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman6)
            roman6.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman7)
            roman7.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman8)
            roman8.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman9)
            roman9.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman10)
            roman10.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        if (b != roman11)
            roman11.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        // Added last, so the chosen button grows back even when it was shrunk by an earlier call.
        b.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.fade));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
