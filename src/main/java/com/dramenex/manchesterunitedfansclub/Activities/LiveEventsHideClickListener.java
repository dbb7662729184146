package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class LiveEventsHideClickListener implements View.OnClickListener {
    final LiveEventsActivity liveEventsActivity;

    LiveEventsHideClickListener(LiveEventsActivity liveEventsActivity) {
        this.liveEventsActivity = liveEventsActivity;
    }

    @Override
    public void onClick(View view) {
        liveEventsActivity.showMatchLinks();
    }
}
