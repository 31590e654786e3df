/*
 * Shows an egg being hatched. The constructor picks a random pet that the egg's rarity allows and
 * swaps the egg for that pet in the user's items at once. It then builds an egg-over-pet stack and
 * hidden name, rarity and bonus rows. One click listener on the whole menu drives the rest: six
 * clicks peel the shell through refreshEggImage, the next click fades the egg out and the rows in,
 * and a later click leaves the menu once no row is still animating.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.Pet;
import com.quanetro.pocket_life.inventory.UserItem;

import java.util.ArrayList;
import java.util.Random;

public class HatchEggMenu extends MenuOnTop {

    private Image eggImage;

    //CLICKS LEFT UNTIL THE SHELL IS FULLY PEELED
    private int pealing;

    //TRUE ONCE THE PET HAS BEEN REVEALED
    private boolean reveal;

    private Table table_petImageHolder;

    public HatchEggMenu(final UserItem item) {
        super(PocketLife.dict.get("hatching") + "...", item.item.name, null, 1);

        // Needed so the menu itself, and not only its children, receives the clicks that drive
        // peeling and reveal.
        setTouchable(Touchable.enabled);

        //IMAGE OF THE FULL EGG
        final Image eggFullImage = TextureManager.items_images.get(item.item.id - 1);

        //SHELL NEEDS 6 CLICKS TO BE PEELED
        pealing = 6;

        eggImage = new CustomImage(TextureManager.skin.getSprite("egg" + pealing));

        //ADDING PERIODIC SHAKE TO IT
        eggImage.addAction(Actions.forever(Actions.delay(1, Actions.repeat(3, Actions.sequence(Actions.rotateTo(5, .1f), Actions.rotateTo(-5, .1f), Actions.rotateTo(0, .1f))))));

        // Runs alongside the shake as a 1 s pulse up to 1.1 and back.
        eggImage.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));

        eggImage.setColor(eggFullImage.getColor());

        eggImage.setAlign(Align.center);
        eggImage.setOrigin(Align.center);

        Table table = new Table();
        table.add(eggImage);

        table_petImageHolder = new Table();
        table_petImageHolder.setVisible(false);

        final Egg egg = (Egg)item.item;

        //EXTRACT ALL POSSIBLE RANDOM PETS TO DROP IN AN ARRAY
        ArrayList<Pet> possiblePets = new ArrayList<Pet>();

        for (int i = 0; i < PocketLife.items.size(); i++) {

            if (PocketLife.items.get(i).type == ItemType.PET) {

                Pet pet = (Pet)PocketLife.items.get(i);

                // The egg's rarity is the highest pet rarity ordinal it allows, e.g. egg rarity 1
                // admits pets of ordinal 0 and 1.
                if (pet.rarity.ordinal() <= egg.rarity) {
                    //ADD TO LIST OF POSSIBLE PETS FOR EGG
                    possiblePets.add(pet);
                }
            }
        }

        // The pick is uniform over the candidates, so each eligible pet is equally likely whatever
        // its rarity. At least one pet must qualify, since nextInt(0) throws
        // IllegalArgumentException.
        int pet_drop = new Random().nextInt(possiblePets.size());

        final Pet pet = possiblePets.get(pet_drop);

        //REMOVE EGG, AND GIVE THE PET TO THE PLAYER
        PocketLife.user.removeItem(item);
        // The trade is committed here, before any click, so leaving the menu early still leaves
        // the user with the pet.
        PocketLife.user.addItem(pet, 1);

        Image petImage = new Image(TextureManager.items_images.get(pet.id - 1).getDrawable());
        // The origin is the centre of the 0.6-scaled cell, so the later grow to 1.25 expands from
        // the middle.
        petImage.setOrigin(petImage.getWidth() * .6f/ 2.0f, petImage.getHeight() * .6f / 2.0f);

        table_petImageHolder.add(petImage).size(petImage.getWidth() * .6f, petImage.getHeight() * .6f);

        // The pet holder comes first in the stack and so lies under the egg; it stays invisible
        // until reveal.
        Stack stack = new Stack(table_petImageHolder, table);

        getContent().add(stack).size(eggFullImage.getWidth(), eggFullImage.getHeight()).expandX().center().padLeft(-Character.getCharacter().getWidth() / 1.65f).padTop(64 * PocketLife.SCALE_Y);
        getContent().row();

        final Table statistics = new Table();

        Label label_name = new Label(pet.name, TextureManager.label_48);
        label_name.setAlignment(Align.center);

        Label label_rarity = new Label(pet.rarity.title, TextureManager.label_24);
        label_rarity.setAlignment(Align.center);
        label_rarity.setColor(pet.rarity.color);

        statistics.add(label_name).expandX().center();
        statistics.row();
        statistics.add(label_rarity).expandX().center().padTop(-12 * PocketLife.SCALE_Y);
        statistics.row();

        if (pet.bonuses != null) {
            for (int i = 0; i < pet.bonuses.size(); i++) {
                // Amounts are fractions turned into whole percents by truncation, e.g. 0.155 shows
                // as 15%.
                statistics.add(createBonusTable(pet.bonuses.get(i).type.title + " bonus", (int)(pet.bonuses.get(i).amount * 100) + "%")).expandX().center();
                statistics.row();
            }
        }

        // Every row starts fully transparent and is only faded in on reveal.
        for (int i = 0; i < statistics.getChildren().size; i++) {
            statistics.getChildren().get(i).getColor().a = 0;
        }

        getContent().add(statistics).expand().padLeft(-Character.getCharacter().getWidth() / 1.65f).top();

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks 1 to 6 each peel one layer. pealing never goes below 0, because the 7th
                // click takes the else branch.
                if (pealing > 0) {
                    //PEAL
                    pealing--;
                    refreshEggImage();
                } else {

                    if (reveal) {
                        //CHECK IF NEED TO EXIT MENU OR NOT
                        boolean hereAreStillActionsToDo = false;

                        // The exit is refused while any row still has a fade pending, so a hurried
                        // click can't cut the reveal short.
                        for (int i = 0; i < statistics.getChildren().size; i++) {
                            if (statistics.getChildren().get(i).hasActions()) {
                                hereAreStillActionsToDo = true;
                                break;
                            }
                        }

                        if (!hereAreStillActionsToDo) {
                            //GO BACK NOW
                            Character.goBackFromMenuOnTop();
                        }
                    } else {
                        //REVEAL THE PET
                        table_petImageHolder.setVisible(true);

                        reveal = true;

                        // Stopping the shake and pulse first keeps the fade and the grow to 1.5
                        // from starting at a tilted angle.
                        eggImage.setRotation(0);
                        eggImage.clearActions();

                        eggImage.addAction(Actions.fadeOut(0.5f));
                        eggImage.addAction(Actions.scaleTo(1.5f, 1.5f, 0.5f));

                        petImage.addAction(Actions.scaleTo(1.25f, 1.25f, 0.65f));

                        for (int i = 0; i < statistics.getChildren().size; i++) {
                            // Row i waits i × 0.3 s and then fades in over 0.3 s. With a name, a
                            // rarity and two bonuses, the fades start at 0, 0.3, 0.6 and 0.9 s,
                            // and the last one ends at 1.2 s.
                            statistics.getChildren().get(i).addAction(Actions.delay(i * 0.3f, Actions.fadeIn(0.3f)));
                        }
                    }
                }

                super.clicked(event, x, y);
            }
        });

        // Replaces the initial sprite with the full-shell image before the first draw.
        refreshEggImage();
    }

    /**
     * Builds one bonus row: a black, right-aligned name beside a left-aligned amount, each padded
     * 5 scaled units.
     */
    public Table createBonusTable(String bonusName, String bonusAmount) {
        Table table = new Table();

        Label label_name = new Label(bonusName, TextureManager.label_18);
        label_name.setAlignment(Align.right);
        label_name.setColor(Color.BLACK);

        Label label_amount = new Label(bonusAmount, TextureManager.label_24);
        label_amount.setAlignment(Align.left);

        table.add(label_name).expand().pad(5 * PocketLife.SCALE_Y);
        table.add(label_amount).expand().pad(5 * PocketLife.SCALE_Y);

        return table;
    }

    /**
     * Maps the clicks left to a shell image: 6 gives egg0, and each peel moves one step toward
     * egg6. A value of 0 or anything outside 1 to 6 falls to egg6.
     */
    public void refreshEggImage() {
        if (pealing == 6) {
            eggImage.setDrawable(TextureManager.skin.getDrawable("egg0"));
        } else if (pealing == 5) {
            eggImage.setDrawable(TextureManager.skin.getDrawable("egg1"));
        } else if (pealing == 4) {
            eggImage.setDrawable(TextureManager.skin.getDrawable("egg2"));
        } else if (pealing == 3) {
            eggImage.setDrawable(TextureManager.skin.getDrawable("egg3"));
        } else if (pealing == 2) {
            eggImage.setDrawable(TextureManager.skin.getDrawable("egg4"));
        } else if (pealing == 1) {
            eggImage.setDrawable(TextureManager.skin.getDrawable("egg5"));
        } else {
            eggImage.setDrawable(TextureManager.skin.getDrawable("egg6"));
        }
    }
}
