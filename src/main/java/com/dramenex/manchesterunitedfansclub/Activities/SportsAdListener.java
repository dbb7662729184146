/*
 * Shows or hides a banner and its RelativeLayout wrapper in a row of the live-events sports list,
 * depending on the load result. The two views always change together, so a failed ad leaves no
 * empty frame in the row.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class SportsAdListener extends AdListener {

    SportsAdListener(LiveEventsActivity.GetSportsViewHolder holder, AdView adView, RelativeLayout layout) {
        this.holder = holder;
        this.adView = adView;
        this.layout = layout;
    }

    private final LiveEventsActivity.GetSportsViewHolder holder;
    private final AdView adView;
    private final RelativeLayout layout;

    @Override public void onAdClosed() {
        super.onAdClosed();
    }
    @Override public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }
    /**
     * On success both views become VISIBLE. A later failure callback sets both back to GONE.
     */
    @Override public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }
    @Override public void onAdOpened() {
        super.onAdOpened();
    }
    @Override public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }
}
