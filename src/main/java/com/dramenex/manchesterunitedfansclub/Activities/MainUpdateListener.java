/*
 * Copies update settings from a Firebase snapshot into the update_via, update_link, update_force
 * and update_message fields of MainActivity, with a default for each missing child. It then calls
 * updateMyApplication when an update source is known. All four fields are written before that
 * call.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.R;

class MainUpdateListener implements ValueEventListener
{
    final MainActivity mainActivity;

    MainUpdateListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot)
    {
        // Only the presence of "via" is checked and its value is never read, so any stored value
        // becomes "playstore".
        if (dataSnapshot.child("via").exists())
        {
            mainActivity.update_via = "playstore";
        } else
        {
            mainActivity.update_via = "";
        }

        if (dataSnapshot.child("update_link").exists())
        {
            mainActivity.update_link = dataSnapshot.child("update_link").getValue().toString();
        } else
        {
            mainActivity.update_link = "";
        }

        if (dataSnapshot.child("force_update").exists())
        {
            // force_update is kept as a string; a missing child reads as the text "false".
            mainActivity.update_force = dataSnapshot.child("force_update").getValue().toString();
        } else
        {
            mainActivity.update_force = "false";
        }

        if (dataSnapshot.child("update_message").exists())
        {
            mainActivity.update_message = dataSnapshot.child("update_message").getValue().toString();
        } else
        {
            mainActivity.update_message = mainActivity.getResources().getString(R.string.update_found);
        }

        // The update runs unless both via and link are empty, so a snapshot with only update_link,
        // or only via, still triggers it.
        if (!(mainActivity.update_via.isEmpty() && mainActivity.update_link.isEmpty()))
        {
            mainActivity.updateMyApplication();
        }
    }

    @Override
    public void onCancelled(DatabaseError e)
    {

    }
}
