/*
 * Switches the profile screen into name-editing mode. After logging an analytics event it hides
 * the reset-password controls, the password fields and the name label, and shows an editable name
 * field filled with the current name, along with the submit and cancel buttons.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

class ProfileEditModeClickListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileEditModeClickListener(ProfileEditActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "UserProfileEdit");
            activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "UserProfileToEdit");
            activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "UserProfileEdit Click");
            activity.mFirebaseAnalytics.logEvent("UserProfileEditClicked", activity.bundleInfo);

            activity.btn_profile_reset_password.setVisibility(View.GONE);
            activity.btn_cancel.setVisibility(View.VISIBLE);
            activity.btn_submit_details.setVisibility(View.VISIBLE);
            activity.rl_edit_profile.setVisibility(View.GONE);
            // The password form is hidden as well, so entering edit mode while the password form
            // is open closes that form.
            activity.ll_reset_password.setVisibility(View.GONE);

            activity.btn_change_password.setVisibility(View.GONE);
            activity.et_old_password.setVisibility(View.GONE);
            activity.et_new_password.setVisibility(View.GONE);


            activity.tv_user_name.setVisibility(View.GONE);

            activity.et_user_name.setVisibility(View.VISIBLE);
            // Prefilled from user_current_name so the user edits the existing name rather than
            // typing it again.
            activity.et_user_name.setText(activity.user_current_name);

            activity.btn_submit_details.setVisibility(View.VISIBLE);
            activity.btn_cancel.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {

        }
    }
}
