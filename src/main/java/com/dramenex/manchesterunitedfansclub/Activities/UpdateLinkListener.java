/*
 * Takes the update_link child from a database snapshot and hands its text to the update screen's
 * downloadAPkAndInstall. When the child is missing, it shows a something-went-wrong toast and
 * leaves the screen.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.R;

class UpdateLinkListener implements ValueEventListener {
    final UpdateActivity activity;

    UpdateLinkListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("update_link").exists()) {
            // toString turns whatever value is stored into text before it is passed on.
            String urlToDownload = dataSnapshot.child("update_link").getValue().toString();
            activity.downloadAPkAndInstall(urlToDownload);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }

    /**
     * A cancelled read does nothing, so the screen stays open with no message.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
