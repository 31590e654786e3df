/*
 * Pairs a placed UserFurniture with its on-screen sprite, an invisible Button used as its hit
 * area, and a control table chosen by item type. Each frame, act(scrollX, scrollY) recomputes the
 * drawing position from the scroll offset, tints the sprite red or green in move mode depending on
 * overlaps, and fits the button and control table to the sprite. Then draw renders any growing
 * plant and its countdown text before the furniture sprite. The click listener opens, switches or
 * closes the control table shared through HouseInterior, reading its furnitureArts list,
 * selectedFurniture and objectControlTable. Sprites in TextureManager.items_images are shared per
 * item id and indexed by id - 1, so every call resets their size, colour, position and scale
 * before drawing.
 */
package com.quanetro.pocket_life.property;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.HouseInterior;
import com.quanetro.pocket_life.gui.InteriorMenu;
import com.quanetro.pocket_life.inventory.Furnitures.Barbell;
import com.quanetro.pocket_life.inventory.Furnitures.Bed;
import com.quanetro.pocket_life.inventory.Furnitures.PunchingBag;
import com.quanetro.pocket_life.inventory.Furnitures.Speed;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.property.FurnitureControls.FurnitureBarbellController;
import com.quanetro.pocket_life.property.FurnitureControls.FurnitureController;
import com.quanetro.pocket_life.property.FurnitureControls.FurnitureDeskCraftingController;
import com.quanetro.pocket_life.property.FurnitureControls.FurnitureEatController;
import com.quanetro.pocket_life.property.FurnitureControls.FurniturePotController;
import com.quanetro.pocket_life.property.FurnitureControls.FurniturePunchingController;
import com.quanetro.pocket_life.property.FurnitureControls.FurnitureReadController;
import com.quanetro.pocket_life.property.FurnitureControls.FurnitureSleepController;
import com.quanetro.pocket_life.property.FurnitureControls.FurnitureSpeedController;

public class FurnitureArt {

    /**
     * World position of the furniture; its y is clamped to at most 0 by getY.
     */
    public Vector2 position;
    public Button button;
    public Vector2 drawingPosition;
    public UserFurniture item;
    public FurnitureController controlTable;
    /**
     * When non-null in move mode the sprite is tinted red, otherwise green.
     */
    public FurnitureArt overlaps;
    public boolean moveMode;
    /**
     * Compared with HouseInterior.selectedFurniture.uid to detect a click on the furniture that is
     * already selected.
     */
    public int uid;

    public FurnitureArt(final UserFurniture item, float x, float y) {
        this.item = item;
        this.position = new Vector2(x, y);

        button = new Button();
        button.setTransform(true);
        // Alpha 0 and transparent drawables keep the button invisible, so it only catches clicks
        // while draw paints the sprite.
        button.getColor().a = 0;
        button.setStyle(new Button.ButtonStyle(TextureManager.trans, TextureManager.trans, TextureManager.trans));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Clicks are ignored while any furniture is in move mode, while the shared control
                // table is still running actions, or while this piece is being moved.
                for (int i = 0; i < HouseInterior.furnitureArts.size(); i++) {
                    if (HouseInterior.furnitureArts.get(i).moveMode)
                        return;
                }

                if (HouseInterior.objectControlTable.getActions().size > 0)
                    return;

                if (moveMode) return;

                // Clicking the furniture that is already selected closes the control table.
                if (HouseInterior.selectedFurniture != null && HouseInterior.selectedFurniture.uid == uid) {
                    HouseInterior.hideObjectControlTable();
                    return;
                }

                // When a different piece is selected, the table is shown with the true flag and
                // this controller fades in and bounces to full scale only after a 0.32 s delay.
                if (HouseInterior.selectedFurniture != null) {
                    HouseInterior.showObjectControlTable(true, getFurniture());
                    if (controlTable != null) {
                        controlTable.addAction(Actions.delay(0.32f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                controlTable.addAction(Actions.fadeIn(0.5f));
                                controlTable.addAction(Actions.scaleTo(1f, 1f, 0.5f, Interpolation.bounceOut));
                            }
                        })));
                    }

                    return;
                }

                // A shared table scaled below 0.5 counts as closed, so it is opened directly and
                // this controller animates in at once.
                if (HouseInterior.objectControlTable.getScaleX() < 0.5f) {
                    HouseInterior.showObjectControlTable(getFurniture());
                    if (controlTable != null) {
                        controlTable.addAction(Actions.fadeIn(0.5f));
                        controlTable.addAction(Actions.scaleTo(1f, 1f, 0.5f, Interpolation.bounceOut));
                    }

                    return;
                }

                if (HouseInterior.selectedFurniture != null) {
                    HouseInterior.hideObjectControlTable();
                    return;
                }

                HouseInterior.showObjectControlTable(getFurniture());
                if (controlTable != null) {
                    controlTable.addAction(Actions.fadeIn(0.5f));
                    controlTable.addAction(Actions.scaleTo(1f, 1f, 0.5f, Interpolation.bounceOut));
                }
            }
        });

        // The type check picks the controller; Bed, Speed, PunchingBag and Barbell are cast, so
        // the furniture's class must match its type. STORAGE gets no controller and any unlisted
        // type falls back to the eat controller, which is why the listener and act check
        // controlTable for null.
        if (this.item.furniture.type == ItemType.BED)
            controlTable = new FurnitureSleepController((Bed) this.item.furniture);
        else if (this.item.furniture.type == ItemType.SPEED)
            controlTable = new FurnitureSpeedController((Speed) this.item.furniture);
        else if (this.item.furniture.type == ItemType.PUNCHING_BAG)
            controlTable = new FurniturePunchingController((PunchingBag) this.item.furniture);
        else if (this.item.furniture.type == ItemType.BARBELL)
            controlTable = new FurnitureBarbellController((Barbell) this.item.furniture);
        else if (this.item.furniture.type == ItemType.BOOKSHELF)
            controlTable = new FurnitureReadController(this.item.furniture);
        else if (this.item.furniture.type == ItemType.POT)
            controlTable = new FurniturePotController(this.item);
        else if (this.item.furniture.type == ItemType.DESK)
            controlTable = new FurnitureDeskCraftingController(this.item);
        else if (this.item.furniture.type == ItemType.STORAGE)
            controlTable = null;
        else
            controlTable = new FurnitureEatController(this.item.furniture);

        drawingPosition = new Vector2();
    }

    public Button getButton() {
        return button;
    }

    public void act(float positionX, float positionY) {

        // Screen x is world x minus scroll x; y is scroll y plus a base of 75 * SCALE_Y plus getY.
        // Example: position.x 500 with scroll x 200 gives 300.
        drawingPosition.set(position.x - positionX, positionY + 75 * PocketLife.SCALE_Y + getY());
        // Copies x back into the UserFurniture so its stored position follows any move.
        item.position.x = position.x;

        if (moveMode) {

            if (overlaps != null)
                TextureManager.items_images.get(item.furniture.id - 1).setColor(FlatColors.RED);
            else
                TextureManager.items_images.get(item.furniture.id - 1).setColor(FlatColors.GREEN);

            // In move mode the piece follows the view: scroll 0 snaps it to the left end, scroll 1
            // to the right end, otherwise it is centred in a view 720 * SCALE_Y wide. Example:
            // scroll x 100, SCALE_Y 1 and button width 200 give 100 + 360 - 100 = 360.
            if (InteriorMenu.houseInterior.getScrollPercentX() == 0)
                position.x = 0;
            else if (InteriorMenu.houseInterior.getScrollPercentX() == 1)
                position.x = InteriorMenu.houseInterior.getMaxX() - button.getWidth() + InteriorMenu.houseInterior.getWidth();
            else
                position.x = positionX + (720 * PocketLife.SCALE_Y) / 2f - button.getWidth() / 2f;
        } else
            TextureManager.items_images.get(item.furniture.id - 1).setColor(Color.WHITE);

        // The shared sprite is reset to its stored native size on every call, undoing changes made
        // for another instance.
        TextureManager.items_images.get(item.furniture.id - 1).setSize(TextureManager.items_images_sizes.get(item.furniture.id - 1).x, TextureManager.items_images_sizes.get(item.furniture.id - 1).y);
        TextureManager.items_images.get(item.furniture.id - 1).setPosition(drawingPosition.x, drawingPosition.y + TextureManager.items_images.get(item.furniture.id - 1).getOriginY());

        if (button != null) {
            button.setSize(TextureManager.items_images_sizes.get(item.furniture.id - 1).x, TextureManager.items_images_sizes.get(item.furniture.id - 1).y);
            // Button coordinates are relative to its parent, so the parent's x and y are
            // subtracted; the button must already have a parent when act runs.
            button.setPosition(drawingPosition.x - button.getParent().getX(), 75 * PocketLife.SCALE_Y + getY() - button.getParent().getY());
        }

        if (controlTable != null && button != null) {
            controlTable.setSize(button.getWidth(), button.getHeight());
            // The table matches the button's size, is centred horizontally and sits lower by 10%
            // of the button height; the centred origin makes the scaleTo bounce grow from the
            // middle.
            controlTable.setPosition(button.getX() + button.getWidth() / 2f - controlTable.getWidth() / 2f, button.getY() - button.getHeight() * 0.1f);
            controlTable.setOrigin(controlTable.getWidth() / 2f, controlTable.getHeight() / 2f);
        }
    }

    public void draw(Batch batch, float parentAlpha) {

        // Only items whose seeds name a grown item, such as a planted pot, draw a plant.
        if (item != null && item.seeds != null && item.seeds.item_grows != null) {
            // Scale grows with the elapsed fraction as (1 - timeleft / seconds) * 0.45 * SCALE_Y,
            // capped at 1. Example: seconds 100, timeleft 50, SCALE_Y 1 give 0.225.
            TextureManager.items_images.get(item.seeds.item_grows.id - 1).setScale(PocketLife.SCALE_Y * ((1 - (item.timeleft / item.seeds.seconds)) * 0.45f));
            if (TextureManager.items_images.get(item.seeds.item_grows.id - 1).getScaleY() > 1)
                TextureManager.items_images.get(item.seeds.item_grows.id - 1).setScale(1);

            // The plant is centred on the furniture horizontally and placed at its top, lowered by
            // 15% of the plant's scaled height.
            TextureManager.items_images.get(item.seeds.item_grows.id - 1).setPosition(
                    TextureManager.items_images.get(item.furniture.id - 1).getX() + TextureManager.items_images.get(item.furniture.id - 1).getWidth() / 2f - (TextureManager.items_images.get(item.seeds.item_grows.id - 1).getWidth() * TextureManager.items_images.get(item.seeds.item_grows.id - 1).getScaleX()) / 2f,
                    TextureManager.items_images.get(item.furniture.id - 1).getY() + TextureManager.items_images.get(item.furniture.id - 1).getHeight() - (TextureManager.items_images.get(item.seeds.item_grows.id - 1).getHeight() * TextureManager.items_images.get(item.seeds.item_grows.id - 1).getScaleY()) * 0.15f
            );

            TextureManager.items_images.get(item.seeds.item_grows.id - 1).draw(batch, parentAlpha);
            // Scale is restored to 1 because the same sprite is shared with other draws of that
            // item.
            TextureManager.items_images.get(item.seeds.item_grows.id - 1).setScale(1);

            if (item.timeleft > 0) {
                // Text is drawn at the batch alpha parentAlpha, which is set back to 1 afterwards.
                batch.getColor().a = parentAlpha;
                // Both text lines are centred across the furniture width, 8 and 18 SCALE_Y below
                // its bottom; timeleft is truncated to an int for formatting.
                Fonts.OpenSans_Bold_14.draw(batch, IgnUtils.rgb2hex(Color.BLACK) + "Growing '" + IgnUtils.rgb2hex(FlatColors.P_DARK_BLUE) + item.seeds.item_grows.name + IgnUtils.rgb2hex(Color.BLACK) + "' time left", TextureManager.items_images.get(item.furniture.id - 1).getX(), TextureManager.items_images.get(item.furniture.id - 1).getY() - 8 * PocketLife.SCALE_Y, TextureManager.items_images.get(item.furniture.id - 1).getWidth(), 1, false);
                Fonts.OpenSans_Bold_18.draw(batch, IgnUtils.rgb2hex(Color.BLACK) + PocketLife.getTimeFromTimestamp((int) item.timeleft), TextureManager.items_images.get(item.furniture.id - 1).getX(), TextureManager.items_images.get(item.furniture.id - 1).getY() - 18 * PocketLife.SCALE_Y, TextureManager.items_images.get(item.furniture.id - 1).getWidth(), 1, false);
                batch.getColor().a = 1;
            }
        }

        // The furniture sprite is drawn last, so it covers the lower part of the plant.
        TextureManager.items_images.get(item.furniture.id - 1).draw(batch, parentAlpha);
    }

    /**
     * Clamps position.y to at most 0 on every call, changing the stored value, so the furniture
     * never rises above the base line.
     */
    public float getY() {
        if (position.y > 0)
            position.y = 0;

        return position.y;
    }

    /**
     * Returns this, used inside the anonymous listener where this would mean the listener.
     */
    public FurnitureArt getFurniture() {
        return this;
    }
}
