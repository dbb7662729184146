/*
 * Click handler that calls the update screen's updateApp; in effect it is the same as
 * UpdateClickListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class UpdateButtonClickListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateButtonClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateApp();
    }
}
