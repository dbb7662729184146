/*
 * Handles the Help button in the main screen's navigation. It fills MainActivity's shared
 * analytics bundle with one label for item id, name and content type, logs it, then opens
 * HelpMeActivity with the left-slide animation.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dramenex.manchesterunitedfansclub.R;

class HelpClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HelpClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        //Analytics
        mainActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavHelpbtn");
        mainActivity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavHelpbtn");
        mainActivity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavHelpbtn");
        // The bundle is shared with other MainActivity listeners, so these three keys overwrite
        // whatever a previous click left there.
        mainActivity.mFirebaseAnalytics.logEvent("NavHelpbtn", mainActivity.bundleInfo);
        mainActivity.startActivity(new Intent(mainActivity, HelpMeActivity.class));
        mainActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
