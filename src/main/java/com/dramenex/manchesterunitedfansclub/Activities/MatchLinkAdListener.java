/*
 * Toggles a live-event banner and the layout around it together on the ad load result, so a failed
 * ad leaves no empty frame; other overrides only call the base class.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class MatchLinkAdListener extends AdListener {
    final LiveEventsActivity.SetMatchLink matchLink;
    final AdView adView;
    final RelativeLayout adLayout;

    MatchLinkAdListener(LiveEventsActivity.SetMatchLink matchLink, AdView adView, RelativeLayout adLayout) {
        super();
        this.matchLink = matchLink;
        this.adView = adView;
        this.adLayout = adLayout;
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
        // The container is shown too, since a visible ad inside a hidden layout would not appear.
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
        // Hiding with GONE rather than INVISIBLE also frees the space the ad took.
        adLayout.setVisibility(View.GONE);
    }
}
