/*
 * Opens the password form on the profile screen: it shows the old and new password fields and the
 * change button, and hides the reset button and the profile edit area;
 * ChangePasswordResultListener reverses these after a successful change.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class ProfileEditResetPasswordClickListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileEditResetPasswordClickListener(ProfileEditActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        try {

            activity.et_old_password.setVisibility(View.VISIBLE);
            activity.et_new_password.setVisibility(View.VISIBLE);
            activity.btn_profile_reset_password.setVisibility(View.GONE);
            activity.rl_edit_profile.setVisibility(View.GONE);
            activity.btn_change_password.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {

        }
    }
}
