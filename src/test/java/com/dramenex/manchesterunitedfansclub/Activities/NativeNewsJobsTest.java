/*
 * Checks that the NativeNews screen requests native ads again when its timer task runs and when
 * its interstitial is closed, and that one loaded native ad fills both placeholder frames. The
 * activity is built through Robolectric. Its ad loader and static interstitial are then replaced
 * with instances whose listeners count load failures, and the timer task and close listener are
 * called directly. A stub ad with only a headline finally checks that both frames show it.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeNewsJobsTest {

    @Test
    public void nativeAdsAreRequestedAgainOnTimerAndCloseAndFillBothPlaceholders() {
        ActivityController<NativeNews> controller = Robolectric.buildActivity(NativeNews.class).setup();
        NativeNews screen = controller.get();
        TestSupport.idle();
        FrameLayout first = screen.findViewById(R.id.fl_adplaceholder);
        FrameLayout second = screen.findViewById(R.id.fl_adplaceholder2);
        // The existing note says no ad fills here, so both frames start empty; a sum of 0 shows
        // that neither frame has a child view.
        assertEquals(0, first.getChildCount() + second.getChildCount()); // no fill here
        assertFalse(screen.isFinishing());

        // Slot 0 counts failed loads of the native loader and slot 1 counts failed loads of the
        // interstitial. No ad fills here, so each request ends in one failure, and a count of 1
        // means exactly one request was made.
        int[] noFill = new int[2];
        screen.adLoader = new AdLoader.Builder(screen, "unit").withAdListener(counting(noFill, 0)).build();
        new NativeNewsAdTimerTask(screen).run();
        // The interstitial is a static field of NativeNews. It is replaced before the close
        // listener runs, so the reload that listener starts goes to this counting instance.
        NativeNews.mInterstitialAd = new InterstitialAd(screen);
        NativeNews.mInterstitialAd.setAdListener(counting(noFill, 1));
        new NativeNewsInterstitialListener(screen).onAdClosed();
        TestSupport.idle();
        assertEquals(1, noFill[0]);
        assertEquals(1, noFill[1]);

        // Only getHeadline is overridden, which is all the two headline assertions below read from
        // the ad.
        new NativeAdLoadedListener(screen).onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return "Season tickets on sale";
            }
        });
        assertEquals("Season tickets on sale", ((TextView) first.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Season tickets on sale", ((TextView) second.findViewById(R.id.ad_headline)).getText().toString());
        controller.pause().stop().destroy();
    }

    private static AdListener counting(int[] counts, int index) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                counts[index]++;
            }
        };
    }
}
