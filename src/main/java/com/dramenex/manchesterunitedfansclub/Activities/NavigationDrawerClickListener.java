/*
 * Logs a "NavigationDrawerOpen" analytics event and then opens the main screen's navigation drawer
 * when the tapped view is clicked.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

class NavigationDrawerClickListener implements android.view.View.OnClickListener {
  final MainActivity activity;

  NavigationDrawerClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    // The three keys are rewritten on the activity's shared bundle on every click, so each event
    // carries the same values; any exception skips the remaining steps silently.
    try{
activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavigationDrawer");
activity.bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavigationDrawer");
activity.bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavigationDrawer");
activity.mFirebaseAnalytics.logEvent("NavigationDrawerOpen", activity.bundleInfo);
    activity.myDrawer.openDrawer(activity.myNavBar);
    }catch(Exception e){}
  }
}
