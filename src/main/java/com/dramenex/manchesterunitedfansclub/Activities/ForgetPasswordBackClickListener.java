/*
 * Back button on the forgot-password screen: it records a "BackFromResetPass" analytics event
 * through the activity's shared bundle, then leaves the screen via onBackPressed.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

class ForgetPasswordBackClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordBackClickListener(ForgetPasswordActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Button Back");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "Back Button");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Back Button Click");
        activity.mFirebaseAnalytics.logEvent("BackFromResetPass", activity.bundleInfo);
        // Runs after logEvent, so the event is logged before the activity begins to close.
        activity.onBackPressed();
    }
}
