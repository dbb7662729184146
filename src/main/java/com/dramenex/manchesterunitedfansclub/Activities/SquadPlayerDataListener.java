/*
 * Reads one player's profile node and passes display values on to the squad screen. A missing
 * position or jersey becomes "?", as does a jersey that is not an integer. The player's picture
 * reference is stored on the activity before setDataBase receives name, position, jersey and squad
 * count.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;

/**
 * Turns one player's profile snapshot into position and jersey text, then hands them with playerName
 * and count to setDataBase.
 */
class SquadPlayerDataListener implements ValueEventListener {
    final String playerName;
    final CurrentSquadActivity activity;
    /**
     * Total squad size from SquadDataListener, passed unchanged to setDataBase.
     */
    final long count;

    SquadPlayerDataListener(CurrentSquadActivity activity, String playerName, long count) {
        this.activity = activity;
        this.playerName = playerName;
        this.count = count;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        String playerPosition = "?";
        if (dataSnapshot.child("position").exists()) {
            playerPosition = dataSnapshot.child("position").getValue().toString();
        }

        String jersey = "?";
        if (dataSnapshot.child("jersey_no").exists()) {
            int jerseyNumber;
            String jersey_no = dataSnapshot.child("jersey_no").getValue().toString();
            try {
                // Parsing and printing back normalises the text: "07" becomes "7", while "10a"
                // fails and stays "?".
                jerseyNumber = Integer.parseInt(jersey_no);
                jersey = String.valueOf(jerseyNumber);
            } catch (Exception ignored) {
                jersey = "?";
            }
        }

        // The picture path is Config.playerPicUrl + playerName + ".jpg". It is set on the activity
        // before setDataBase runs.
        activity.mStorageRef = FirebaseStorage.getInstance().getReference().child(Config.playerPicUrl + playerName + ".jpg");
        activity.setDataBase(playerName, playerPosition, jersey, count);
    }

    /**
     * A cancelled read leaves this player without a setDataBase call.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
