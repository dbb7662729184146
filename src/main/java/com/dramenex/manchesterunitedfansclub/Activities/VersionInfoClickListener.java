/*
 * When the navigation version button is pressed, logs a "NavVersionbtn" analytics event through
 * MainActivity's shared bundle, then shows the installed version name in a snackbar.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class VersionInfoClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    VersionInfoClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.bundleInfo.putString("item_id", "NavVersionbtn");
        this.mainActivity.bundleInfo.putString("item_name", "NavVersionbtn");
        this.mainActivity.bundleInfo.putString("content_type", "NavVersionbtn");
        this.mainActivity.mFirebaseAnalytics.logEvent("NavVersionbtn", this.mainActivity.bundleInfo);
        try {
            // Looks up this app's own package with flags 0, since only versionName is read.
            String versionName = this.mainActivity.getPackageManager().getPackageInfo(this.mainActivity.getPackageName(), 0).versionName;
            Snackbar snackbar = Snackbar.make(this.mainActivity.myLayout, "Your application version is: " + versionName, Snackbar.LENGTH_SHORT);
            snackbar.show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Snackbar errorSnackbar = Snackbar.make(this.mainActivity.myLayout, "Error in app version", Snackbar.LENGTH_SHORT);
            errorSnackbar.show();
        }
    }
}
