/*
 * Logs a sign-in button analytics event with the signup screen's shared bundle. It then leaves the
 * signup screen through that screen's own onBackPressed, so whatever back handling SignupActivity
 * defines still runs.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

class SignInButtonClickListener implements View.OnClickListener {
    final SignupActivity signupActivity;

    SignInButtonClickListener(SignupActivity signupActivity) {
        this.signupActivity = signupActivity;
    }

    @Override
    public void onClick(View view) {
        signupActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Button SignIn");
        signupActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignIn");
        signupActivity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SignIn Button Click");
        signupActivity.mFirebaseAnalytics.logEvent("SignInButton", signupActivity.bundleInfo);
        signupActivity.onBackPressed();

    }
}
