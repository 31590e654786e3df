/*
 * Builds a food carousel: left and right arrows step through the user's food items, and the middle
 * progress button eats or drinks the shown one. All widgets and the selection are static and
 * shared, so the static refreshFoods and anotherItem can be called from elsewhere, but only after
 * a constructor has created the widgets they update. refreshFoods rebuilds the food list from the
 * inventory and then anotherItem redraws the button's image, name, hunger value, amount and arrow
 * dimming. A click on the button either starts an Eating action or applies a drink's timed
 * bonuses, and then refreshes the list.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Food;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.TimedBonuses;
import com.quanetro.pocket_life.network.stuff.Eating;

import java.util.ArrayList;

import static com.quanetro.pocket_life.IgnUtils.rgb2hex;
import static com.quanetro.pocket_life.PocketLife.SCALE_Y;
import static com.quanetro.pocket_life.graphics.FlatColors.RED;
import static com.quanetro.pocket_life.graphics.TextureManager.arrowLeft;
import static com.quanetro.pocket_life.graphics.TextureManager.arrowRight;
import static com.quanetro.pocket_life.graphics.TextureManager.eatButton;
import static com.quanetro.pocket_life.graphics.TextureManager.errorIcon;
import static com.quanetro.pocket_life.graphics.TextureManager.hungerIcon;
import static com.quanetro.pocket_life.graphics.TextureManager.items_images;
import static com.quanetro.pocket_life.graphics.TextureManager.label_18;
import static com.quanetro.pocket_life.screens.GameScreen.dialogPopped;
import static com.quanetro.pocket_life.screens.GameScreen.refreshFirstCloud;
import static com.quanetro.pocket_life.screens.GameScreen.showNotification;

public class EatButtonTable extends Table {

    /**
     * foods holds the inventory's FOOD entries in inventory order, and currentItemSelected indexes
     * into it; building a second instance replaces the widgets that the static methods write to.
     */
    private static ArrayList<UserItem> foods = new ArrayList<>();
    private static ImageButton eatLeft;
    private static ImageButton eatRight;
    private static ProgressImageTextButton eat;
    private static Image image;
    private static Label title, hungerLabel, amountLabel;
    private static int currentItemSelected = 0;

    public EatButtonTable() {
        eatLeft = new ImageButton(arrowLeft);
        eatLeft.setTransform(true);
        eatRight = new ImageButton(arrowRight);
        eatRight.setTransform(true);

        eatRight.addListener(new ClickListener() {
                                 @Override
                                 public void clicked(InputEvent event, float x, float y) {
                                     if (dialogPopped())
                                         return;

                                     // The bound check keeps the index at or below the last entry.
                                     // The volume is the settings percentage divided by 100, so a
                                     // setting of 80 plays the click at 0.8.
                                     if (currentItemSelected < foods.size() - 1) {
                                         anotherItem(1);
                                         TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);
                                     }

                                     super.clicked(event, x, y);
                                 }
                             }
        );

        eatLeft.addListener(new ClickListener() {
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    if (dialogPopped())
                                        return;

                                    // This check is the only lower bound on currentItemSelected,
                                    // because anotherItem clamps only the upper end.
                                    if (currentItemSelected > 0) {
                                        anotherItem(-1);
                                        TextureManager.sound_click.play(PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);
                                    }

                                    super.clicked(event, x, y);
                                }
                            }
        );

        eat = new ProgressImageTextButton("Strawberry c..", eatButton, 15, SCALE_Y * 90);
        eat.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                if (dialogPopped())
                                    return;

                                // A running user action blocks both eating and drinking, so a
                                // second tap cannot start another action while one is in progress.
                                if (PocketLife.user.getAction() != null)
                                    return;

                                if (PocketLife.user.getInventory().isEmpty())
                                    return;

                                if (foods.isEmpty())
                                    return;

                                UserItem food1 = foods.get(currentItemSelected);
                                if (food1 == null)
                                    return;

                                Food food = (Food) food1.item;

                                // food with bonuses is an energy drink: it grants timed bonuses instead of feeding
                                boolean drinking = false;
                                if (food.bonuses != null)
                                    if (!food.bonuses.isEmpty())
                                        drinking = true;

                                // A full hunger bar blocks only plain food; a drink is still
                                // allowed at full hunger.
                                if (!drinking && PocketLife.user.getHunger() == PocketLife.user.getFullHunger()) {
                                    showNotification(hungerIcon, RED, PocketLife.dict.get("your_hunger_is_full") + "!");
                                    return;
                                }

                                if (drinking) {
                                    // A drink is refused when three timed bonuses are already
                                    // active or when the same bonus set is still running.
                                    if (PocketLife.user.getTimedBonuses().size() >= 3) {
                                        showNotification(errorIcon, RED, "You cant drink more than 3 energy drinks");
                                        return;
                                    }

                                    if (PocketLife.user.timedBonusExist(food.bonuses)) {
                                        showNotification(items_images.get(food.id - 1), RED, "You cant drink the same energy drinks while the last one is active!");
                                        return;
                                    }

                                    // The bonus duration is food.minutes * 60, so a 15 minute
                                    // drink gives 900. One unit is taken from the inventory right
                                    // away, and the shared refreshFirstCloud flag is raised.
                                    PocketLife.user.getTimedBonuses().add(new TimedBonuses(food.bonuses, food.minutes * 60, food));
                                    PocketLife.user.refreshAllBonuses();
                                    PocketLife.user.addItem(food1.item, -1);
                                    refreshFirstCloud = true;
                                } else {
                                    // Plain food starts an Eating action for one unit, and the
                                    // button's progress runs for food.timer.
                                    PocketLife.user.setAction(new Eating(PocketLife.user, food1, 1));
                                    eat.setTime(food.timer);
                                }

                                // Rebuilding the list updates the amount shown; if that was the
                                // last unit of a drink, the entry disappears and the selection is
                                // clamped.
                                refreshFoods();

                                super.clicked(event, x, y);
                            }
                        }
        );

        // Clearing the button lets it be rebuilt as two rows: amount, image and hunger cells on
        // top, and the title spanning all three columns below. The texts set here are replaced by
        // anotherItem at the end of the constructor.
        eat.clearChildren();
        image = items_images.get(0);
        amountLabel = new Label("4x", label_18);
        amountLabel.setAlignment(Align.bottomRight);
        title = new Label("-50", label_18);
        hungerLabel = new Label("-50", label_18);
        eat.add(amountLabel).right().bottom().width(SCALE_Y * 45);
        eat.add(image).height(SCALE_Y * 28).width(SCALE_Y * 28).center().bottom();
        // The custom image is the same actor that sits in cell 1, and anotherItem keeps the two in
        // step whenever the selection changes.
        eat.setCustomImage(image);
        eat.add(hungerLabel).left().bottom().width(SCALE_Y * 45);
        eat.row();
        eat.add(title).colspan(3).top();

        add(eatLeft).width(SCALE_Y * 45).height(SCALE_Y * 74).right();
        add(eat).width(SCALE_Y * 141).height(SCALE_Y * 74).center();
        add(eatRight).width(SCALE_Y * 45).height(SCALE_Y * 74).left();

        refreshFoods();
        anotherItem(0);
    }

    /**
     * Collects the entries whose item type is FOOD, then reapplies the current index with
     * anotherItem(0), which pulls it back to the last entry if the list has shrunk.
     */
    public static void refreshFoods() {
        foods.clear();

        for (int i = 0; i < PocketLife.user.getInventory().size(); i++) {
            if (PocketLife.user.getInventory().get(i).item.type == ItemType.FOOD)
                foods.add(PocketLife.user.getInventory().get(i));
        }

        anotherItem(0);
    }

    /**
     * Shifts the selection by i and redraws the button. For example, with 3 foods and index 2,
     * eating the last unit of that entry leaves 2 foods, and the index is clamped to 1.
     */
    public static void anotherItem(int i) {
        if (!foods.isEmpty()) {
            currentItemSelected += i;
            if (currentItemSelected >= foods.size())
                currentItemSelected = foods.size() - 1;

            UserItem selected = foods.get(currentItemSelected);
            // Pictures are looked up at item id minus one; an id past the end of items_images
            // shows errorIcon instead.
            if (items_images.size() <= selected.item.id - 1)
                image = errorIcon;
            else
                image = items_images.get(selected.item.id - 1);

            // Cell 1 is the image cell, between amountLabel at index 0 and hungerLabel at index 2.
            eat.getCells().get(1).setActor(image);
            eat.setCustomImage(image);

            Food food = (Food) selected.item;
            title.setText(food.name);
            // The hunger value is shown with a minus sign and is prefixed by the rgb2hex string of
            // green.
            hungerLabel.setText(rgb2hex(FlatColors.GREEN) + "-" + food.hunger);
            amountLabel.setText(selected.value + "x");

            // An alpha of 0.2 dims any arrow that has no further entry in its direction; with only
            // one food, both arrows are dimmed.
            if (foods.size() == 1) {
                eatLeft.getImage().getColor().a = 0.2f;
                eatRight.getImage().getColor().a = 0.2f;
            } else if (currentItemSelected == foods.size() - 1) {
                eatRight.getImage().getColor().a = 0.2f;
                eatLeft.getImage().getColor().a = 1f;
            } else if (currentItemSelected == 0) {
                eatLeft.getImage().getColor().a = 0.2f;
                eatRight.getImage().getColor().a = 1f;
            } else {
                eatLeft.getImage().getColor().a = 1f;
                eatRight.getImage().getColor().a = 1f;
            }
        } else {
            // With no food, the button shows the error icon, both arrows are dimmed, the amount
            // and hunger labels are cleared, and the title shows the no_food text.
            // currentItemSelected is left as it was.
            image = errorIcon;
            eat.getCells().get(1).setActor(image);
            eat.setCustomImage(image);
            eatLeft.getImage().getColor().a = 0.2f;
            eatRight.getImage().getColor().a = 0.2f;

            hungerLabel.setText("");
            amountLabel.setText("");
            title.setText(PocketLife.dict.get("no_food"));
        }
    }

}
