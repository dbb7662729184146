/*
 * Handles the Privacy Policy button in the main screen's navigation. It logs an analytics event
 * through MainActivity's shared bundle, overwriting the same three keys other listeners set, then
 * opens MultiPurposeActivity.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PrivacyPolicyClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        //Analytics
        mainActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavPrivacyPolicybtn");
        mainActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavPrivacyPolicybtn");
        mainActivity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavPrivacyPolicybtn");
        mainActivity.mFirebaseAnalytics.logEvent("NavPrivacyPolicybtn", mainActivity.bundleInfo);
        Intent i = new Intent(mainActivity, MultiPurposeActivity.class);
        // Only the TITLE extra is sent with the intent.
        i.putExtra("TITLE", "Privacy Policy");
        mainActivity.startActivity(i);
        // The left-slide transition is applied right after startActivity so that it covers this
        // launch.
        mainActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

    }
}
