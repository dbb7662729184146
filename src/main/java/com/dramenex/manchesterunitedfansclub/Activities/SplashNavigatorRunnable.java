package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.RequiresApi;

class SplashNavigatorRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigatorRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Marked for API 21 and up, so it must only be scheduled on those devices.
     */
    @Override
    @RequiresApi(api = 21)
    public void run() {
        activity.toDoNext();
    }
}
