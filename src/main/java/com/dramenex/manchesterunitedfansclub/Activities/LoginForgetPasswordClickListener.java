/*
 * Opens the password reset screen with a slide animation and then logs a "ResetPasswordButton"
 * analytics event through the activity's shared bundleInfo. Because the event is logged after the
 * screen starts, any exception before it skips the event and is swallowed.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.R;

class LoginForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginForgetPasswordClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(loginActivity, ForgetPasswordActivity.class);
            // The login screen is not finished, so back from the reset screen returns here.
            loginActivity.startActivity(intent);
            loginActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            loginActivity.bundleInfo.putString("item_id", "Button Reset");
            loginActivity.bundleInfo.putString("item_name", "ResetPassword");
            loginActivity.bundleInfo.putString("content_type", "Reset Button Click");
            loginActivity.mFirebaseAnalytics.logEvent("ResetPasswordButton", loginActivity.bundleInfo);
        } catch (Exception e) {
        }
    }
}
