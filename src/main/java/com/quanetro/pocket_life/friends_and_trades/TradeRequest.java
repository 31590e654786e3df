/*
 * Holds a trade offer between two players. It decodes the offered and requested items from JSON
 * array strings into UserItem lists, the offering list first and then the need list. parseValues
 * turns each array element into either a money entry or a catalogue item, restoring its
 * experience, name and enchantments.
 */
package com.quanetro.pocket_life.friends_and_trades;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.Bonus;
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.inventory.Diamond;
import com.quanetro.pocket_life.inventory.UserItem;

import java.util.ArrayList;

public class TradeRequest {
    public ArrayList<UserItem> userItems_offering = new ArrayList<UserItem>();
    public ArrayList<UserItem> userItems_need = new ArrayList<UserItem>();
    public String sent_timeago;
    public String sent_by_name, sent_to_name;
    public int sent_by, sent_to;
    public boolean accepted;

    public TradeRequest(int sent_by, int sent_to, String sent_by_name, String sent_to_name, String sent_timeago, String items_offering, String items_need, boolean accepted) {
        this.sent_by = sent_by;
        this.sent_to = sent_to;
        this.sent_timeago = sent_timeago;
        this.sent_by_name = sent_by_name;
        this.sent_to_name = sent_to_name;
        this.accepted = accepted;

        parseValues(items_offering, userItems_offering);
        parseValues(items_need, userItems_need);
    }

    /**
     * This appends without clearing the target list, so calling it again on the same list
     * duplicates entries.
     */
    public void parseValues(String items, ArrayList<UserItem> userItems) {
        JsonValue jArray = new JsonReader().parse(items);

        if (jArray != null) {
            for (int k = 0; k < jArray.size; k++) {
                JsonValue jData = jArray.get(k);

                UserItem user_item = null;

                // An id of -1 marks money, wrapped as a Diamond named Money with value as the
                // UserItem's second argument; a missing id reads as 0 and goes to the catalogue
                // branch.
                if (jData.getInt("id", 0) == -1) {
                    user_item = new UserItem(new Diamond(-1, "Money"), jData.getInt("value", 0));
                } else {
                    user_item = new UserItem(PocketLife.getItem(jData.getInt("id", 0)), jData.getInt("value", 0));

                    if (user_item != null) {
                        user_item.exp = jData.getInt("exp", 0);
                        user_item.hacletime = jData.getFloat("hacletime", 0);
                        // A missing name falls back to the catalogue item's own name.
                        user_item.name = jData.getString("name", user_item.item.name);

                        // enchants holds a JSON array encoded as a string, so it is parsed a
                        // second time; an entry with bonus_type 2 and bonus_amount 0.5 becomes a
                        // Bonus of BonusType.values()[2] with amount 0.5.
                        if (!jData.getString("enchants", "").isEmpty()) {
                            JsonValue jArrayEnchants = new JsonReader().parse(jData.getString("enchants", ""));

                            if (jArrayEnchants != null) {
                                for (int i = 0; i < jArrayEnchants.size; i++) {
                                    JsonValue jEnchantData = jArrayEnchants.get(i);
                                    user_item.enchants.add(new Bonus(BonusType.values()[jEnchantData.getInt("bonus_type", 0)],
                                            jEnchantData.getFloat("bonus_amount", 0)));
                                }
                            }
                        }
                    }
                }

                if (user_item != null)
                    userItems.add(user_item);
            }
        }
    }
}
