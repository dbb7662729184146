/*
 * Click handler that runs the update screen's updateApp, the same in effect as
 * UpdateButtonClickListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateApp();
    }
}
