/*
 * Reloads whichever live-events screen is currently showing by checking the activity's three
 * static frames and rerunning the matching show method. If no frame is visible, it runs
 * functionality instead.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class LiveEventsReloadClickListener implements View.OnClickListener {
    final LiveEventsActivity liveEventsActivity;

    LiveEventsReloadClickListener(LiveEventsActivity liveEventsActivity) {
        this.liveEventsActivity = liveEventsActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The frames are checked from first to third, so if more than one is VISIBLE the
            // earlier frame wins.
            if (LiveEventsActivity.firstFrame.getVisibility() == View.VISIBLE) {
                liveEventsActivity.showSportsList();
            } else if (LiveEventsActivity.secondFrame.getVisibility() == View.VISIBLE) {
                liveEventsActivity.showMatchTab();
            } else if (LiveEventsActivity.thirdFrame.getVisibility() == View.VISIBLE) {
                liveEventsActivity.showMatchLinks();
            } else {
                // Reached when none of the three frames is VISIBLE, whether each is INVISIBLE or
                // GONE.
                liveEventsActivity.functionality();
            }
        } catch (Exception e) {
        }
    }
}
