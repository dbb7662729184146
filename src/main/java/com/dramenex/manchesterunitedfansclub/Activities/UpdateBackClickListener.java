/*
 * Click handler that sends the update screen's back action through its onBackPressed, as the
 * system back key would.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class UpdateBackClickListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateBackClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
