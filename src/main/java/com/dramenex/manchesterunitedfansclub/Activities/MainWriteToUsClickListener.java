/*
 * Write-to-us entry on the main screen: records a "NavWritetousbtn" analytics event, then starts
 * WriteToUsActivity with the left_in/left_out transition.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class MainWriteToUsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainWriteToUsClickListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavWritetousbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavWritetousbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavWritetousbtn");
        activity.mFirebaseAnalytics.logEvent("NavWritetousbtn", activity.bundleInfo);

        // A dedicated activity is started here rather than MultiPurposeActivity, so no TITLE extra
        // is set.
        activity.startActivity(new Intent(activity, WriteToUsActivity.class));
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
