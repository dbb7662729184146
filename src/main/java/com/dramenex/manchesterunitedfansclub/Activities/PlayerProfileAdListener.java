/*
 * Ties the player profile banner's visibility to the result of each ad load.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the profile banner when the onAdLoaded() override runs and hides it after a failed load; other
 * overrides only pass through.
 */
class PlayerProfileAdListener extends AdListener {
    final PlayerProfileActivity playerProfileActivity;
    final AdView adView;

    PlayerProfileAdListener(PlayerProfileActivity playerProfileActivity, AdView adView) {
        super();
        this.playerProfileActivity = playerProfileActivity;
        this.adView = adView;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Each successful load sets the banner visible again, even after an earlier failure hid
        // it.
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE, not INVISIBLE, so the layout closes the space the banner took.
        adView.setVisibility(View.GONE);
    }
}
