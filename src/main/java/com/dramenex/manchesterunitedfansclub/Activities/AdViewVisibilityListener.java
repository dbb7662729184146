/*
 * Shows or hides a banner ad view according to how its load ends: the view becomes visible once an
 * ad loads and leaves the layout when loading fails. The other callbacks only pass through to the
 * base listener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdViewVisibilityListener extends AdListener {
    final MainActivity mainActivity;
    final AdView adView;

    AdViewVisibilityListener(MainActivity mainActivity, AdView adView) {
        this.mainActivity = mainActivity;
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
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE rather than INVISIBLE, so a failed banner takes no space in the layout.
        adView.setVisibility(View.GONE);
    }
}
