/*
 * Runnable that calls openNextScreen on the SplashActivity it was built with; RequiresApi marks
 * run as needing API 21 (Lollipop) for lint checks.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Build;

import androidx.annotation.RequiresApi;

class SplashNavigatorRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigatorRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        activity.openNextScreen();
    }
}
