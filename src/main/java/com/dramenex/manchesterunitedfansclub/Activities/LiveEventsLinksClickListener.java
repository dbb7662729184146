/*
 * Forwards every click on the view it is attached to into showMatchLinks on the LiveEventsActivity
 * passed in at construction.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class LiveEventsLinksClickListener implements View.OnClickListener {
    final LiveEventsActivity liveEventsActivity;

    LiveEventsLinksClickListener(LiveEventsActivity liveEventsActivity) {
        this.liveEventsActivity = liveEventsActivity;
    }

    @Override
    public void onClick(View view) {
        liveEventsActivity.showMatchLinks();
    }
}
