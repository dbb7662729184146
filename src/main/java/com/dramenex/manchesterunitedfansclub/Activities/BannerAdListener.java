/*
 * Shows or hides a banner ad and its holder in LiveEventsActivity according to the load result.
 * Both the AdView and adContainer become visible once an ad loads, and both leave the layout when
 * loading fails. The other callbacks only defer to AdListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdListener extends AdListener
{
    final LiveEventsActivity liveEventsActivity;
    final AdView adView;

    BannerAdListener(LiveEventsActivity liveEventsActivity, AdView adView)
    {
        this.liveEventsActivity = liveEventsActivity;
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
        liveEventsActivity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // GONE rather than INVISIBLE, so the failed banner and its container take no layout space.
        adView.setVisibility(View.GONE);
        liveEventsActivity.adContainer.setVisibility(View.GONE);
    }
}
