package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class PlayerVideoConfigListener implements ValueEventListener {
  @Override
  public void onDataChange(DataSnapshot p1) {
    if (p1.a("pre_video").a()) {
      LiveEventsActivity.interstitialEnabled = p1.a("pre_video").f().toString();
    } else {
      LiveEventsActivity.interstitialEnabled = "true";
    }
    if (p1.a("mid_video").a()) {
      LiveEventsActivity.showAdsFlag = p1.a("mid_video").f().toString();
    } else {
      LiveEventsActivity.showAdsFlag = "true";
    }
  }
  @Override
  public void onCancelled(DatabaseError p1) {
  }

}
