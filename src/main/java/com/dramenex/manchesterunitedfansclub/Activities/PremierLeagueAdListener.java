package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the league-table banner when the d() override runs and hides it after a failed load; other
 * overrides only pass through.
 */
class PremierLeagueAdListener extends AdListener {
    final PremierLeagueActivity premierLeagueActivity;
    final AdView adView;

    PremierLeagueAdListener(PremierLeagueActivity premierLeagueActivity, AdView adView) {
        super();
        this.premierLeagueActivity = premierLeagueActivity;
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
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
        super.e();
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
