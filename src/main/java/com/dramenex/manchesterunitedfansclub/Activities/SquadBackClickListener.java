/*
 * Back button on the current squad screen: it calls the activity's onBackPressed inside a try that
 * ignores any exception.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class SquadBackClickListener implements View.OnClickListener {
    final CurrentSquadActivity activity;

    SquadBackClickListener(CurrentSquadActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.onBackPressed();
        } catch (Exception ignored) {

        }

    }
}
