package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class LiveEventsBackClickListener implements View.OnClickListener {
    final LiveEventsActivity liveEventsViewModel;

    LiveEventsBackClickListener(LiveEventsActivity liveEventsViewModel) {
        this.liveEventsViewModel = liveEventsViewModel;
    }

    @Override
    public void onClick(View v) {
        try {
            if (LiveEventsActivity.firstFrame.getVisibility() == View.VISIBLE) {
                liveEventsViewModel.showSportsList();
            } else if (LiveEventsActivity.secondFrame.getVisibility() == View.VISIBLE) {
                liveEventsViewModel.showMatchTab();
            } else if (LiveEventsActivity.thirdFrame.getVisibility() == View.VISIBLE) {
                liveEventsViewModel.showMatchLinks();
            } else {
                liveEventsViewModel.functionality();
            }
        } catch (Exception e) {
        }
    }
}
