/*
 * Runs a meal as a timed user action. The constructor removes the eaten amount from the inventory
 * at once. Update waits until the food's timer times the amount has elapsed, then raises hunger
 * and clears the user's action.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.inventory.Food;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.User;

public class Eating extends UserAction {
    private User user;
    private UserItem userItem;
    private Food food;
    private int amount;
    private float extra;

    public Eating(User user, UserItem food, int amount) {
        this.user = user;
        this.food = (Food) food.item;
        this.amount = amount;

        user.addItem(food.item, -amount);

        // Without furniture the hunger gain is unscaled; the furniture constructor overwrites this
        // with its own multiplier.
        this.extra = 1;
    }

    public Eating(User user, UserItem food, int amount, Furniture furniture) {
        this(user, food, amount);

        this.extra = furniture.extra;
    }

    @Override
    public void update(float delta) {
        if (getTimePassed() >= food.timer * amount) {
            user.increaseHunger((int) ((food.hunger * amount) * extra));

            user.setAction(null);
        }

        super.update(delta);
    }

    public Food getFood() {
        return food;
    }
}
