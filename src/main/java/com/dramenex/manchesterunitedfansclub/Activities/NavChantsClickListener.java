/*
 * On a tap, logs a Firebase Analytics event named NavChantsbtn, then opens ChantsActivity with the
 * left_in and left_out animations.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.R;

class NavChantsClickListener implements View.OnClickListener {
    final MainActivity activity;

    NavChantsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // bundleInfo belongs to the activity and is shared, so these three keys overwrite whatever
        // an earlier event put there.
        activity.bundleInfo.putString("item_id", "NavChantsbtn");
        activity.bundleInfo.putString("item_name", "NavChantsbtn");
        activity.bundleInfo.putString("content_type", "NavChantsbtn");
        activity.mFirebaseAnalytics.logEvent("NavChantsbtn", activity.bundleInfo);
        Intent chantIntent = new Intent(activity, ChantsActivity.class);
        activity.startActivity(chantIntent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);


    }
}
