/*
 * Builds the diamond shop over the game screen: a line with the player's diamonds, a button that
 * opens the diamond packs dialog, a button for a reward ad, then one row per offer. addOffer makes
 * each row, and its buy button checks and takes the price, runs the offer's reward, saves the user
 * and rewrites the diamond line. The offers are the three money packs in diamondShopItems, a
 * membership and no ads. setStage marks the player as in the diamond section once the menu is
 * shown.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.RewardAdTypes;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.dialog.DialogBuyDiamonds;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.shops.DiamondShopItem;

/**
 * Spends diamonds on money, a membership and no ads; gets more from the diamond packs or an ad.
 */
public class DiamondShopMenu extends MenuOnTop {

    /**
     * Both prices are in diamonds and are taken by addOffer's buy button.
     */
    public static final int MEMBERSHIP_PRICE = 150, NO_ADS_PRICE = 250;
    /**
     * 30 days in milliseconds is 2,592,000,000, more than an int holds, so the L makes the product
     * a long from the start.
     */
    public static final long MEMBERSHIP_TIME = 30L * 24 * 60 * 60 * 1000;

    /**
     * A null item means the reward is money: 10 diamonds give 5000$, 50 give 30000$ and 100 give
     * 75000$.
     */
    public static final DiamondShopItem[] diamondShopItems = {
            new DiamondShopItem(new RewardItem(null, 5000), 10),
            new DiamondShopItem(new RewardItem(null, 30000), 50),
            new DiamondShopItem(new RewardItem(null, 75000), 100)
    };

    private Label diamondsLabel;

    public DiamondShopMenu(String sceneTitle, String sceneSubTitle, ImageButton.ImageButtonStyle sceneSubTitleIconStyle) {
        super(sceneTitle, sceneSubTitle, sceneSubTitleIconStyle);

        diamondsLabel = new Label("", TextureManager.label_24);
        // The colspan covers the two columns that the rows below use, a label and a button or two
        // buttons.
        getContent().add(diamondsLabel).colspan(2).pad(10 * PocketLife.SCALE_Y);
        getContent().row();

        Button buyDiamonds = new Button(TextureManager.diamondShopSideButton);
        buyDiamonds.add(new Label(PocketLife.dict.get("buy_diamonds"), TextureManager.label_18));
        buyDiamonds.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.setDialogBox(new DialogBuyDiamonds());
                super.clicked(event, x, y);
            }
        });
        getContent().add(buyDiamonds).size(250 * PocketLife.SCALE_Y, 72 * PocketLife.SCALE_Y).pad(5 * PocketLife.SCALE_Y);

        Button freeDiamonds = new Button(TextureManager.diamondShopCornerButton);
        freeDiamonds.add(new Label(PocketLife.dict.get("free_diamonds"), TextureManager.label_18));
        freeDiamonds.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Without a handler the tap does nothing, and no ad type is set.
                if (PocketLife.adsHandler == null)
                    return;

                // The type is set first, so the ad's reward reaches dealWithVideoAdReward.
                PocketLife.rewardAdType = RewardAdTypes.FREE_DIAMONDS;
                PocketLife.adsHandler.showRewardAd();
                super.clicked(event, x, y);
            }
        });
        getContent().add(freeDiamonds).size(250 * PocketLife.SCALE_Y, 72 * PocketLife.SCALE_Y).pad(5 * PocketLife.SCALE_Y);
        getContent().row();

        // The loop variable is final so that each offer's Runnable keeps its own pack.
        for (final DiamondShopItem diamondShopItem : diamondShopItems) {
            // A money pack reads like "5000$"; a pack with an item reads like "3x " and the item's
            // name.
            String title = diamondShopItem.rewardItem.item == null ? diamondShopItem.rewardItem.amount + "$" : diamondShopItem.rewardItem.amount + "x " + diamondShopItem.rewardItem.item.name;
            addOffer(title, diamondShopItem.price, new Runnable() {
                @Override
                public void run() {
                    if (diamondShopItem.rewardItem.item == null)
                        PocketLife.user.increaseMoney(diamondShopItem.rewardItem.amount, true);
                    else
                        PocketLife.user.addItem(diamondShopItem.rewardItem.item, diamondShopItem.rewardItem.amount);
                }
            });
        }

        addOffer(PocketLife.dict.get("membership"), MEMBERSHIP_PRICE, new Runnable() {
            @Override
            public void run() {
                // The new expiry is 30 days after whichever is later, now or the current expiry,
                // so a purchase made 10 days before expiry lasts 40 days from now, and a lapsed
                // membership restarts from now.
                PocketLife.user.setMembership_timestamp(Math.max(PocketLife.user.getMembership_timestamp(), System.currentTimeMillis()) + MEMBERSHIP_TIME);
                // The inventory size is worked out again from the membership just set.
                PocketLife.INVENTORY_SIZE = 25 * PocketLife.user.hasMembershipInt();
            }
        });

        addOffer(PocketLife.dict.get("no_ads"), NO_ADS_PRICE, new Runnable() {
            @Override
            public void run() {
                PocketLife.user.setNo_ads(true);
                // The flag covers later ads; the banner already showing is hidden now if there is
                // a handler.
                if (PocketLife.adsHandler != null)
                    PocketLife.adsHandler.hideBottomBannerAd();
            }
        });

        // The line gets its first text here; after that, each purchase rewrites it.
        refreshDiamonds();
    }

    /**
     * One row: what is sold and a button with its price, which pays with diamonds and then runs
     * reward.
     */
    private void addOffer(String title, final int price, final Runnable reward) {
        // expandX on the title pushes the price button to the right edge of the row.
        getContent().add(new Label(title, TextureManager.label_24)).expandX().left().pad(5 * PocketLife.SCALE_Y);

        TextButton buyButton = new TextButton(price + " " + PocketLife.dict.get("diamonds"), TextureManager.squareButton);
        buyButton.setColor(FlatColors.GREEN);
        buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The balance is checked before anything changes, so a refusal leaves diamonds,
                // rewards and the save untouched.
                if (PocketLife.user.getDiamonds() < price) {
                    GameScreen.showNotification(TextureManager.diamond, FlatColors.RED, PocketLife.dict.get("not_enough_diamonds"));
                    return;
                }

                // The price is taken before the reward runs, and the save comes after both, so the
                // two are stored together.
                PocketLife.user.increaseDiamonds(-price);
                reward.run();
                PocketLife.user.saveData(true);
                refreshDiamonds();

                GameScreen.showNotification(TextureManager.diamond, FlatColors.GREEN, PocketLife.dict.get("bought") + ": " + title);
                super.clicked(event, x, y);
            }
        });
        getContent().add(buyButton).size(220 * PocketLife.SCALE_Y, 60 * PocketLife.SCALE_Y).pad(5 * PocketLife.SCALE_Y);
        getContent().row();
    }

    private void refreshDiamonds() {
        diamondsLabel.setText(PocketLife.dict.get("you_have") + " " + PocketLife.user.getDiamonds() + " " + PocketLife.dict.get("diamonds"));
    }

    /**
     * While the menu is on the stage the player is in the diamond section (rem clears it); the
     * menu built ahead with its button is not.
     */
    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null)
            PocketLife.inDiamondSection = true;
    }
}
