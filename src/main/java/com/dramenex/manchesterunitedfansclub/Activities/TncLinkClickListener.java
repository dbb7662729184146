/*
 * Opens the URL held in the tnc_link string resource through MyUtils.openCustomTab; any exception
 * raised while opening it is caught and dropped.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class TncLinkClickListener implements View.OnClickListener {
    final GoogleSignInActivity activity;

    TncLinkClickListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            MyUtils.openCustomTab(activity, activity.getResources().getString(R.string.tnc_link));
        } catch (Exception ignored) {

        }

    }
}
