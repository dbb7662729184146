/*
 * Stadium entry in the main navigation: logs "NavStadiumbtn" and opens MultiPurposeActivity with
 * the stadium title as TITLE, using the same transition as the other entries.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class MainStadiumClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainStadiumClickListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavStadiumbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavStadiumbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavStadiumbtn");
        activity.mFirebaseAnalytics.logEvent("NavStadiumbtn", activity.bundleInfo);

        Intent intent = new Intent(activity, MultiPurposeActivity.class);
        // getResources().getString resolves the title in the device's current locale before it is
        // put on the intent.
        intent.putExtra("TITLE", activity.getResources().getString(R.string.stadium_title));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
