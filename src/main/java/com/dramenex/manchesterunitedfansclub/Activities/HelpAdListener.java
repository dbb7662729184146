/*
 * Ad listener for the help screen's banner. It shows the ad view once an ad loads and removes it
 * from layout when loading fails, while other ad events only reach the base class.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class HelpAdListener extends AdListener {
    final HelpMeActivity activity;
    final AdView adView;

    HelpAdListener(HelpMeActivity activity, AdView adView) {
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
        this.adView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // GONE rather than INVISIBLE, so the empty banner takes no space.
        adView.setVisibility(View.GONE);
    }
}
