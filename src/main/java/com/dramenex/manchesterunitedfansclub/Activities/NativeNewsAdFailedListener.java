/*
 * Failure callback for the NativeNews native ad. It changes nothing on screen for any error code,
 * so the placeholders keep what they already show.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.ads.AdListener;

class NativeNewsAdFailedListener extends AdListener {
    NativeNewsAdFailedListener(NativeNews activity) {
        this.news = activity;
    }

    private final NativeNews news;

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
