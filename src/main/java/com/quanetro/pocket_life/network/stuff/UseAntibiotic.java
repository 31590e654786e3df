/*
 * Takes antibiotics as a timed action. The doses leave the inventory when the action starts. Once
 * the antibiotic timer times the dose count has elapsed, the first user disease equal to the
 * antibiotic's target is removed and GameScreen.character rechecks its diseases.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.inventory.Antibiotics;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.network.diseases.Disease;
import com.quanetro.pocket_life.screens.GameScreen;

public class UseAntibiotic extends UserAction {
    private User user;
    private Antibiotics antibiotics;
    private int amount;
    private float extra;

    public UseAntibiotic(User user, UserItem antibiotic, int amount) {
        this.user = user;
        this.antibiotics = (Antibiotics) antibiotic.item;
        this.amount = amount;

        user.addItem(antibiotic.item, -amount);

        this.extra = 1;
    }

    public UseAntibiotic(User user, UserItem antibiotic, int amount, Furniture furniture) {
        this(user, antibiotic, amount);

        this.extra = furniture.extra;
    }

    @Override
    public void update(float delta) {
        if (getTimePassed() >= antibiotics.timer * amount) {
            for (int i = 0; i < user.getDiseases().size(); i++) {
                if (((Disease) user.getDiseases().get(i)).equals(antibiotics.disease)) {
                    user.getDiseases().remove(i);

                    GameScreen.character.checkDiseases();

                    // Stopping at the first match cures only one entry and ends the index loop
                    // over a list that has just shrunk.
                    break;
                }
            }

            user.setAction(null);
        }

        super.update(delta);
    }
}
