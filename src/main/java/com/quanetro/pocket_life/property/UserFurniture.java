/*
 * Data for one placed furniture piece: its furniture definition and position, whose x
 * FurnitureArt.act keeps in sync, plus optional crafting item, planted seeds with remaining growth
 * time, and a watering unlock timestamp.
 */
package com.quanetro.pocket_life.property;

import com.badlogic.gdx.math.Vector2;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.Seeds;
import com.quanetro.pocket_life.network.Crafting.CraftingItem;

public class UserFurniture {

    public Furniture furniture;
    public CraftingItem craftingItem;
    public Vector2 position;
    public Seeds seeds;
    public float timeleft;
    public long wateringUnlocks_timestamp;

    public UserFurniture(Furniture furniture, float x, float y) {
        this.furniture = furniture;
        this.position = new Vector2(x, y);
    }
}
