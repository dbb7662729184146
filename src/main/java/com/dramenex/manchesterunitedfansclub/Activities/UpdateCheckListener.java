/*
 * Decides from a Realtime Database snapshot whether an update is offered: a "via" or "update_link"
 * child opens UpdateActivity as an optional update, and otherwise an up-to-date toast is shown.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.R;

class UpdateCheckListener implements ValueEventListener {
    final UpdateCheckClickListener clickListener;

    UpdateCheckListener(UpdateCheckClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // "via" is tested before "update_link", and both lead to the same non-forced update
        // screen.
        if (snapshot.child("via").exists()) {
            Intent intent = new Intent(this.clickListener.mainActivity, UpdateActivity.class);
            // FORCE_UPDATE is passed as the string "FALSE", not as a boolean.
            intent.putExtra("FORCE_UPDATE", "FALSE");
            this.clickListener.mainActivity.startActivity(intent);
        } else if (snapshot.child("update_link").exists()) {
            Intent intent = new Intent(this.clickListener.mainActivity, UpdateActivity.class);
            intent.putExtra("FORCE_UPDATE", "FALSE");
            this.clickListener.mainActivity.startActivity(intent);
        } else {
            Toast.makeText(this.clickListener.mainActivity, this.clickListener.mainActivity.getResources().getString(R.string.app_up_to_date), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A cancelled read shows nothing to the user.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
