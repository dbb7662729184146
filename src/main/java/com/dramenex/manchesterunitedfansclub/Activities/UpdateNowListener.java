/*
 * Tries this package's market: URI first. When no app handles it, the listener falls back to the
 * web store page, and in both cases it then applies the forward slide transition.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dramenex.manchesterunitedfansclub.R;

/**
 * Update button of MainActivity's forced update dialog: opens the app's store page.
 */
class UpdateNowListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateNowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
        // Runs after either launch.
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
