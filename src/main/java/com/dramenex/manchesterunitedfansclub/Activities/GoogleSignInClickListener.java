/*
 * Calls signIn on the owning GoogleSignInActivity when MyUtils reports a network; otherwise it
 * shows MyUtils' settings alert and no sign-in is started.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;

class GoogleSignInClickListener implements View.OnClickListener {
    final GoogleSignInActivity activity;

    GoogleSignInClickListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (MyUtils.isNetworkAvailable(activity)) {
            activity.signIn();
        } else {
            MyUtils.showSettingsAlert(activity);
        }

    }
}
