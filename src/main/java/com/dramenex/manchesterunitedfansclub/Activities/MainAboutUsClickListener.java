/*
 * Main-screen navigation entry that logs an "NavAboutusbtn" analytics event and opens
 * MultiPurposeActivity with the about-us title as its TITLE extra, using the left_in/left_out
 * transition.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class MainAboutUsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainAboutUsClickListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavAboutusbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavAboutusbtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavAboutusbtn");
        activity.mFirebaseAnalytics.logEvent("NavAboutusbtn", activity.bundleInfo);

        Intent intent = new Intent(activity, MultiPurposeActivity.class);
        // MultiPurposeActivity is also opened by the history, owner and stadium entries; the TITLE
        // string is the only thing these listeners set differently on the intent.
        intent.putExtra("TITLE", activity.getResources().getString(R.string.about_us_title));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
