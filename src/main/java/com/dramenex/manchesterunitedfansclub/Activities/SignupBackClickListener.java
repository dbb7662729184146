/*
 * Handles the sign-up screen's back button: it logs a "BackFromRegister" event through the
 * activity's shared bundle and then defers to onBackPressed.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class SignupBackClickListener implements View.OnClickListener {
    final SignupActivity signupActivity;

    SignupBackClickListener(SignupActivity signupActivity) {
        this.signupActivity = signupActivity;
    }

    @Override
    public void onClick(View view) {
        this.signupActivity.bundleInfo.putString("item_id", "Button Back");
        this.signupActivity.bundleInfo.putString("item_name", "Back Button");
        this.signupActivity.bundleInfo.putString("content_type", "Back Button Click");
        // The event is logged before onBackPressed, so it is sent while the activity is still
        // open.
        this.signupActivity.mFirebaseAnalytics.logEvent("BackFromRegister", this.signupActivity.bundleInfo);
        this.signupActivity.onBackPressed();
    }
}
