package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener for the full article screen; onAdClosed() requests another ad with a fresh
 * AdRequest.
 */
class NativeNewsFullInterstitialListener extends AdListener {

    @Override
    public void onAdClosed() {
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    NativeNewsFullInterstitialListener(NativeNewsFullActivity activity) {
        this.activity = activity;
    }

    private final NativeNewsFullActivity activity;

}
