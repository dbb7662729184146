/*
 * When a unified native ad arrives, shows it in two placeholders on the NativeNews screen. It
 * inflates one ad view from each of two layouts, then the activity's populateUnifiedNativeAdView
 * fills both from the same ad. Finally each new view replaces whatever its FrameLayout held.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dramenex.manchesterunitedfansclub.R;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    NativeAdLoadedListener(NativeNews activity) {
        this.news = activity;
    }

    private final NativeNews news;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        FrameLayout frameLayout =
                news.findViewById(R.id.fl_adplaceholder);
        FrameLayout frameLayout2 =
                news.findViewById(R.id.fl_adplaceholder2);
        // Inflated with a null parent because each view is attached to its placeholder by hand
        // below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) news.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        UnifiedNativeAdView adView2 = (UnifiedNativeAdView) news.getLayoutInflater()
                .inflate(R.layout.ad_unified2, null);
        news.populateUnifiedNativeAdView(unifiedNativeAd, adView);
        news.populateUnifiedNativeAdView(unifiedNativeAd, adView2);
        // Clearing first means each placeholder keeps only the latest ad when the loader delivers
        // again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        frameLayout2.removeAllViews();
        frameLayout2.addView(adView2);
    }
}
