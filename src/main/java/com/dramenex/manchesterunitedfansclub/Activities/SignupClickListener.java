/*
 * Validates the signup form and starts account creation. Without a network it shows an indefinite
 * snackbar whose OK action dismisses it. Otherwise it logs an analytics event and checks name,
 * email and password in that order, with a snackbar for the first empty one. When all three are
 * filled it calls Firebase Auth with the trimmed email and password and hands the result to
 * SignupAuthCompleteListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class SignupClickListener implements View.OnClickListener {
    final SignupActivity signupActivity;

    SignupClickListener(SignupActivity signupActivity) {
        this.signupActivity = signupActivity;
    }

    @Override
    public void onClick(View view) {

        try {
            if (!MyUtils.isNetworkAvailable(signupActivity)) {

                // LENGTH_INDEFINITE keeps the message up until OK is tapped.
                final Snackbar snackbar = Snackbar.make(signupActivity.rl_signup_parent_layout, signupActivity.getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new SnackbarDismissClickListener(this, snackbar));
                snackbar.show();

            } else {
                signupActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Button SignUpNew");
                signupActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignUpNew");
                signupActivity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SignUpNew Button Click");
                signupActivity.mFirebaseAnalytics.logEvent("SignUpNewButton", signupActivity.bundleInfo);
                String email = signupActivity.et_email.getText().toString().trim();
                // The password is trimmed too, so leading or trailing spaces never become part of
                // the account password.
                String password = signupActivity.et_password.getText().toString().trim();
                String name = signupActivity.et_name.getText().toString().trim();

                // Because of this order, only one snackbar shows per click, for the first empty
                // field.
                if (name.isEmpty()) {
                    Snackbar.make(signupActivity.rl_signup_parent_layout, R.string.nameEmpty, Snackbar.LENGTH_LONG).show();
                } else {
                    if (TextUtils.isEmpty(email)) {
                        Snackbar.make(signupActivity.rl_signup_parent_layout, R.string.emailaddress, Snackbar.LENGTH_LONG).show();

                    } else if (TextUtils.isEmpty(password)) {
                        Snackbar.make(signupActivity.rl_signup_parent_layout, R.string.password, Snackbar.LENGTH_LONG).show();

                    } else {
                        signupActivity.pb_signup_progress.setVisibility(View.VISIBLE);
                        // Passing signupActivity scopes the listener to the activity, so it is
                        // removed if the activity stops before the task ends.
                        signupActivity.auth.createUserWithEmailAndPassword(email, password)
                                .addOnCompleteListener(signupActivity, new SignupAuthCompleteListener(this));
                    }
                }


            }
        } catch (Exception e) {
        }

    }
}
