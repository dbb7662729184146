package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class LiveEventsDataListener implements ValueEventListener {
  final LiveEventsActivity activity;

  LiveEventsDataListener(LiveEventsActivity p1) {
    activity = p1;
  }

  public void onCancelled(DatabaseError p1) {
  }
  @Override
  public void onDataChange(DataSnapshot p1) {
    if(p1.exists()){
      activity.videoNoteLayout.setVisibility(View.VISIBLE );
      activity.videoNoteView.setText(p1.getValue().toString());
    }else{
      activity.videoNoteLayout.setVisibility(View.GONE );
    }

  }
}
