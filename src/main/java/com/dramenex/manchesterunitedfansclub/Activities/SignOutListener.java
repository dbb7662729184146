/*
 * Handles the sign-out confirmation: it logs a Signout event through MainActivity's shared bundle
 * and analytics instance, closes the dialog, calls signOut and finishes the activity, whichever
 * button was reported.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

class SignOutListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SignOutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These three params overwrite values left in the shared bundle by earlier events before
        // it is logged.
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Signout");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "Signout confirm");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "confirm Signout");
        activity.mFirebaseAnalytics.logEvent("Signout", activity.bundleInfo);
        dialog.dismiss();
        activity.signOut();
        activity.finish();
    }
}
