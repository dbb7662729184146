/*
 * Ties one banner AdView to the chants screen so that the view takes up layout space only while it
 * holds a loaded ad; the other callbacks just defer to AdListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Banner listener for ChantsActivity. The ad view is shown from onAdLoaded() and hidden on a failed load.
 */
class ChantsAdListener extends AdListener {

    ChantsAdListener(ChantsActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    private final ChantsActivity activity;
    private final AdView adView;

    @Override public void onAdClosed() {
        super.onAdClosed();
    }
    @Override public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }
    @Override public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }
    @Override public void onAdOpened() {
        super.onAdOpened();
    }
    /**
     * Every error code i takes the same path: it goes only to the superclass and the view becomes
     * GONE. GONE rather than INVISIBLE frees the space, and a later onAdLoaded makes the view
     * visible again.
     */
    @Override public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
    }
}
