/*
 * Taps the bank menu's tabs and buttons in a started game and then checks the player's money, bank
 * balance, vault and item storage. tab finds a tab by its upper-cased dictionary text, action
 * finds a square button by the start of its text, and show switches tabs and runs frames before
 * the next lookup. The tests cover deposits and withdrawals, the daily vault, upgrades with and
 * without the money, paying from the bank, and moving items into and out of storage.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.BankMenu;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.shops.BuySellState;
import org.junit.Test;

import static com.quanetro.pocket_life.JobsTest.open;
import static org.junit.Assert.*;

public class BankTest extends GameTest {

    /**
     * JobsTest.open finds the menu by its label and opens it; the cast fails if something else
     * opens.
     */
    private static BankMenu openBank() {
        return (BankMenu) open(PocketLife.dict.get("bank"));
    }

    /** The tab of the bank whose label reads text. */
    private static TextButton tab(BankMenu menu, String key) {
        // Tabs and actions are both TextButtons; the squareButton style reference is what tells
        // them apart.
        for (TextButton b : find(menu, TextButton.class))
            if (b.getStyle() != TextureManager.squareButton && b.getText().toString().equals(PocketLife.dict.get(key).toUpperCase())) return b;
        throw new AssertionError("no tab " + key);
    }

    /** The square action button whose label starts with text. */
    private static TextButton action(BankMenu menu, String text) {
        for (TextButton b : find(menu, TextButton.class))
            if (b.getStyle() == TextureManager.squareButton && b.getText().toString().startsWith(text)) return b;
        throw new AssertionError("no button " + text);
    }

    private static void show(BankMenu menu, String key) {
        click(tab(menu, key));
        // The 30 frames let the new tab's widgets take the place of the old ones, so the finds
        // that follow see them.
        frames(30);
    }

    @Test
    public void depositAndWithdrawMoney() {
        startPlaying();
        PocketLife.user.setMoney(1000);
        PocketLife.user.setBank(0);
        BankMenu menu = openBank();
        TextField deposit = find(menu, TextField.class).get(0);
        // 400 of the 1000 moves into the bank, leaving 600 in cash.
        deposit.setText("400");
        click(action(menu, PocketLife.dict.get("deposit").toUpperCase()));
        assertEquals(600, PocketLife.user.getMoney());
        assertEquals(400, PocketLife.user.getBank());
        // 700 is more than the 600 in cash, so the deposit is refused and the field is cleared.
        deposit.setText("700");
        click(action(menu, PocketLife.dict.get("deposit").toUpperCase()));
        assertEquals(600, PocketLife.user.getMoney());
        assertEquals("", deposit.getText());

        show(menu, "withdraw");
        TextField withdraw = find(menu, TextField.class).get(0);
        // 500 is more than the 400 in the bank, so this withdrawal is refused; the 100 after it
        // goes through, leaving 300 in the bank and 700 in cash.
        withdraw.setText("500");
        click(action(menu, PocketLife.dict.get("withdraw").toUpperCase()));
        assertEquals(400, PocketLife.user.getBank());
        withdraw.setText("100");
        click(action(menu, PocketLife.dict.get("withdraw").toUpperCase()));
        assertEquals(300, PocketLife.user.getBank());
        assertEquals(700, PocketLife.user.getMoney());
    }

    @Test
    public void aNewDayFillsTheVaultAndEmptyingItPaysTheBank() {
        startPlaying();
        PocketLife.user.setBank(100000);
        PocketLife.user.setBank_vault(0);
        PocketLife.user.bank_offlineIncome_increase(1);
        PocketLife.user.bank_vaultSize_increase(1);
        // One second before midnight, two frames carry the clock into a new day, and
        // GameClock.update then calls newDay, which fills the vault.
        GameClock.hours = 23;
        GameClock.minutes = 59;
        GameClock.seconds = 59;
        frames(2);
        assertEquals(200, PocketLife.user.getBank_vault());

        BankMenu menu = openBank();
        show(menu, "vault");
        click(action(menu, PocketLife.dict.get("empty_the_vault")));
        assertEquals(0, PocketLife.user.getBank_vault());
        // Emptying moves the vault's 200 into the bank: 100000 + 200 = 100200.
        assertEquals(100200, PocketLife.user.getBank());
    }

    @Test
    public void upgradesAreBoughtAndRefusedWithoutTheMoney() {
        startPlaying();
        // The three upgrades together cost 28500, leaving 1000 of the 29500.
        PocketLife.user.setMoney(29500);
        PocketLife.user.setBank(100);
        BankMenu menu = openBank();
        show(menu, "upgrades");
        String[] names = {"vault_size", "item_storage_size", "credit_card"};
        for (String name : names) {
            for (CustomListItem item : find(menu, CustomListItem.class))
                if (item.getTitle().equals(PocketLife.dict.get(name))) click(item);
            click(action(menu, "Upgrade"));
        }
        assertEquals(1, PocketLife.user.getBank_vaultSize());
        assertEquals(1, PocketLife.user.getBank_inventorySize());
        assertEquals(1, PocketLife.user.getBank_creditcard());
        assertEquals(1000, PocketLife.user.getMoney());

        for (CustomListItem item : find(menu, CustomListItem.class))
            if (item.getTitle().equals(PocketLife.dict.get("vault_size"))) click(item);
        // A second vault upgrade costs more than the 1000 left, so the level stays at 1, the cash
        // stays at 1000 and the button turns to the insufficient funds text.
        click(action(menu, "Upgrade"));
        assertEquals(1, PocketLife.user.getBank_vaultSize());
        assertEquals(1000, PocketLife.user.getMoney());
        assertEquals(PocketLife.dict.get("insufficient_funds"), action(menu, PocketLife.dict.get("insufficient_funds")).getText().toString());

        PocketLife.user.setMoney(0);
        PocketLife.user.setBank(50);
        // With no cash, the item is still bought and the price comes out of the bank's 50.
        assertEquals(BuySellState.BOUGHT, PocketLife.user.buyItem(PocketLife.getShopItemByItem(2), 1));
        assertTrue(PocketLife.user.getBank() < 50);
    }

    /** The item cells of the bank's storage grid on show. */
    private static java.util.List<Button> cells(BankMenu menu) {
        // Only the buttons inside the first ScrollPane count, so the tab and action buttons are
        // left out.
        return find(find(menu, ScrollPane.class).get(0), Button.class);
    }

    @Test
    public void itemsMoveIntoBankStorageUpToItsSizeAndBack() {
        startPlaying();
        PocketLife.user.getInventory().clear();
        PocketLife.user.addItem(PocketLife.getItem(1), 3);
        BankMenu menu = openBank();
        click(tab(menu, "items"));
        frames(30);
        // Before any storage upgrade the tap moves nothing: all 3 items stay in the inventory and
        // storage stays empty.
        click(cells(menu).get(0));
        assertEquals(3, PocketLife.user.findAmountItemIhave(1));
        assertTrue(PocketLife.user.getBankInventory().isEmpty());

        PocketLife.user.bank_inventorySize_increase(1);
        // After one storage upgrade, three taps move only two items, leaving 1 in the inventory
        // and 2 in storage.
        for (int i = 0; i < 3; i++) click(cells(menu).get(0));
        assertEquals(1, PocketLife.user.findAmountItemIhave(1));
        assertEquals(2, PocketLife.user.findBankItem(1).value);

        show(menu, "withdraw");
        // On the withdraw tab a tap moves one item back, giving 2 in the inventory and 1 in
        // storage.
        click(cells(menu).get(0));
        assertEquals(2, PocketLife.user.findAmountItemIhave(1));
        assertEquals(1, PocketLife.user.findBankItem(1).value);
    }
}
