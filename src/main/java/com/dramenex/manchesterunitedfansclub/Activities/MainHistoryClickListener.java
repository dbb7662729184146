/*
 * Main-screen history entry: it logs "NavHistorybtn" as the event name and under all three
 * analytics keys, then opens MultiPurposeActivity titled with the history string.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class MainHistoryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHistoryClickListener(MainActivity activity1) {
        activity = activity1;


    }

    @Override
    public void onClick(View view) {

        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavHistorybtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavHistorybtn");
        activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavHistorybtn");
        activity.mFirebaseAnalytics.logEvent("NavHistorybtn", activity.bundleInfo);

        Intent intent = new Intent(activity, MultiPurposeActivity.class);
        // TITLE carries the resolved string, not its resource id.
        intent.putExtra("TITLE", activity.getResources().getString(R.string.historyTitle));
        activity.startActivity(intent);
        // Must come right after startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
