/*
 * Back button on the profile edit screen that hands over to the activity's onBackPressed, catching
 * any exception it throws.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class ProfileEditBackButtonListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileEditBackButtonListener(ProfileEditActivity activity1) {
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
