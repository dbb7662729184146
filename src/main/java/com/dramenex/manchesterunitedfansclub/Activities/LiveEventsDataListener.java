/*
 * Shows or hides the live events screen's video note from a Realtime Database value: when the
 * watched node exists, its value becomes the note text and the note layout is shown; otherwise the
 * layout is hidden.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class LiveEventsDataListener implements ValueEventListener {
  final LiveEventsActivity activity;

  LiveEventsDataListener(LiveEventsActivity activity) {
    this.activity = activity;
  }

  public void onCancelled(DatabaseError databaseError) {
  }
  @Override
  public void onDataChange(DataSnapshot dataSnapshot) {
    if(dataSnapshot.exists()){
      activity.videoNoteLayout.setVisibility(View.VISIBLE );
      // getValue() may be any stored type, so toString() turns it into the note text, for example
      // the number 5 becomes "5".
      activity.videoNoteView.setText(dataSnapshot.getValue().toString());
    }else{
      activity.videoNoteLayout.setVisibility(View.GONE );
    }

  }
}
