/*
 * Handles the reset-password button on the sign-up screen: it logs a "ResetPasswordButton"
 * analytics event, then opens ForgetPasswordActivity with a slide-left transition.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.R;

class ResetPasswordClickListener implements View.OnClickListener {
    final SignupActivity signupActivity;

    ResetPasswordClickListener(SignupActivity signupActivity) {
        this.signupActivity = signupActivity;
    }

    @Override
    public void onClick(View view) {
        // Reuses the sign-up activity's shared bundle, so these keys replace any earlier values.
        this.signupActivity.bundleInfo.putString("item_id", "Button Reset");
        this.signupActivity.bundleInfo.putString("item_name", "ResetPassword");
        this.signupActivity.bundleInfo.putString("content_type", "Reset Button Click");
        this.signupActivity.mFirebaseAnalytics.logEvent("ResetPasswordButton", this.signupActivity.bundleInfo);
        // The sign-up activity is not finished, so pressing back returns to it.
        this.signupActivity.startActivity(new Intent(this.signupActivity, ForgetPasswordActivity.class));
        this.signupActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
