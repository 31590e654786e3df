/*
 * Checks quest completion through the Quests menu: a quest whose requirements are unmet stays open
 * and pays nothing, a met one is marked completed, paid and saved, and a choose-one quest grants
 * only the reward the player picked. Quests are located by title in PocketLife.quests, and that
 * same index picks the quest's panel in the menu.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanetro.pocket_life.gui.QuestTable;
import com.quanetro.pocket_life.gui.QuestsMenu;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.quests.Quest;
import org.junit.Test;

import static org.junit.Assert.*;

public class QuestsTest extends GameTest {

    private static int questIndex(String title) {
        // A linear search by title; a missing quest fails the test with an AssertionError instead
        // of returning -1.
        for (int i = 0; i < PocketLife.quests.size(); i++)
            if (PocketLife.quests.get(i).title.equals(title)) return i;
        throw new AssertionError("no quest " + title);
    }

    /** Opens the quest's panel in the Quests menu. */
    private static QuestTable expand(QuestsMenu menu, int index) {
        QuestTable table = find(menu, QuestTable.class).get(index);
        click(table.button_title);
        // 20 frames let the panel open before its inner table is searched.
        frames(20);
        return table;
    }

    private static void complete(QuestTable table) {
        click(button(table.table_inside, PocketLife.dict.get("complete_this_quest")));
    }

    @Test
    public void aQuestWhoseRequirementsHoldIsCompletedAndPaidAndOneThatFailsIsNot() {
        User user = CraftingTest.play();
        // 2000 mining experience meets the Rookie quest's requirements but not the Pro quest's, as
        // the asserts show.
        user.addCraftExp(CraftsTypes.MINING, 2000);
        int money = user.getMoney();
        QuestsMenu menu = (QuestsMenu) CraftingTest.open("Quests");
        int rookie = questIndex(CraftsTypes.MINING.title + " Rookie"), pro = questIndex(CraftsTypes.MINING.title + " Pro");

        QuestTable table = expand(menu, pro);
        assertFalse(table.haveAllRequirements);
        complete(table);
        assertFalse(PocketLife.quests.get(pro).completed);
        assertEquals(money, user.getMoney());

        table = expand(menu, rookie);
        complete(table);
        assertTrue(PocketLife.quests.get(rookie).completed);
        assertEquals(money + 2500, user.getMoney());
        user.saveData();
        // Completion is saved as a boolean under "quest_" plus the quest's index.
        assertTrue(PocketLife.saveFile.getBoolean("quest_" + rookie));
    }

    @Test
    public void aChooseOneQuestGrantsOnlyTheSelectedReward() {
        User user = CraftingTest.play();
        user.addItem(PocketLife.getItem(112), 1);
        int diamonds = user.getDiamonds();
        QuestsMenu menu = (QuestsMenu) CraftingTest.open("Quests");
        int index = questIndex("Own a pet");
        Quest quest = PocketLife.quests.get(index);
        QuestTable table = expand(menu, index);
        // Only the reward button whose first label starts with the first reward item's name is
        // clicked.
        for (Button reward : find(table.table_inside, Button.class))
            if (find(reward, Label.class).get(0).getText().toString().startsWith(quest.rewardItems.get(0).item.name))
                click(reward);
        complete(table);
        assertTrue(quest.completed);
        // The chosen reward is expected to pay 10 diamonds and leave item 101 out of the
        // inventory.
        assertEquals(diamonds + 10, user.getDiamonds());
        assertNull(user.findItem(101));
    }
}
