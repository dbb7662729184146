/*
 * Asks LiveEventsActivity for a new interstitial each time the current one is closed; no other ad
 * event is handled.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
    final LiveEventsActivity liveEventsActivity;

    InterstitialAdListener(LiveEventsActivity liveEventsActivity)
    {
        this.liveEventsActivity = liveEventsActivity;
    }

    @Override
    public void onAdClosed() {
        liveEventsActivity.requestNewInterstitial();
    }
}
