package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class PlayerVideoConfigListener implements ValueEventListener {
  @Override
  public void onDataChange(DataSnapshot p1) {
    if (p1.child("pre_video").exists()) {
      LiveEventsActivity.interstitialEnabled = p1.child("pre_video").getValue().toString();
    } else {
      LiveEventsActivity.interstitialEnabled = "true";
    }
    if (p1.child("mid_video").exists()) {
      LiveEventsActivity.showAdsFlag = p1.child("mid_video").getValue().toString();
    } else {
      LiveEventsActivity.showAdsFlag = "true";
    }
  }
  @Override
  public void onCancelled(DatabaseError p1) {
  }

}
