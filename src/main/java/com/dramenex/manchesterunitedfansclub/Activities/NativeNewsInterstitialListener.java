package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial listener that requests another ad with a fresh AdRequest whenever a() is called.
 */
class NativeNewsInterstitialListener extends AdListener {
    NativeNewsInterstitialListener(NativeNews activity) {
        this.news = activity;
    }

    private final NativeNews news;

    @Override
    public void a() {
        NativeNews.mInterstitialAd.a(new AdRequest.Builder().build());
    }
}
