/*
 * Shows or hides a banner together with its RelativeLayout wrapper in the live-events match list,
 * according to whether the ad loaded. Both views change as a pair, so the screen never shows an
 * empty container around a failed banner or hides a loaded one.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class LiveEventsAdListener extends AdListener {

    LiveEventsAdListener(LiveEventsActivity.GetMatchListOfSelectedSports sport, AdView adView, RelativeLayout layout) {
        this.sports = sport;
        this.adView = adView;
        this.layout = layout;
    }

    private final LiveEventsActivity.GetMatchListOfSelectedSports sports;
    private final AdView adView;
    private final RelativeLayout layout;

    @Override public void onAdClosed() {
        super.onAdClosed();
    }
    @Override public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }
    @Override public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }
    @Override public void onAdOpened() {
        super.onAdOpened();
    }
    /**
     * Any error code sets both views to GONE so they take no space. A later onAdLoaded restores
     * both views.
     */
    @Override public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }
}
