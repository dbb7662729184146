package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the comment-screen banner when the onAdLoaded() override runs and hides it after a failed load;
 * other overrides only pass through.
 */
class CommentAdListener extends AdListener {
    final CommentActivity commentActivity;
    final AdView adView;

    CommentAdListener(CommentActivity commentActivity, AdView adView) {
        super();
        this.commentActivity = commentActivity;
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
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    /**
     * GONE, so the banner leaves no empty space.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adView.setVisibility(View.GONE);
    }
}
