/*
 * Click handler that shows the shared videoLoader indicator and then asks LiveEventsActivity to
 * switch to its match tab.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class LiveEventsMatchesClickListener implements View.OnClickListener {
    final LiveEventsActivity liveEventsActivity;

    LiveEventsMatchesClickListener(LiveEventsActivity liveEventsActivity) {
        this.liveEventsActivity = liveEventsActivity;
    }

    @Override
    public void onClick(View v) {
        // videoLoader is a static field, so it is reached through the class and not through the
        // held activity.
        LiveEventsActivity.videoLoader.setVisibility(View.VISIBLE);
        liveEventsActivity.showMatchTab();
    }
}
