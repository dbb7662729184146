/*
 * Runs the ads of the native ads screen. onCreate starts an interstitial load and a native ad
 * load, then schedules NativeNewsAdTimerTask on a Timer, first after 60000 ms and then every 60000
 * ms. The listeners and the task all receive the activity. populateUnifiedNativeAdView binds an
 * ad's headline into a given UnifiedNativeAdView, and onDestroy cancels the timer.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.Timer;

/**
 * Native ads screen: one native ad fills both placeholders and is requested again every minute.
 */
@Keep
public class NativeNews extends AppCompatActivity {

    /**
     * Static, so it outlives this activity; each new NativeNews replaces it in onCreate.
     */
    static InterstitialAd mInterstitialAd;
    AdLoader adLoader;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_news);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new NativeNewsInterstitialListener(this));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new NativeNewsAdFailedListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        timer = new Timer();
        // A Timer runs its task on its own background thread, not on the main thread.
        timer.schedule(new NativeNewsAdTimerTask(this), 60000, 60000);
    }

    void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        // The headline view is registered with the ad view before the ad is attached to it.
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further runs. Without it, the timer thread would keep firing after the
        // screen closes.
        timer.cancel();
        super.onDestroy();
    }
}
