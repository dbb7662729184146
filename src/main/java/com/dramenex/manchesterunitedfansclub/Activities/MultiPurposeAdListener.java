package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Banner listener for MultiPurposeActivity. The ad view is shown from d() and hidden on a failed
 * load.
 */
class MultiPurposeAdListener extends AdListener {

    MultiPurposeAdListener(MultiPurposeActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    private final MultiPurposeActivity activity;
    private final AdView adView;

    @Override public void a() {
        super.a();
    }
    @Override public void c() {
        super.c();
    }
    @Override public void d() {
        super.d();
        adView.setVisibility(View.VISIBLE);
    }
    @Override public void e() {
        super.e();
    }
    /**
     * GONE rather than INVISIBLE, so a failed banner takes no space.
     */
    @Override public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
    }
}
