package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener that requests another ad with a fresh AdRequest whenever the ad is closed.
 */
class NativeNewsInterstitialListener extends AdListener {
    NativeNewsInterstitialListener(NativeNews activity) {
        this.news = activity;
    }

    private final NativeNews news;

    @Override
    public void onAdClosed() {
        NativeNews.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
