/*
 * On each run, asks the NativeNews adLoader for a new ad with a default AdRequest. A TimerTask
 * runs on its Timer's own thread, not on the UI thread.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.ads.AdRequest;

import java.util.TimerTask;

class NativeNewsAdTimerTask extends TimerTask {
    NativeNewsAdTimerTask(NativeNews activity) {
        this.news = activity;
    }

    private final NativeNews news;

    @Override
    public void run() {
        news.adLoader.loadAd(new AdRequest.Builder().build());
    }
}
