package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class HelpAdListener extends AdListener {
    final HelpMeActivity activity;
    final AdView adView;

    HelpAdListener(HelpMeActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }


    @Override
    public void a() {
        super.a();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        this.adView.setVisibility(View.VISIBLE);

    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
    }
}
