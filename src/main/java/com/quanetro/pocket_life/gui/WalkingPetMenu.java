/*
 * Builds the menu shown on top while the user's current action is a walk. It has a status label, a
 * stop button, and a small button that jumps to random spots in the content area. Each tap on the
 * jumping button adds walking time and hands over any pet leaf it carries. The button then
 * animates out, rolls a new optional leaf, moves, and animates back in. act rebuilds the status
 * text every frame from the walk data and the three leaf counters, and switches the stop button to
 * an out-of-energy state once the walk's stop time passes.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.network.stuff.WalkingPet;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class WalkingPetMenu extends MenuOnTop {
    private Item item;
    private WalkingPet working;
    private Table bottomTable;
    private Label label;
    private TextButton button;
    private ImageButton bbtn;
    /**
     * Number of leaves rolled per tier (items 101, 102 and 103) during this menu's lifetime; they
     * are only shown in the status label.
     */
    private int petleaf1, petleaf2, petleaf3;

    public WalkingPetMenu(String title, String description, ImageButton.ImageButtonStyle header) {
        super(title, description, header);
        // Assumes the user's current action is a WalkingPet; any other action type makes this cast
        // throw ClassCastException.
        working = (WalkingPet) PocketLife.user.getAction();
        bottomTable = new Table();
        bottomTable.setTransform(true);
        // Placeholder only: act replaces this text every frame.
        label = new Label("7hrs and 60min left", TextureManager.label_24);
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.getColor().a = 0.9f;
        button = new TextButton(PocketLife.dict.get("stop_walking"), TextureManager.squareButton);
        button.setColor(FlatColors.RED);
        button.getLabel().setColor(FlatColors.RED);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored while a dialog is shown over the game screen.
                if (GameScreen.dialogPopped()) return;

                Character.reload();
                Menu.menuOnTop = null;

                super.clicked(event, x, y);
            }
        });
        bottomTable.add(label).bottom().expandX().fillX().center().padBottom(PocketLife.SCALE_Y * 20);
        bottomTable.row();
        bottomTable.add(button).width(PocketLife.SCALE_Y * 535).height(PocketLife.SCALE_Y * 80).padBottom(PocketLife.SCALE_Y * 150);
        row();
        add(bottomTable).expand().bottom();
        bbtn = new ImageButton(TextureManager.xButton);
        bbtn.setTransform(true);
        bbtn.setColor(FlatColors.RED);
        bbtn.getImage().setColor(FlatColors.RED);
        bbtn.setSize(PocketLife.SCALE_Y * 150, PocketLife.SCALE_Y * 150);
        // bbtn must already exist here because setBtnXImage fills it; null gives the plain X image
        // with no leaf.
        setBtnXImage(null);
        // Centring the origin makes the later scaleTo grow and shrink the button around its
        // middle, not its corner.
        bbtn.setOrigin(bbtn.getWidth() / 2, bbtn.getHeight() / 2);
        final Random random = new Random();
        // With SCALE_Y = 1, x lands in -140..459 and y in -400..99, both relative to the content
        // table.
        bbtn.setPosition(random.nextInt((int) (PocketLife.SCALE_Y * 600)) - PocketLife.SCALE_Y * 140, random.nextInt((int) (PocketLife.SCALE_Y * 500)) - PocketLife.SCALE_Y * 400);
        getContent().addActor(bbtn);
        bbtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) return;

                // The disabled flag blocks repeat taps during the half-second animation; it is
                // cleared again only after the button has scaled back in.
                if (bbtn.isDisabled()) return;
                bbtn.setDisabled(true);

                // 60 * 20 = 1200 seconds, which is 20 minutes added to the walk per tap.
                working.addExtraSeconds(60 * 20);

                if (item != null) {
                    // When the inventory has no free slot the leaf is not added, and the reroll
                    // below drops it.
                    if ((PocketLife.user.getInventorySize() + 1) > PocketLife.user.getInventoryMaxSize()) {
                        GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED, "Inventory is full!");
                    } else {
                        PocketLife.user.addItem(item, 1);
                        GameScreen.showNotification(TextureManager.items_images.get(item.id - 1), FlatColors.GREEN, item.name + " Added to your inventory");
                    }
                }

                bbtn.addAction(Actions.fadeOut(0.25f));
                // The fade and the scale to double size run in parallel over 0.25 s; once the
                // scale ends, the sequence runs the reroll.
                bbtn.addAction(new SequenceAction(Actions.scaleTo(2, 2, 0.25f, Interpolation.fade), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Roll whether the next button carries a pet leaf, rarer leaves checked first
                        item = null;
                        // With a bonus of 0 a leaf appears 2.5% of the time. Within that, item 103
                        // has a 10% chance, item 102 has 25% of the rest, and item 101 takes the
                        // remainder. Overall that is about 0.25%, 0.56% and 1.69%.
                        if (new Random().nextFloat() < PocketLife.user.getBonus(BonusType.LUCKIER_PETLEAF) + 0.025f) {
                            if (new Random().nextFloat() < PocketLife.user.getBonus(BonusType.LUCKIER_PETLEAF) + 0.1f) {
                                item = PocketLife.getItem(103);
                                petleaf3++;
                            } else if (new Random().nextFloat() < PocketLife.user.getBonus(BonusType.LUCKIER_PETLEAF) + 0.25f) {
                                item = PocketLife.getItem(102);
                                petleaf2++;
                            } else {
                                item = PocketLife.getItem(101);
                                petleaf1++;
                            }
                        }

                        if (item == null) {
                            setBtnXImage(null);
                        } else {
                            setBtnXImage(TextureManager.items_images.get(item.id - 1).getDrawable());
                        }

                        // The button reappears at a fresh position drawn from the same range as
                        // the initial placement.
                        bbtn.setPosition(random.nextInt((int) (PocketLife.SCALE_Y * 600)) - PocketLife.SCALE_Y * 140, random.nextInt((int) (PocketLife.SCALE_Y * 500)) - PocketLife.SCALE_Y * 400);
                        bbtn.addAction(Actions.fadeIn(0.25f));
                        bbtn.addAction(new SequenceAction(Actions.scaleTo(1, 1, 0.25f, Interpolation.fade), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                bbtn.setDisabled(false);
                            }
                        })));
                    }
                })));
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * Replaces the jumping button's content with one image, scaled by height and keeping its
     * aspect ratio. A null drawable gives the red X at 40 * SCALE_Y tall; anything else is shown
     * at 80 * SCALE_Y tall.
     */
    public void setBtnXImage(Drawable item) {
        bbtn.clearChildren();

        Image image = new Image(item);
        float scale = 0;
        if (item == null) {
            item = TextureManager.x;
            image = new Image(item);

            // For example, an X texture 64 tall with SCALE_Y = 1 gives a scale of 0.625, so the X
            // is drawn 40 tall.
            scale = PocketLife.SCALE_Y * 40 / image.getHeight();
            image.setColor(FlatColors.RED);
            bbtn.setColor(FlatColors.GREEN);
        } else {
            scale = PocketLife.SCALE_Y * 80 / image.getHeight();
            bbtn.setColor(FlatColors.GREEN);
        }
        bbtn.add(image).size(image.getWidth() * scale, image.getHeight() * scale);
    }

    @Override
    public void destroy() {
        // Listeners are removed first so taps during the fade-out change nothing.
        bbtn.clearListeners();
        bbtn.addAction(Actions.fadeOut(.5f));

        super.destroy();
    }

    @Override
    public void rem() {
        super.rem();
        // Clears the user's current action, so the walk is no longer the active action once the
        // menu is gone.
        PocketLife.user.setAction(null);
        bbtn.clearChildren();
        bbtn.clear();
        bbtn.remove();
    }

    @Override
    public void act(float delta) {
        label.setText("");

        // Comparing the red channel against orange makes this switch happen only once: after it,
        // the button is already orange.
        if (working.isStopTimePassing() && button.getColor().r != FlatColors.ORANGE.r) {
            label.setText("" + IgnUtils.rgb2hex(FlatColors.RED));

            button.setColor(FlatColors.ORANGE);
            button.getLabel().setColor(FlatColors.ORANGE);
            button.setText(PocketLife.dict.get("out_of_energy").toUpperCase());
            // Without the jumping button, no more extra seconds or leaves can be collected.
            bbtn.clearListeners();
            bbtn.remove();
        }
        // Colours come from rgb2hex markup tags. Distance is 5 km and 3.1 miles per hour walked,
        // so 4 hours shows 4 * 5 km and (int)(4 * 3.1) = 12 miles.
        label.setText(IgnUtils.rgb2hex(FlatColors.GREEN) + label.getText().toString() + working.getHoursWorking() + " hours walking (" + (working.getHoursWorking() * 5) + "km - " + (int) (working.getHoursWorking() * 3.1f) + "miles)" + IgnUtils.rgb2hex(FlatColors.P_YELLOW) + "\nEarned: " + working.getAmountEarned() + "EXP\n[#FFFFFF]Found pet leafs: " + IgnUtils.rgb2hex(FlatColors.BLUE) + "(" + petleaf1 + ")" + IgnUtils.rgb2hex(FlatColors.RED) + " (" + petleaf2 + ")" + IgnUtils.rgb2hex(FlatColors.PURPLE) + " (" + petleaf3 + ")");
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
