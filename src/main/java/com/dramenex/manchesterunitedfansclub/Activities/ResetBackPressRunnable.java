/*
 * When run, clears the main screen's doubleBackToExitPressedOnce flag, ending the window in which
 * a second back press counts.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

class ResetBackPressRunnable implements Runnable {
    final MainActivity activity;

    ResetBackPressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doubleBackToExitPressedOnce = false;
    }
}
