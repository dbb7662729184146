/*
 * Moves from login to sign-up: it starts SignupActivity with a slide animation, finishes the login
 * screen and then logs a "SignUpButton" analytics event.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.R;

class LoginSignUpClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginSignUpClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(loginActivity, SignupActivity.class);
            loginActivity.startActivity(intent);
            loginActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            // finish() only schedules the close, so the analytics lines after it still run; with
            // login finished, back from sign-up does not return here.
            loginActivity.finish();
            loginActivity.bundleInfo.putString("item_id", "Button SignUp");
            loginActivity.bundleInfo.putString("item_name", "SignUp");
            loginActivity.bundleInfo.putString("content_type", "SignUp Button Click");
            loginActivity.mFirebaseAnalytics.logEvent("SignUpButton", loginActivity.bundleInfo);
        } catch (Exception e) {
        }
    }
}
