/*
 * Runs the login button. It hides the keyboard and, with no network, shows an indefinite snackbar;
 * otherwise it logs an analytics event, checks that both fields are filled and starts a Firebase
 * email sign-in whose result LoginAuthCompleteListener handles. The progress bar shown here stays
 * up until that listener hides it.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginButtonClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // A failure to hide the keyboard is only printed, so the login attempt still goes on.
            MyUtils.hideSoftKeyboard(loginActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!MyUtils.isNetworkAvailable(loginActivity)) {
            try {
                // The message stays until OK dismisses it.
                Snackbar snackbar = Snackbar.make(loginActivity.rl_login_parent_layout, loginActivity.getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new LoginSnackbarDismissListener(this, snackbar));
                snackbar.show();
            } catch (Exception exception) {
            }
        } else {
            // The activity's shared bundleInfo is reused, so these three keys overwrite values
            // left there by other buttons' events.
            loginActivity.bundleInfo.putString("item_id", "Button Login");
            loginActivity.bundleInfo.putString("item_name", "Login");
            loginActivity.bundleInfo.putString("content_type", "Login Button Click");
            loginActivity.mFirebaseAnalytics.logEvent("LoginButton", loginActivity.bundleInfo);
            // Neither field is trimmed, so an email of " " passes the empty check and goes to
            // Firebase as is.
            String email = loginActivity.et_email.getText().toString();
            String pass = loginActivity.et_password.getText().toString();
            // Email is checked first, so with both fields empty only the email message appears.
            if (TextUtils.isEmpty(email)) {
                Snackbar.make(loginActivity.rl_login_parent_layout, R.string.emailaddress, Snackbar.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(pass)) {
                Snackbar.make(loginActivity.rl_login_parent_layout, R.string.password, Snackbar.LENGTH_LONG).show();
                return;
            }
            loginActivity.pb_login_progress.setVisibility(View.VISIBLE);
            try {
                // Passing the activity ties the completion listener to its lifecycle, so the
                // listener is removed when the activity stops.
                loginActivity.auth.signInWithEmailAndPassword(email, pass).addOnCompleteListener(loginActivity, new LoginAuthCompleteListener(this));
            } catch (Exception exception) {
            }
        }
    }
}
