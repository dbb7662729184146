/*
 * A second back listener for the profile edit screen with the same behaviour: onClick calls
 * onBackPressed on the activity inside a catch-all try.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class ProfileEditBackPressListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileEditBackPressListener(ProfileEditActivity activity1) {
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
