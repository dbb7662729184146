/*
 * Applies one read of the update node to UpdateActivity's fields and views. Every child is
 * optional: an absent update_message leaves the text as it was, and with neither via nor
 * update_link, updateVia is not touched.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the update node into UpdateActivity: the message, how to update (via, or "link" when only
 * update_link is stored) and whether the update is forced.
 */
class UpdateDetailsListener implements ValueEventListener {
    final UpdateActivity activity;

    UpdateDetailsListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.child("update_message").exists()) {
            activity.update_message.setText(dataSnapshot.child("update_message").getValue().toString());
        }
        // via takes priority, so when both via and update_link exist, updateVia takes via's value.
        if (dataSnapshot.child("via").exists()) {
            activity.updateVia = dataSnapshot.child("via").getValue().toString();
        } else if (dataSnapshot.child("update_link").exists()) {
            activity.updateVia = "link";
        }
        // Without force_update, neither layout's visibility is changed here.
        if (dataSnapshot.child("force_update").exists()) {
            activity.force_update = dataSnapshot.child("force_update").getValue().toString();
            // Only the text TRUE, in any letter case, forces the update. For example, "True" shows
            // ll_withUpdate and hides ll_withCancelUpdate, while "false" or "yes" does the
            // reverse.
            boolean force = activity.force_update.equalsIgnoreCase("TRUE");
            activity.ll_withUpdate.setVisibility(force ? View.VISIBLE : View.GONE);
            activity.ll_withCancelUpdate.setVisibility(force ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
