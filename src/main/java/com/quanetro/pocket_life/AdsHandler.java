package com.quanetro.pocket_life;

/**
 * Ads, purchases and the clipboard, handed in by the platform launcher.
 */
public interface AdsHandler {
    void showRewardAd();

    void showPopUpAd();

    void hideBottomBannerAd();

    void purchase(String productId);

    void copyTextToClipboard(String text);
}
