/*
 * Profile-editing entry on the main screen: it logs "NavProfileEditingbtn" through the shared
 * analytics bundle, then opens ProfileEditActivity, the screen driven by the profile and password
 * listeners in this package.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class MainProfileEditClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainProfileEditClickListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavProfileEditingbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavProfileEditingbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavProfileEditingbtn");
        activity.mFirebaseAnalytics.logEvent("NavProfileEditingbtn", activity.bundleInfo);

        // No extras are put on this intent, unlike the MultiPurposeActivity entries.
        activity.startActivity(new Intent(activity, ProfileEditActivity.class));
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
