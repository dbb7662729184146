/*
 * Reads one Firebase value into the static LiveEventsActivity.fanVideosFlag string, as "true" or
 * "false", and then calls loadSportsList on every path. The list therefore loads only after the
 * flag is set, whatever the snapshot holds.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class LiveEventsStatusListener implements ValueEventListener
{
    final LiveEventsActivity liveEventsActivity;

    LiveEventsStatusListener(LiveEventsActivity liveEventsActivity)
    {
        this.liveEventsActivity = liveEventsActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node counts as false. An existing one counts as true only when its text equals
        // "true" ignoring case, so "TRUE" gives true while "1" or "yes" give false.
        if(dataSnapshot.exists()){
            if(dataSnapshot.getValue().toString().equalsIgnoreCase("true")){
                LiveEventsActivity.fanVideosFlag = "true";
                liveEventsActivity.loadSportsList();
            }else {
                LiveEventsActivity.fanVideosFlag = "false";
                liveEventsActivity.loadSportsList();
            }
        }else {
            LiveEventsActivity.fanVideosFlag = "false";
            liveEventsActivity.loadSportsList();
        }
    }

    @Override
    public void onCancelled(DatabaseError e) {

    }
}
