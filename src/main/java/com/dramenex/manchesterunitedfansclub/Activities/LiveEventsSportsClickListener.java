/*
 * Handles a click by making the activity's shared static videoLoader view visible, then asking the
 * same LiveEventsActivity instance to show the sports list.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class LiveEventsSportsClickListener implements View.OnClickListener
{
    final LiveEventsActivity liveEventsActivity;

    LiveEventsSportsClickListener(LiveEventsActivity liveEventsActivity)
    {
        this.liveEventsActivity = liveEventsActivity;
    }

    @Override
    public void onClick(View v) {
        LiveEventsActivity.videoLoader.setVisibility(View.VISIBLE);
        liveEventsActivity.showSportsList();
    }
}
