/*
 * Shows the squad screen's banner AdView only once an ad has loaded and hides it when loading
 * fails; the other callbacks just defer to AdListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class SquadAdListener extends AdListener {
    final CurrentSquadActivity activity;
    final AdView adView;

    SquadAdListener(CurrentSquadActivity activity, AdView adView) {
        this.activity = activity;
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
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // GONE rather than INVISIBLE, so a failed ad takes up no space in the layout.
        adView.setVisibility(View.GONE);
    }
}
