/*
 * Starts a password reset email from the forgot-password screen. With a network available it logs
 * an analytics event, reads the trimmed email, shows the progress bar and calls
 * sendPasswordResetEmail, leaving ResetPasswordResultListener to report the outcome and hide the
 * bar again. Without a network it shows an indefinite snackbar whose OK action,
 * ForgetPasswordSnackbarDismissListener, dismisses it.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class ForgetPasswordResetClickListener implements View.OnClickListener {
    /**
     * Screen whose email field, progress bar, auth instance and layout this listener and
     * ResetPasswordResultListener both use.
     */
    final ForgetPasswordActivity activity;

    ForgetPasswordResetClickListener(ForgetPasswordActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        try {
            if (MyUtils.isNetworkAvailable(activity)) {
                activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Button ResetPass");
                activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResetPass Button");
                activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ResetPass Button Click");
                activity.mFirebaseAnalytics.logEvent("ResetPassButton", activity.bundleInfo);


                String email = activity.et_email.getText().toString().trim();

                // An empty or all-space entry stops here, before the progress bar is shown, so the
                // bar is never left visible without a result listener to hide it.
                if (TextUtils.isEmpty(email)) {
                    Snackbar.make(activity.rl_forget_password_parent_layout, R.string.regEmail, BaseTransientBottomBar.LENGTH_LONG).show();
                    return;
                }

                activity.pb_forget_password_progress.setVisibility(View.VISIBLE);
                //reset password

                activity.auth.sendPasswordResetEmail(email).addOnCompleteListener(new ResetPasswordResultListener(this));
            } else {
                Snackbar snackbar = Snackbar
                        .make(activity.rl_forget_password_parent_layout, activity.getResources().getString(R.string.no_internet_available_message), BaseTransientBottomBar.LENGTH_INDEFINITE);

                snackbar.setAction("OK", new ForgetPasswordSnackbarDismissListener(this, snackbar));

                snackbar.show();
            }
        } catch (Exception ignored) {

        }

    }
}
