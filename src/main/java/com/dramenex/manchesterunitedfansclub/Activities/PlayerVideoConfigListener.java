/*
 * Reads the pre_video and mid_video settings from a database snapshot into two static string flags
 * on LiveEventsActivity; when either child is missing, its flag defaults to "true".
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class PlayerVideoConfigListener implements ValueEventListener {
  @Override
  public void onDataChange(DataSnapshot dataSnapshot) {
    if (dataSnapshot.child("pre_video").exists()) {
      // Stored as text via toString, so a stored boolean false becomes "false".
      LiveEventsActivity.interstitialEnabled = dataSnapshot.child("pre_video").getValue().toString();
    } else {
      LiveEventsActivity.interstitialEnabled = "true";
    }
    if (dataSnapshot.child("mid_video").exists()) {
      LiveEventsActivity.showAdsFlag = dataSnapshot.child("mid_video").getValue().toString();
    } else {
      LiveEventsActivity.showAdsFlag = "true";
    }
  }
  @Override
  public void onCancelled(DatabaseError databaseError) {
  }

}
