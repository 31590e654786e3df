/*
 * Builds the crafting screen as a Table with two swappable pages inside table_inside: a category
 * grid, and an item grid that showItemCategory rebuilds for one item type. Picking a recipe either
 * appends it to the user's crafting queue or, when a UserFurniture was given, assigns it to that
 * furniture. The queue view has four slots and shares four reusable timer labels with
 * refreshTimers, which act calls about once per second to update each slot's remaining time and
 * the total. The constructor must run refreshQueue last, because label_craftinfo and table_queue
 * are created just before it.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.network.Crafting.CraftingItem;
import com.quanetro.pocket_life.network.Crafting.CraftingRecipe;
import com.quanetro.pocket_life.property.UserFurniture;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;

public class CraftingTableHolder extends Table {
    public Table table_inside, table_categoriesPage, table_itemsPage;
    private Label label_craftinfo;

    /**
     * Distinct item types that appear in the recipe list, in order of first appearance; each one
     * gets a category button.
     */
    private ArrayList<ItemType> itemTypesCraftable = new ArrayList<ItemType>();
    /**
     * Exactly four labels, one per queue slot, created once in the constructor and re-added to new
     * slot tables on every refreshQueue.
     */
    private ArrayList<Label> timerLabels = new ArrayList<Label>();
    private String string_allcrafted;
    private UserFurniture userFurniture;
    /**
     * Seconds accumulated since the last timer refresh; act resets it to 0 after each refresh.
     */
    private float timer;
    /**
     * Category whose item page was built last; the queue's remove buttons use it to rebuild that
     * page after a cancel.
     */
    private ItemType currentItemCat;

    /**
     * Rebuilds the four queue slots from the user's crafting items and then refreshes the timer
     * texts.
     */
    public void refreshQueue() {
        table_queue.clearChildren();

        for (int a = 0; a < 4; a++) {
            Table table = new Table();

            Label timerLabel = timerLabels.get(a);

            boolean noItem = PocketLife.user.getCraftingItems().size() <= a;
            // Slot a unlocks at crafting level 5*a; at level 7, slots 0 (level 0) and 1 (level 5)
            // are open, while slot 2 (level 10) and slot 3 (level 15) show the level they need.
            boolean locked = !(PocketLife.user.getCraftingLevel() >= 5 * a);

            // The first slot is open at any level.
            if (a == 0) locked = false;

            // Only the first slot, and only while it holds an item, gets the "current" background.
            if (a == 0 && !noItem) {
                table.setBackground(TextureManager.craftingQCurrent);
            } else {
                table.setBackground(TextureManager.craftingQOther);
            }

            // A locked slot shows the level requirement even if an item sits at that index.
            if (locked) {
                table.add(new Label(PocketLife.dict.get("need_level"), TextureManager.label_14));
                table.row();
                table.add(new Label("" + 5 * a, TextureManager.label_18));
            } else if (!noItem) {
                System.out.println(PocketLife.user.getCraftingItems().size() + "   /   " + a);

                // Item images are indexed by item id minus 1; the scale makes the drawn height
                // 38*SCALE_Y and keeps the aspect ratio, so a 64x32 image at SCALE_Y 1 is drawn at
                // 76x38.
                float scale = PocketLife.SCALE_Y * 38 / TextureManager.items_images.get(PocketLife.user.getCraftingItems().get(a).craftingRecipe.item.id - 1).getHeight();

                Image itemImage = new Image(TextureManager.items_images.get(PocketLife.user.getCraftingItems().get(a).craftingRecipe.item.id - 1).getDrawable());
                itemImage.setColor(TextureManager.items_images.get(PocketLife.user.getCraftingItems().get(a).craftingRecipe.item.id - 1).getColor());

                table.add(itemImage).size(TextureManager.items_images.get(PocketLife.user.getCraftingItems().get(a).craftingRecipe.item.id - 1).getWidth() * scale, scale * TextureManager.items_images.get(PocketLife.user.getCraftingItems().get(a).craftingRecipe.item.id - 1).getHeight());
                table.row();
                table.add(timerLabel).pad(PocketLife.SCALE_Y * 2);
            }

            Table removeTable = new Table();
            Button removeButton = new Button(TextureManager.craftingRemoveQ);
            // Copies the loop index into a final variable so the listener removes the item of this
            // slot.
            final int index = a;
            removeButton.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // Cancels the item at this slot's index; the selected category page is then
                    // rebuilt.
                    PocketLife.user.getCraftingItems().get(index).cancel(true);
                    if (currentItemCat != null) showItemCategory(currentItemCat);

                    super.clicked(event, x, y);
                }
            });
            // Negative padding pushes the remove button 8*SCALE_Y past the slot's top-right
            // corner.
            removeTable.add(removeButton).size(PocketLife.SCALE_Y * 42).expand().right().top().padRight(PocketLife.SCALE_Y * -8).padTop(PocketLife.SCALE_Y * -8);

            Stack stack = new Stack(table);
            // A remove button is stacked over the slot only when the slot is open and filled.
            if (!locked && !noItem) {
                stack.add(removeTable);
            }

            table_queue.add(stack).size(PocketLife.SCALE_Y * 100).pad(PocketLife.SCALE_Y * 5);
        }

        refreshTimers();
    }

    /**
     * Replaces the items page with a scrollable grid of the recipes whose item has the given type,
     * three per row, and appends a button that fades back to the category page.
     */
    public void showItemCategory(ItemType type) {
        currentItemCat = type;
                    table_itemsPage.clearChildren();

                    Table table = new Table();

                    ScrollPane scrollPane = new ScrollPane(table, TextureManager.scrollPaneStyle);
                    scrollPane.setScrollingDisabled(true, false);
                    scrollPane.setFadeScrollBars(false);

                    int containerIndex = 0;
                    // The counter advances only for matching recipes, so rows break after every
                    // third shown button, not every third recipe.
                    for (int i = 0; i < PocketLife.craftingRecipeArrayList.size(); i++) {
                        CraftingRecipe recipe = PocketLife.craftingRecipeArrayList.get(i);

                        if (recipe.item.type == type) {
                            final CraftingRecipe craftingRecipe = recipe;

                            CraftingItemButton button_item = new CraftingItemButton(craftingRecipe);
                            button_item.addListener(new ClickListener() {
                                public void clicked(InputEvent event, float x, float y) {
                                    // Capacity check: without furniture the queue must be below
                                    // maxCraftingQueue; with furniture the furniture must not
                                    // already hold a crafting item. Both cases return without a
                                    // notification.
                                    if (userFurniture == null) {
                                        if (PocketLife.user.getCraftingItems().size() >= PocketLife.user.maxCraftingQueue()) {
                                            return;
                                        }
                                    } else {
                                        if (userFurniture.craftingItem != null) {
                                            return;
                                        }
                                    }

                                    // The level check comes before the inventory check, so a
                                    // player who fails both sees only the level notification.
                                    if (craftingRecipe.craftingLevelRequired > PocketLife.user.getCraftingLevel()) {
                                        GameScreen.showNotification(TextureManager.items_images.get(craftingRecipe.item.id - 1), FlatColors.RED, "You dont have high enough crafting level to craft this item");
                                        return;
                                    }

                                    if (!canCraft(craftingRecipe)) {
                                        GameScreen.showNotification(TextureManager.items_images.get(craftingRecipe.item.id - 1), FlatColors.RED, "You dont have necessary items to craft this item");
                                        return;
                                    }

                                    if (userFurniture == null) {
                                        PocketLife.user.getCraftingItems().add(new CraftingItem(craftingRecipe));
                                    } else {
                                        // With furniture the recipe is stored on the furniture,
                                        // its wateringUnlocks_timestamp is reset to 0, and the
                                        // interior menu returns to its main page.
                                        userFurniture.craftingItem = new CraftingItem(craftingRecipe);
                                        userFurniture.wateringUnlocks_timestamp = 0;

                                        InteriorMenu.showMainPage();
                                    }

                                    // Rebuilds this category page and the queue so the new entry
                                    // shows at once.
                                    showItemCategory(type);
                                    refreshQueue();

                                    super.clicked(event, x, y);

                                }
                            });
                            table.add(button_item).size(PocketLife.SCALE_Y * 150).pad(PocketLife.SCALE_Y * 7);
                            containerIndex += 1;
                            if (containerIndex % 3 == 0) table.row();
                        }
                    }

                    // Shorter scroll area (162 instead of 325) when the holder belongs to a
                    // furniture.
                    table_itemsPage.add(scrollPane).size(PocketLife.SCALE_Y * 525, (userFurniture == null ? 325 : 162) * PocketLife.SCALE_Y).padTop(PocketLife.SCALE_Y * 225);

                    final TextButton backButton = new TextButton(PocketLife.dict.get("go_back"), TextureManager.squareButton);
                    table_itemsPage.row();
                    table_itemsPage.add(backButton).size(PocketLife.SCALE_Y * 480, PocketLife.SCALE_Y * 58).padTop(PocketLife.SCALE_Y * 25);
                    backButton.addListener(new ClickListener() {
                        public void clicked(InputEvent event, float x, float y) {
                            // The page swap runs between the fade-out and the fade-in, so the
                            // content changes while table_inside is invisible.
                            table_inside.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
                                public void run() {
                                    table_inside.clearChildren();
                                    table_inside.add(table_categoriesPage);
                                }
                            }), Actions.fadeIn(0.2f)));

                            super.clicked(event, x, y);
                        }
                    });
    }

    /**
     * Writes each filled slot's remaining time into its label and sums those times for the info
     * label. Only the first four items are counted, because the loop is bounded by the label
     * count.
     */
    public void refreshTimers() {
        // This local total hides the timer field that act uses.
        int timer = 0;
        for (int tim = 0; tim < timerLabels.size(); tim++) {
            if (PocketLife.user.getCraftingItems().size() > tim) {
                timer += PocketLife.user.getCraftingItems().get(tim).timeleft;
                // Moves the text after "min. " onto a second line so the time fits the slot width.
                timerLabels.get(tim).setText(PocketLife.getTimeFromTimestamp((long) PocketLife.user.getCraftingItems().get(tim).timeleft).replace("min. ", "min.\n"));
            }
        }

        string_allcrafted = PocketLife.getTimeFromTimestamp(timer);
        // The info label text is rebuilt here even when the label is not added to the layout
        // (furniture mode).
        label_craftinfo.setText(PocketLife.dict.get("your_items_will_still_be_crafting_even_if_you_dont_play") + "\n\n" + PocketLife.dict.get("all_of_your_items_will_be_done_crafting_in") + " " + string_allcrafted);
    }

    @Override
    public void act(float delta) {
        // When the total reaches one second it is reset to zero, so the fraction above one second
        // is dropped; for example, 1.016 becomes 0.
        timer += delta;

        if (timer >= 1) {
            refreshTimers();

            timer = 0;
        }

        // super.act must still run, because the fade actions on table_inside advance through it.
        super.act(delta);
    }

    public Table table_queue;

    /**
     * Builds the standalone crafting menu with no furniture, which shows the queue and info label.
     */
    public CraftingTableHolder() {
        this(null);
    }
    public CraftingTableHolder(UserFurniture furniture) {
        userFurniture = furniture;

        // Collects each distinct item type once, keeping the order of the recipe list.
        for (int i = 0; i < PocketLife.craftingRecipeArrayList.size(); i++) {
            if (!itemTypesCraftable.contains(PocketLife.craftingRecipeArrayList.get(i).item.type)) {
                itemTypesCraftable.add(PocketLife.craftingRecipeArrayList.get(i).item.type);
            }
        }

        // Four labels, matching the four slots built in refreshQueue.
        for (int i = 0; i < 4; i++) {
            timerLabels.add(new Label("", TextureManager.label_14));
        }

        table_inside = new Table();
        table_categoriesPage = new Table();
        table_itemsPage = new Table();

        final Label notice_label = new Label(PocketLife.dict.get("crafting_level_explained"), TextureManager.label_14);
        notice_label.setAlignment(Align.center);
        notice_label.getColor().a = 0.5f;
        notice_label.setWrap(true);

        // The explanatory notice appears only in the standalone menu.
        if (furniture == null)
            table_categoriesPage.add(notice_label).pad(PocketLife.SCALE_Y * 3).padTop(PocketLife.SCALE_Y * 222 * (furniture != null ? 0 : 1)).fillX();
        table_categoriesPage.row();

        // The bar shows progress within the current level. With thresholds of 100 for the current
        // level and 250 for the next, and 160 exp, it shows 60 of 150 and the text "90 Exp to
        // level up".
        DefaultProgressBar progress = new DefaultProgressBar(PocketLife.user.getCraftingExp() - PocketLife.user.getCraftingExp(PocketLife.user.getCraftingLevel()), PocketLife.user.getCraftingExp(PocketLife.user.getCraftingLevel() + 1) - PocketLife.user.getCraftingExp(PocketLife.user.getCraftingLevel()), PocketLife.dict.get("crafting") + " " + PocketLife.dict.get("level").toLowerCase() + " " + PocketLife.user.getCraftingLevel() + " - " + (PocketLife.user.getCraftingExp(PocketLife.user.getCraftingLevel() + 1) - PocketLife.user.getCraftingExp()) + " Exp to level up");
        table_categoriesPage.add(progress).size(PocketLife.SCALE_Y * 400, PocketLife.SCALE_Y * 32).padTop(PocketLife.SCALE_Y * 10);
        table_categoriesPage.row();

        //Categories
        Table table = new Table();

        ScrollPane scrollPane = new ScrollPane(table, TextureManager.scrollPaneStyle);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFadeScrollBars(false);

        int containerIndex = 0;
        for (int i = 0; i < itemTypesCraftable.size(); i++) {
            final ItemType itemType = itemTypesCraftable.get(i);

            CraftingCategoryButton button_categ = new CraftingCategoryButton(itemType);
            button_categ.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // Fades out, builds the chosen category's item page, swaps it in, then fades
                    // back in.
                    table_inside.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
                            public void run() {
                                showItemCategory(itemType);

                                table_inside.clearChildren();
                                // In furniture mode the items page is shifted up by 255*SCALE_Y.
                                table_inside.add(table_itemsPage).padTop(PocketLife.SCALE_Y * -255 * (furniture == null ? 0 : 1));
                            }
                        }),
                        Actions.fadeIn(0.2f)));

                    super.clicked(event, x, y);
                }
            });
            table.add(button_categ).size(PocketLife.SCALE_Y * 150).pad(PocketLife.SCALE_Y * 7);
            containerIndex += 1;
            if (containerIndex % 3 == 0) table.row();
        }

        table_categoriesPage.add(scrollPane).size(PocketLife.SCALE_Y * 525, (furniture == null ? 325 : 162) * PocketLife.SCALE_Y).padTop(PocketLife.SCALE_Y * 15);

        // Only the furniture version gets a close button.
        if (furniture != null) {
            TextButton button_close = new TextButton("Close crafting menu", TextureManager.squareButton);
            table_categoriesPage.row();
            table_categoriesPage.add(button_close).size(PocketLife.SCALE_Y * 480, PocketLife.SCALE_Y * 58).padTop(PocketLife.SCALE_Y * 25);

            button_close.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    // Clicks are ignored while a dialog is open.
                    if (GameScreen.dialogPopped()) return;

                    InteriorMenu.showMainPage();

                    super.clicked(event, x, y);
                }
            });
        }

        table_inside.add(table_categoriesPage);
        // In furniture mode the whole inner area is shifted up by 155*SCALE_Y.
        add(table_inside).height(PocketLife.SCALE_Y * 650).padTop(PocketLife.SCALE_Y * -155 * (furniture == null ? 0 : 1));

        row();

        Label fieldStaticLabel = new Label(PocketLife.dict.get("your_queue"), TextureManager.label_18);
        Label fieldStaticLabel_2 = new Label(" - " + PocketLife.dict.get("add_items_to_craft_after"), TextureManager.label_14);
        fieldStaticLabel_2.getColor().a = 0.5f;
        Table fieldStaticTable = new Table();
        fieldStaticTable.add(fieldStaticLabel);
        fieldStaticTable.add(fieldStaticLabel_2).expandX().fillX().left();

        if (furniture == null) {
            add(fieldStaticTable).pad(PocketLife.SCALE_Y * 3).padTop(PocketLife.SCALE_Y * 62);
            row();
        }

        table_queue = new Table();

        // Created in both modes, because refreshTimers always sets its text; it is added to the
        // layout only without furniture.
        label_craftinfo = new Label(PocketLife.dict.get("your_items_will_still_be_crafting_even_if_you_dont_play") + "\n\n" + PocketLife.dict.get("all_of_your_items_will_be_done_crafting_in") + " " + string_allcrafted, TextureManager.label_14);

        if (furniture == null) {
            add(table_queue).pad(PocketLife.SCALE_Y * 3);
            row();

            label_craftinfo.setAlignment(Align.center);
            label_craftinfo.getColor().a = 0.5f;
            add(label_craftinfo).pad(PocketLife.SCALE_Y * 3).padTop(PocketLife.SCALE_Y * 10);
        }

        // Must run after table_queue and label_craftinfo exist, since refreshQueue and
        // refreshTimers write to both.
        refreshQueue();
    }

    /**
     * True only if, for every ingredient, the user owns an item with that id in at least the
     * required amount; a recipe with no ingredients passes.
     */
    public boolean canCraft(CraftingRecipe recipe) {
        for (int i = 0; i < recipe.itemsNecessary.length; i++) {
            if (PocketLife.user.findItem(recipe.itemsNecessary[i].item.id) == null) {
                return false;
            }
            if (PocketLife.user.findItem(recipe.itemsNecessary[i].item.id).value < recipe.itemsNecessary[i].value) {
                return false;
            }
        }

        return true;
    }
}
