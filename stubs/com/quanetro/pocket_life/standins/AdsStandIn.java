package com.quanetro.pocket_life.standins;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.quanetro.pocket_life.AdsHandler;
import com.quanetro.pocket_life.screens.GameScreen;

/**
 * Stand-in for the ad and billing services: a reward ad counts as watched, so its reward is given
 * on the game's thread; pop-up and banner ads do nothing; a purchase answers unpaid and grants
 * nothing. The clipboard is Android's own.
 */
public class AdsStandIn implements AdsHandler {
    private final Activity activity;

    public AdsStandIn(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showRewardAd() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameScreen.dealWithVideoAdReward();
            }
        });
    }

    @Override
    public void showPopUpAd() {
    }

    @Override
    public void hideBottomBannerAd() {
    }

    @Override
    public void purchase(String productId) {
        Gdx.app.log("Billing", productId + ": not paid, nothing granted");
    }

    @Override
    public void copyTextToClipboard(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Pocket Life", text));
            }
        });
    }
}
