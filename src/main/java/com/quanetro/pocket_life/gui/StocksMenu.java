/*
 * Builds the stock market menu: a scrollable list of the shared company stocks, two tab buttons
 * that switch between all stocks and owned stocks, and a detail panel below for the selected
 * stock. setItemsByType rebuilds the list. Clicking a row calls showShopItem, which rebuilds the
 * panel with price history and buy/sell controls. The buy and sell handlers change the user's
 * money and holdings, then call both builders again. ownedShown remembers the open tab so those
 * refreshes keep it. Every click handler does nothing while a dialog is popped.
 */
package com.quanetro.pocket_life.gui;

import static com.quanetro.pocket_life.PocketLife.SCALE_Y;
import static com.quanetro.pocket_life.PocketLife.companyStocks;
import static com.quanetro.pocket_life.PocketLife.user;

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
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.stocks.CompanyStock;

public class StocksMenu extends MenuOnTop {
    private Table items, bottomTable;
    private ScrollPane scrollPane;
    private Button roman1, roman2;
    /**
     * Groups the list rows so at most one is checked; it is emptied and refilled with each list
     * rebuild.
     */
    private ButtonGroup<CustomListItem> itms;
    private boolean ownedShown;

    public StocksMenu(String title, String buttonText, ImageButton.ImageButtonStyle buttonStyle) {
        super(title, buttonText, buttonStyle);

        // Runs before the list is first built, so the first listing reflects whatever this user
        // check changes.
        user.checkStockChange();

        items = new Table();

        itms = new ButtonGroup<CustomListItem>();
        itms.setMaxCheckCount(1);
        // A minimum of 0 lets a checked row be unchecked again. Its click then passes false to
        // showShopItem, which empties the panel.
        itms.setMinCheckCount(0);

        // Must run after items and itms exist, since it writes into both.
        setItemsByType(false);

        scrollPane = new ScrollPane(items, TextureManager.scrollPaneStyle);
        scrollPane.setFadeScrollBars(false);
        // Horizontal scrolling is off and vertical is on, so long lists scroll down but rows never
        // shift sideways.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFillParent(false);
        scrollPane.setWidth(SCALE_Y * 420);
        scrollPane.setHeight(SCALE_Y * 350);

        Table romanTable = new Table();

        roman1 = new Button(TextureManager.romanshop);
        roman2 = new Button(TextureManager.romaninventory);

        // Transform must be on for the scale actions started by showRoman to show when drawn.
        roman1.setTransform(true);
        roman2.setTransform(true);

        roman1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) {
                    return;
                }

                showRoman(roman1);
                setItemsByType(false);
                super.clicked(event, x, y);
            }
        });

        roman2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) {
                    return;
                }

                showRoman(roman2);
                setItemsByType(true);
                super.clicked(event, x, y);
            }
        });

        // Starts on the all-stocks tab: the first tab at full width, the second narrowed.
        showRoman(roman1);

        romanTable.add(roman1).height(SCALE_Y * 76).width(SCALE_Y * 80).padBottom(SCALE_Y * 10).padTop(SCALE_Y * 7).top().left();
        romanTable.row();
        romanTable.add(roman2).height(SCALE_Y * 76).width(SCALE_Y * 80).expand().top().left();

        ScrollPane romanPane = new ScrollPane(romanTable);
        romanPane.setScrollingDisabled(true, false);

        Table romanPaneTable = new Table();
        romanPaneTable.add(romanPane).width(SCALE_Y * 80).height(SCALE_Y * 333);

        Table romanHolder = new Table();
        // The large left pad moves the tab column to the right of the list, because both share one
        // Stack cell.
        romanHolder.add(romanPaneTable).padLeft(SCALE_Y * 500);

        Table listTable = new Table();

        listTable.add(scrollPane).width(SCALE_Y * 420).height(SCALE_Y * 350);

        // the stock list and the tab buttons are layered on top of each other
        Stack stack = new Stack();

        stack.add(listTable);

        stack.add(romanHolder);

        getContent().add(stack).padRight(SCALE_Y * 125).padTop(SCALE_Y * 50).top();

        // Holds the detail panel; showShopItem clears and refills it.
        bottomTable = new Table();
        bottomTable.setTransform(true);
        getContent().row();
        getContent().add(bottomTable).padRight(SCALE_Y * 98).expand().top().padTop(SCALE_Y * 25);
    }

    /**
     * Clears the rows and the button group, then adds one row per stock in companyStocks order.
     * When owned is true, stocks with no inventory entry are skipped. If no rows are added, a
     * message label takes their place.
     */
    public void setItemsByType(boolean owned) {
        items.clear();
        itms.clear();
        ownedShown = owned;

        for (int i = 0; i < companyStocks.size(); i++) {
            final CompanyStock companyStock = companyStocks.get(i);

            if (owned && user.findCompanyStocksInInventory(companyStock) == null) {
                continue;
            }

            Image img;

            // Chooses the icon index. When the list size is at most id minus 1, index 0 is used.
            // Otherwise get(id) is tried, with index 0 as the fallback. With 5 images, id 6 gives
            // 5 <= 5 and uses index 0. Id 5 passes the check but get(5) throws, so it also falls
            // back to 0.
            if (TextureManager.companyStocks_images.size() <= companyStock.getId() - 1) {
                img = TextureManager.companyStocks_images.get(0);
            } else {
                try {
                    img = TextureManager.companyStocks_images.get(companyStock.getId());
                } catch (IndexOutOfBoundsException e) {
                    img = TextureManager.companyStocks_images.get(0);
                }
            }

            // A fresh Image with the same drawable and color is built. A scene2d actor can have
            // only one parent, so the shared image can't go into the row itself.
            Image icon = new Image(img.getDrawable());
            icon.setColor(img.getColor());
            icon.setRotation(0);

            final CustomListItem cli = new CustomListItem(companyStock.getName(), companyStock.getPrice() + "$/piece", "", "sdfsdf", icon);

            cli.setRightbottom("");
            cli.setRighttop("");

            // Owned stocks show the price they were bought at on the row's top-right text; others
            // keep it empty.
            if (user.findCompanyStocksInInventory(companyStock) != null) {
                cli.setRighttop("Bought when it was " + user.findCompanyStocksInInventory(companyStock).boughtPrice + "$/share");
            }

            cli.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped()) {
                        return;
                    }
                    super.clicked(event, x, y);
                    // The panel opens when the row reports checked and is emptied when it does
                    // not.
                    showShopItem(companyStock, cli.isChecked());
                }
            });

            itms.add(cli);

            items.add(cli).width(SCALE_Y * 420).height(SCALE_Y * 70).top();
            items.row();
        }

        // An empty group means no row was added, most often on the owned tab when nothing is
        // owned.
        if (itms.getButtons().size == 0) {
            items.add(new Label("You dont own any stocks", TextureManager.label_18)).align(Align.center).center();
        }
    }

    /**
     * Empties the panel, and refills it only when show is true. Each call builds a new counter and
     * new buttons, so the chosen amount does not survive a rebuild.
     */
    public void showShopItem(final CompanyStock companyStock, boolean show) {
        bottomTable.clearChildren();
        bottomTable.clear();
        if (show) {
            Image defaultimg = TextureManager.companyStocks_images.get(0);
            Image img;
            // An id past the image list falls back to the first image, as in the list rows.
            try {
                img = TextureManager.companyStocks_images.get(companyStock.getId());
            } catch (IndexOutOfBoundsException e) {
                img = TextureManager.companyStocks_images.get(0);
            }

            final Image stockImage = new Image(img.getDrawable());
            stockImage.setColor(img.getColor());

            Table icontable = new Table();
            Label bought = new Label(PocketLife.dict.get("you_have") + " " + user.findCompanyStocksInInventoryAmount(companyStock), TextureManager.label_14);
            Label price = new Label(companyStock.getName(), TextureManager.label_18);
            price.setWrap(true);
            price.setWidth(SCALE_Y * 100);
            icontable.add(price).expand().left().top().width(SCALE_Y * 150);
            icontable.row();
            icontable.add(bought).expand().left().top();
            // Selling pays 95% of the price, truncated: a price of 40 sells for 38, and 33 sells
            // for 31.
            Label sell = new Label(PocketLife.dict.get("item_sells_for") + " [#f95353]" + ((int) (companyStock.getPrice() * 0.95F)) + "$/pc.", TextureManager.label_14);
            Label buy = new Label(PocketLife.dict.get("buy_for") + " [#7ddb49]" + companyStock.getPrice() + "$/pc.", TextureManager.label_14);

            Table infoTable = new Table();
            // Each dimension is multiplied by 34 scaled units over the width. The icon becomes 34
            // units wide and keeps its aspect ratio.
            infoTable.add(stockImage).size(stockImage.getWidth() * (SCALE_Y * 34 / stockImage.getWidth()), stockImage.getHeight() * (SCALE_Y * 34 / stockImage.getWidth())).top().left().padTop(SCALE_Y * 3);
            infoTable.add(icontable).padLeft(SCALE_Y * 5).expandX().top().left();
            infoTable.row();
            infoTable.add(sell).colspan(2).left().padLeft(SCALE_Y * 5).padTop(SCALE_Y * 5);
            infoTable.row();
            infoTable.add(buy).colspan(2).left().padLeft(SCALE_Y * 5);
            infoTable.row();

            Table graphTable = new Table();

            // Builds one row per recorded price: index 0 reads "now", 1 reads "1 day ago", 2 reads
            // "2 days ago".
            for (int i = 0; i < companyStock.companyStockPrices.size(); i++) {
                graphTable.add(new Label(i == 0 ? "now" : i + " " + (i == 1 ? "day" : "days") + " ago", TextureManager.label_14)).expandX().fillX();
                // Prices at or below 15% of the starting price plus 1, cast to int, show
                // "Bankruptcy". A starting price of 100 gives a limit of 16.
                graphTable.add(new Label("" + (companyStock.companyStockPrices.get(i).price <= (int) (companyStock.getStartingPrice() * 0.15F + 1) ? "Bankruptcy" : companyStock.companyStockPrices.get(i).price), TextureManager.label_14)).expandX().fillX();
                graphTable.row();
            }

            infoTable.add(graphTable).colspan(2).expand().fill().center().pad(SCALE_Y * 5);

            // bottom button table

            Table buttonTable = new Table();

            String sellString = PocketLife.dict.get("sell").toUpperCase();
            // Labels of 7 or more characters are cut to their first 4 plus a dot. A 9-letter word
            // becomes 5 characters.
            sellString = sellString.length() >= 7 ? sellString.substring(0, 4) + "." : sellString;

            final TextSubButton sell_1_button = new TextSubButton(sellString,
                    "0$",
                    TextureManager.squareButton);

            sell_1_button.setColor(FlatColors.RED);
            sell_1_button.getLabel().setColor(FlatColors.RED);
            sell_1_button.getSubLabel().setColor(FlatColors.RED);

            String buyString = PocketLife.dict.get("buy").toUpperCase();
            buyString = buyString.length() >= 7 ? buyString.substring(0, 4) + "." : buyString;

            final TextSubButton buy_1_button = new TextSubButton(buyString,
                    "0$",
                    TextureManager.squareButton);

            buy_1_button.setColor(FlatColors.GREEN);
            buy_1_button.getLabel().setColor(FlatColors.GREEN);
            buy_1_button.getSubLabel().setColor(FlatColors.GREEN);

            // The counter gets the unit price and both buttons' sub labels, which start at "0$".
            final CounterField counterField = new CounterField(TextureManager.textFieldTrans,
                    TextureManager.squareButton,
                    companyStock.getPrice(),
                    sell_1_button.getSubLabel(),
                    buy_1_button.getSubLabel());

            buy_1_button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped()) {
                        return;
                    }

                    // The whole order must be affordable: price times counter amount. Otherwise
                    // nothing is bought.
                    if (user.getMoney() < (companyStock.getPrice() * counterField.getAmount())) {
                        GameScreen.showNotification(TextureManager.moneybag, FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money"));
                        return;
                    }

                    // The notice comes before the money change, with the total worked out the same
                    // way as the charge.
                    GameScreen.showNotification(stockImage, FlatColors.GREEN, PocketLife.dict.format("you_bought_item", counterField.getAmount(), "'" + companyStock.getName() + "' shares", ((companyStock.getPrice() * counterField.getAmount()) + "$")));
                    user.increaseMoney(-(companyStock.getPrice()) * counterField.getAmount(), true);
                    user.addCompanyStocks(companyStock, counterField.getAmount());
                    // The panel is rebuilt so "you have" shows the new holding. The list is
                    // rebuilt on the same tab so a newly owned stock shows its bought price.
                    showShopItem(companyStock, true);
                    setItemsByType(ownedShown);

                    super.clicked(event, x, y);
                }
            });

            sell_1_button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped()) {
                        return;
                    }

                    // Reads the current holding so the sale can be refused or capped.
                    int amount = user.findCompanyStocksInInventoryAmount(companyStock);

                    if (amount == 0) {
                        GameScreen.showNotification(stockImage, FlatColors.RED, "You dont have any '" + companyStock.getName() + "' stocks");
                        return;
                    }

                    // Asking for more than is held sells everything held instead. The counter is
                    // set to the holding so the lines below pay for and remove only that many.
                    if (amount < counterField.getAmount()) {
                        GameScreen.showNotification(stockImage, FlatColors.ORANGE, "You didnt have " + counterField.getAmount() + " stocks to sell so you sold all " + amount);
                        counterField.setAmount(amount);
                    } else {
                        GameScreen.showNotification(stockImage, FlatColors.GREEN, PocketLife.dict.format("you_sold_item", counterField.getAmount(), "'" + companyStock.getName() + "' shares", (int) ((companyStock.getPrice() * counterField.getAmount()) * 0.95F) + "$"));
                    }

                    // Pays 95% of price times amount, truncated. For example, 3 shares at 20 pay
                    // 57. The holding is then lowered by adding a negative amount.
                    user.increaseMoney((int) Math.abs((companyStock.getPrice() * counterField.getAmount()) * 0.95F), true);
                    user.addCompanyStocks(companyStock, -counterField.getAmount());

                    // Selling the last share closes the panel; otherwise it is rebuilt with the
                    // new count.
                    if (user.findCompanyStocksInInventoryAmount(companyStock) == 0) {
                        showShopItem(companyStock, false);
                    } else {
                        showShopItem(companyStock, true);
                    }

                    // Rebuilding the current list drops sold-out stocks from the owned tab.
                    setItemsByType(ownedShown);

                    super.clicked(event, x, y);
                }
            });

            buttonTable.add(counterField).width(SCALE_Y * 104).height(SCALE_Y * 48).padBottom(SCALE_Y * 10).colspan(2);
            buttonTable.row();
            buttonTable.add(sell_1_button).width(SCALE_Y * 94).height(SCALE_Y * 48);
            buttonTable.add(buy_1_button).width(SCALE_Y * 94).height(SCALE_Y * 48).padLeft(SCALE_Y * 10);

            bottomTable.add(infoTable).top();
            bottomTable.add(buttonTable).padLeft(SCALE_Y * 10).top();
        }
    }

    /**
     * Scales the two tabs that are not chosen to 0.85 in width and the chosen one to full width,
     * each over 0.2 s with a fade curve. Only width changes; height stays at 1.
     */
    public void showRoman(Button roman) {
        if (roman != roman1) {
            roman1.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        }

        if (roman != roman2) {
            roman2.addAction(Actions.scaleTo(0.85f, 1f, 0.2f, Interpolation.fade));
        }

        roman.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.fade));
    }

    /**
     * Only delegates to the parent; a hook for per-frame menu logic.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
