/*
 * Runs reading a book as a timed action: one copy is consumed up front, and once the book's timer
 * elapses the user loses energy and hunger equal to that timer and gains intelligence and
 * charisma.
 */
package com.quanetro.pocket_life.network.stuff;

import com.quanetro.pocket_life.inventory.Book;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.network.User;

public class Reading extends UserAction {
    private User user;
    private UserItem userItem;
    private Book book;
    private float extra;

    public Reading(User user, UserItem book) {
        this.user = user;
        this.book = (Book) book.item;

        user.addItem(book.item, -1);

        this.extra = 1;
    }

    public Reading(User user, UserItem book, Furniture furniture) {
        this(user, book);

        this.extra = furniture.extra;
    }

    @Override
    public void update(float delta) {
        if (getTimePassed() >= book.timer) {
            user.increaseEnergy(-book.timer);

            user.increaseHunger(-book.timer);

            // Only these stat gains are scaled by the furniture multiplier and truncated to int;
            // the energy and hunger costs are not.
            user.increaseIntelligence((int) (book.intelligence * extra));
            user.increaseCharisma((int) (book.charisma * extra));

            user.setAction(null);
        }

        super.update(delta);
    }
}
