/*
 * Handles the change-password button on the profile edit screen. It logs an analytics event,
 * checks both password fields, then re-authenticates the current user with the email held on the
 * activity and the trimmed old password. ReauthenticateListener receives that result and on
 * success calls updatePassword, whose result goes to ChangePasswordResultListener. The three
 * listeners form one chain that reaches back to the activity through their parent fields.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.dramenex.manchesterunitedfansclub.R;

class ChangePasswordClickListener implements View.OnClickListener {
    /**
     * The screen whose fields, user and analytics bundle every step of the password chain reads
     * and writes.
     */
    final ProfileEditActivity activity;

    ChangePasswordClickListener(ProfileEditActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        try {

            // The bundle lives on the activity and is reused across events, so these three keys
            // overwrite whatever an earlier click put there.
            activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Button ChangePassword");
            activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "ChangePassword");
            activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ChangePassword Button Click");
            activity.mFirebaseAnalytics.logEvent("ChangePasswordButton", activity.bundleInfo);


            // The old password's emptiness check uses untrimmed text, so spaces alone pass; a new
            // password of spaces alone counts as empty, since it is sent trimmed.
            if (activity.et_old_password.getText().toString().isEmpty()) {
                Snackbar.make(activity.ll_profile_edit_parent_layout, R.string.emptyPassword, BaseTransientBottomBar.LENGTH_LONG).show();
            } else if (activity.et_new_password.getText().toString().trim().isEmpty()) {
                Snackbar.make(activity.ll_profile_edit_parent_layout, R.string.emptyNewPassword, BaseTransientBottomBar.LENGTH_LONG).show();
            } else {
                String password = activity.et_old_password.getText().toString().trim();

                // The user is fetched again on each click and stored on the activity, because
                // ReauthenticateListener later calls updatePassword on that same field.
                activity.user = FirebaseAuth.getInstance().getCurrentUser();
                AuthCredential credential = EmailAuthProvider.getCredential(activity.user_email, password);
                if (activity.user != null && !activity.et_new_password.getText().toString().trim().equals(" ")) {
                    activity.user.reauthenticate(credential).addOnCompleteListener(new ReauthenticateListener(this));
                }
            }

        } catch (Exception ignored) {

        }
    }
}
