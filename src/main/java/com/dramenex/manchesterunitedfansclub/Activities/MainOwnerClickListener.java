/*
 * Owner entry in the main navigation: logs "NavOwnerbtn" through the activity's shared analytics
 * bundle and starts MultiPurposeActivity with the owner title in its TITLE extra.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class MainOwnerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainOwnerClickListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {

        // bundleInfo belongs to MainActivity and is shared by every navigation listener, so each
        // click overwrites these three keys before logging.
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavOwnerbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavOwnerbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavOwnerbtn");
        activity.mFirebaseAnalytics.logEvent("NavOwnerbtn", activity.bundleInfo);

        Intent intent = new Intent(activity, MultiPurposeActivity.class);
        intent.putExtra("TITLE", activity.getResources().getString(R.string.owner_title));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
