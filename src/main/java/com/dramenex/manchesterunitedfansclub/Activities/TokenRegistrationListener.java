/*
 * Handles a database read and, only when the snapshot holds no data, stores this device's Firebase
 * instance ID token under activity.token in deviceTokenRef. It also marks valueSet as true in the
 * activity's shared preferences.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

class TokenRegistrationListener implements ValueEventListener {
    final MainActivity activity;

    TokenRegistrationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Store this device's token only when no entry is present yet
        if (!dataSnapshot.exists()) {
            activity.deviceTokenRef.child(activity.token).setValue(FirebaseInstanceId.getInstance().getToken());
            SharedPreferences.Editor editor = activity.sharedPreferences.edit();
            editor.putString("valueSet", "true");
            // commit writes the preference synchronously. A cancelled read reaches onCancelled,
            // which stores nothing.
            editor.commit();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
