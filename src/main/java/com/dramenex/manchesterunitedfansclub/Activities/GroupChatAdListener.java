/*
 * Controls a banner's visibility from its load result: the view is shown only after an ad loads
 * and is set to GONE when loading fails, so no empty space is left.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class GroupChatAdListener extends AdListener {
    final AdView adView;
    final GroupChatActivity chatActivity;

    GroupChatAdListener(GroupChatActivity chatActivity, AdView adView) {
        this.chatActivity = chatActivity;
        this.adView = adView;
    }

    /**
     * The closed, left-application and opened callbacks only call the base class.
     */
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
        this.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.adView.setVisibility(View.GONE);
    }
}
