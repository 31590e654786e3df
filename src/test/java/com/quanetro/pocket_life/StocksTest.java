package com.quanetro.pocket_life;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.pocket_life.gui.CounterField;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.gui.TextSubButton;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.stocks.CompanyStock;
import com.quanetro.pocket_life.stocks.CompanyStockPrice;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class StocksTest extends GameTest {

    private static MenuOnTop menu;

    /** Opens the stocks market with the first company's panel shown. */
    private static CompanyStock openFirstCompany() {
        menu = CraftingTest.open("Stocks market");
        click(find(menu, CustomListItem.class).get(0));
        return PocketLife.companyStocks.get(0);
    }

    /** Sets the panel's counter with its − and + buttons, then taps SELL or BUY. */
    private static void trade(int amount, boolean buy) {
        frames(2);
        CounterField counter = find(menu, CounterField.class).get(0);
        List<TextButton> steps = find(counter, TextButton.class);
        while (counter.getAmount() < amount) click(steps.get(1));
        while (counter.getAmount() > amount) click(steps.get(0));
        click(find(menu, TextSubButton.class).get(buy ? 1 : 0));
    }

    @Test
    public void sharesAreBoughtAndSold() {
        User user = CraftingTest.play();
        user.setMoney(10000);
        CompanyStock company = openFirstCompany();
        int price = company.getPrice();
        trade(3, true);
        assertEquals(3, user.findCompanyStocksInInventoryAmount(company));
        assertEquals(10000 - 3 * price, user.getMoney());
        trade(2, false);
        assertEquals(1, user.findCompanyStocksInInventoryAmount(company));
        assertEquals(10000 - 3 * price + (int) (2 * price * 0.95f), user.getMoney());
        trade(5, false);
        assertEquals(0, user.findCompanyStocksInInventoryAmount(company));
        assertEquals(10000 - 3 * price + (int) (2 * price * 0.95f) + (int) (price * 0.95f), user.getMoney());
    }

    @Test
    public void tradesAreRefusedWithoutMoneyOrSharesAndACountNeverGoesBelowZero() {
        User user = CraftingTest.play();
        user.setMoney(0);
        CompanyStock company = openFirstCompany();
        trade(1, true);
        assertTrue(CraftingTest.shown(PocketLife.dict.get("you_dont_have_enough_money")));
        trade(1, false);
        assertTrue(CraftingTest.shown("You dont have any '" + company.getName() + "' stocks"));
        assertEquals(0, user.getMoney());
        assertEquals(0, user.findCompanyStocksInInventoryAmount(company));

        trade(0, true);
        frames(2);
        CounterField counter = find(menu, CounterField.class).get(0);
        click(find(counter, TextButton.class).get(0));
        assertTrue(counter.getAmount() >= 0);
        click(find(menu, TextSubButton.class).get(1));
        assertEquals(0, user.getMoney());
        assertEquals(0, user.findCompanyStocksInInventoryAmount(company));
    }

    @Test
    public void pricesMoveOnceADay() {
        CraftingTest.play();
        List<List<Integer>> before = prices();
        PocketLife.user.saveData();
        CraftingTest.relaunch();
        assertEquals(before, prices());

        PocketLife.user.saveData();
        PocketLife.saveFile.putLong("last_time_online_companystocksprices", System.currentTimeMillis() - 3 * 86400000L - 60000).flush();
        CraftingTest.relaunch();
        List<List<Integer>> after = prices();
        for (int i = 0; i < before.size(); i++) {
            CompanyStock company = PocketLife.companyStocks.get(i);
            assertEquals(7, after.get(i).size());
            assertEquals(company.getPrice(), (int) after.get(i).get(0));
            boolean shifted = false;
            for (int days = 3; days <= 6; days++)
                shifted |= after.get(i).subList(days, 7).equals(before.get(i).subList(0, 7 - days));
            assertTrue(shifted);
        }
    }

    private static List<List<Integer>> prices() {
        List<List<Integer>> all = new ArrayList<>();
        for (CompanyStock company : PocketLife.companyStocks) {
            List<Integer> prices = new ArrayList<>();
            for (CompanyStockPrice p : company.companyStockPrices) prices.add(p.price);
            all.add(prices);
        }
        return all;
    }
}
