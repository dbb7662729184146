/*
 * Starts loading the current squad. On each snapshot it clears the activity's three lists and
 * shows the progress view. For every child it records the player name and asks getPlayerData to
 * fetch that player's profile, passing along the total child count.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;

class SquadDataListener implements ValueEventListener {
    final CurrentSquadActivity activity;

    SquadDataListener(CurrentSquadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        activity.squadList.clear();
        activity.player_list.clear();
        activity.final_list.clear();
        // count is the squad size, passed to every profile request along with the player's name.
        final long count = dataSnapshot.getChildrenCount();
        activity.pdialog.setVisibility(View.VISIBLE);

        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            String key = ds.getKey();

            String playerName = dataSnapshot.child(key).getValue().toString();
            activity.player_list.add(playerName);

            // profileRef is overwritten on each pass; each call gets its own reference as an
            // argument.
            activity.profileRef = FirebaseDatabase.getInstance().getReference().child(Config.playerProfileUrl).child(playerName);
            activity.getPlayerData(activity.profileRef, count, playerName);

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
