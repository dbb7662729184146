/*
 * Sets the league screen title from the snapshot's leagueCaption child, falling back to a fixed
 * "Premier League Table" when that child is absent.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.Objects;

class PremierLeagueTitleListener implements com.google.firebase.database.ValueEventListener {
    final PremierLeagueActivity activity;

    PremierLeagueTitleListener(PremierLeagueActivity premierLeagueActivity) {
        this.activity = premierLeagueActivity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.child("leagueCaption").exists()) {
            // exists() is true only for a non-null value, so requireNonNull does not throw here.
            activity.setTitle(Objects.requireNonNull(snapshot.child("leagueCaption").getValue()).toString());
        } else {
            activity.setTitle("Premier League Table");
        }
    }

    /**
     * A cancelled read leaves whatever title the screen already has.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
