/*
 * Handles MainActivity's navigation clear-cache button: it logs an analytics event through the
 * activity's shared bundle, calls MyUtils.deleteCache and confirms with a short snackbar.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class ClearCacheClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ClearCacheClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        String packageName = this.mainActivity.getPackageName();
        // The activity's single bundleInfo is reused, so these keys overwrite whatever an earlier
        // event left in it.
        this.mainActivity.bundleInfo.putString("item_id", "NavClearCachebtn");
        this.mainActivity.bundleInfo.putString("item_name", "NavClearCachebtn");
        this.mainActivity.bundleInfo.putString("content_type", "NavClearCachebtn");
        this.mainActivity.mFirebaseAnalytics.logEvent("NavClearCachebtn", this.mainActivity.bundleInfo);
        try {
            MyUtils.deleteCache(this.mainActivity);
            Snackbar snackbar = Snackbar.make(this.mainActivity.myLayout, "App cache cleared", Snackbar.LENGTH_SHORT);
            snackbar.show();
        } catch (Exception e) {
            // If clearing throws, the user is sent to the system app-details settings page for
            // this package, where storage can be cleared by hand.
            this.mainActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName)));
            this.mainActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }
}
