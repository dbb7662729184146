/*
 * Reacts to a Firebase Realtime Database read made for MainActivity. When the snapshot holds data,
 * it writes two flags: tokenExist as "false" in the activity's own sharedPreferences, and valueSet
 * as "true" in the RefreshTokenSet preferences. A snapshot with no data, or a cancelled read,
 * changes nothing.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MainActivityTokenListener implements ValueEventListener {
    final MainActivity activity;

    MainActivityTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if(dataSnapshot.exists()){

            SharedPreferences.Editor tokenEditor = activity.sharedPreferences.edit();
            // Both flags are stored as the strings "false" and "true", not as booleans, so readers
            // have to use getString; getBoolean on these keys would throw ClassCastException.
            tokenEditor.putString("tokenExist","false");
            tokenEditor.commit();
            // This re-points the activity's refreshTokenSetPrefs at "RefreshTokenSet", replacing
            // whatever it held before.
            activity.refreshTokenSetPrefs = activity.getApplicationContext().getSharedPreferences("RefreshTokenSet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = activity.refreshTokenSetPrefs.edit();
            editor.putString("valueSet","true");
            editor.commit();

        }

    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
