/*
 * Checks the diamond shop. The first test spends diamonds on money, membership and no-ads, then
 * finds a purchase refused with too few diamonds. The second test swaps in a recording ads handler
 * and checks that buying a pack only asks the store for a product id. The handler lives in a
 * static field, so dropHandlers clears it after each test.
 */
package com.quanetro.pocket_life;

import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.DiamondShopMenu;
import com.quanetro.pocket_life.gui.dialog.DialogBuyDiamonds;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.quanetro.pocket_life.RewardsTest.styled;
import static org.junit.Assert.*;

public class DiamondShopTest extends GameTest {

    /**
     * Clears the static handler so the fake does not reach later tests.
     */
    @After
    public void dropHandlers() {
        PocketLife.adsHandler = null;
    }

    /**
     * Taps the button whose label is the price, a space and the word for diamonds.
     */
    private static void buy(int price) {
        click(button(GameScreen.menu.getMenuOnTop(), price + " " + PocketLife.dict.get("diamonds")));
    }

    @Test
    public void diamondsBuyMoneyMembershipAndNoAdsAndTooFewAreRefused() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
        User user = PocketLife.user;
        // 410 = 10 + 150 + 250, so the three purchases spend every diamond.
        user.increaseDiamonds(410);
        click(button(stage().getRoot(), "Diamond shop"));
        frames(120);
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof DiamondShopMenu);

        int money = user.getMoney();
        buy(10);
        assertEquals(money + 5000, user.getMoney());
        buy(150);
        assertTrue(user.hasMembership());
        // Membership raises the static inventory size to 50.
        assertEquals(50, PocketLife.INVENTORY_SIZE);
        buy(250);
        assertTrue(user.isNo_ads());
        assertEquals(0, user.getDiamonds());
        assertTrue(PocketLife.saveFile.getBoolean("no_ads"));

        // With no diamonds left, the 10-diamond purchase is refused and the money stays at its
        // earlier value.
        buy(10);
        assertEquals(money + 5000, user.getMoney());
        assertEquals(0, user.getDiamonds());
    }

    @Test
    public void theDiamondPacksAskTheStoreAndGrantNothingUnpaid() {
        startGame("Ann", "Smith");
        frames(2);
        closeDialogs();
        final List<String> purchases = new ArrayList<>();
        // Records the product ids passed to purchase instead of calling a store.
        PocketLife.adsHandler = new AdsHandler() {
            public void showRewardAd() {}
            public void showPopUpAd() {}
            public void hideBottomBannerAd() {}
            public void purchase(String productId) {purchases.add(productId);}
            public void copyTextToClipboard(String text) {}
        };
        click(button(stage().getRoot(), "Diamond shop"));
        frames(120);
        click(button(GameScreen.menu.getMenuOnTop(), PocketLife.dict.get("buy_diamonds")));
        frames(30);
        DialogBuyDiamonds dialog = find(stage().getRoot(), DialogBuyDiamonds.class).get(0);
        click(styled(dialog, TextureManager.diamondShopBuyButton));
        assertEquals("com.quanetro.pocketlife.100", purchases.get(0));
        // The fake never reports a completed purchase, so no diamonds are granted.
        assertEquals(0, PocketLife.user.getDiamonds());
    }
}
