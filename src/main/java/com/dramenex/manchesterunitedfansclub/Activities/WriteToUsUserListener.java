/*
 * Fills the WriteToUs form's email and name fields from a user node in the Realtime Database. It
 * reads the node's email and name children each time data is delivered.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class WriteToUsUserListener implements ValueEventListener {
    WriteToUsUserListener(WriteToUsActivity activity) {
        this.activity = activity;
    }

    final WriteToUsActivity activity;

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Each child value is cast to String, so the email and name must be stored as strings for
        // the cast to succeed.
        activity.userEmail.setText((String) dataSnapshot.child("email").getValue());
        activity.userName.setText((String) dataSnapshot.child("name").getValue());
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
