/*
 * Fills the player profile screen from one database snapshot. Seventeen text values are copied
 * straight into their views, and the loyalty and happiness indices are each shown by colouring one
 * of three High, Medium and Low badges. The progress bar is hidden at the end, or by onCancelled
 * if the read fails.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.dramenex.manchesterunitedfansclub.R;

class PlayerProfileDataListener implements com.google.firebase.database.ValueEventListener {
    final PlayerProfileActivity playerProfileActivity;

    PlayerProfileDataListener(PlayerProfileActivity playerProfileActivity) {
        this.playerProfileActivity = playerProfileActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Each value is cast to String, so a child missing from the snapshot gives null, while a
        // child stored as a number or other type throws ClassCastException and stops the method.
        String full_name = (String) snapshot.child("full_name").getValue();
        String pob = (String) snapshot.child("pob").getValue();
        String dob = (String) snapshot.child("dob").getValue();
        // Age and jersey number are read as strings too, so they must be stored as text, not
        // numbers, or the cast fails.
        String age = (String) snapshot.child("age").getValue();
        String height = (String) snapshot.child("height").getValue();
        String nationality = (String) snapshot.child("nationality").getValue();
        String position = (String) snapshot.child("position").getValue();
        String foot = (String) snapshot.child("foot").getValue();
        String playeragent = (String) snapshot.child("player_agent").getValue();
        String transfercost = (String) snapshot.child("transfer_cost").getValue();
        String wages = (String) snapshot.child("wages").getValue();
        String inTeamSince = (String) snapshot.child("in_team_since").getValue();
        String untill = (String) snapshot.child("contract_until").getValue();
        String option = (String) snapshot.child("contract_option").getValue();
        String jersey = (String) snapshot.child("jersey_no").getValue();
        String releasecause = (String) snapshot.child("release_clause").getValue();
        String closestSubstitute = (String) snapshot.child("closest_sub").getValue();
        String loyaltyIndex = (String) snapshot.child("loyalty_index").getValue();
        String happinessIndex = (String) snapshot.child("happiness_index").getValue();


        // Values are shown exactly as stored, with no formatting; a null from a missing child
        // leaves the view empty.
        playerProfileActivity.player_full_name.setText(full_name);
        playerProfileActivity.player_pob.setText(pob);
        playerProfileActivity.player_dob.setText(dob);
        playerProfileActivity.player_age.setText(age);
        playerProfileActivity.player_height.setText(height);
        playerProfileActivity.player_nationality.setText(nationality);
        playerProfileActivity.player_position.setText(position);
        playerProfileActivity.player_foot.setText(foot);
        playerProfileActivity.player_agent.setText(playeragent);
        playerProfileActivity.player_transferCost.setText(transfercost);
        playerProfileActivity.player_wages.setText(wages);
        playerProfileActivity.player_since.setText(inTeamSince);
        playerProfileActivity.player_contractUntil.setText(untill);
        playerProfileActivity.player_contractOption.setText(option);
        playerProfileActivity.player_jersyNo.setText(jersey);
        playerProfileActivity.player_releaseclause.setText(releasecause);
        playerProfileActivity.player_closestSubstitute.setText(closestSubstitute);
        // The literal is the receiver, so a null index is safe here and falls through to the else
        // branch; matching ignores case, so "HIGH" or "High" also colours the High badge.
        if ("high".equalsIgnoreCase(loyaltyIndex)) {
            // Only the matching badge gets a colour and white text; the other two are left
            // unchanged and stay visible.
            playerProfileActivity.player_loyalityIndexHigh.setBackgroundColor(playerProfileActivity.getResources().getColor(R.color.high));
            playerProfileActivity.player_loyalityIndexHigh.setTextColor(Color.WHITE);
        } else if ("medium".equalsIgnoreCase(loyaltyIndex)) {
            playerProfileActivity.player_loyalityIndexMed.setBackgroundColor(playerProfileActivity.getResources().getColor(R.color.medium));
            playerProfileActivity.player_loyalityIndexMed.setTextColor(Color.WHITE);
        } else if ("low".equalsIgnoreCase(loyaltyIndex)) {
            playerProfileActivity.player_loyalityIndexLow.setBackgroundColor(playerProfileActivity.getResources().getColor(R.color.low));
            playerProfileActivity.player_loyalityIndexLow.setTextColor(Color.WHITE);
        } else {
            // Any other value, e.g. "Unknown", appears as text in the High badge, and the Medium
            // and Low badges are hidden; a player without the index shows it empty.
            playerProfileActivity.player_loyalityIndexHigh.setText(loyaltyIndex);
            playerProfileActivity.player_loyalityIndexLow.setVisibility(View.GONE);
            playerProfileActivity.player_loyalityIndexMed.setVisibility(View.GONE);
        }
        // Happiness follows the same three-badge rules as loyalty, including the else branch that
        // writes the raw value into the High badge and hides the other two.
        if ("high".equalsIgnoreCase(happinessIndex)) {
            // Colours and hidden badges set by one call are not reset on the next, so a later
            // snapshot that moves from high to low leaves both badges coloured.
            playerProfileActivity.player_happinessIndexHigh.setBackgroundColor(playerProfileActivity.getResources().getColor(R.color.high));
            playerProfileActivity.player_happinessIndexHigh.setTextColor(Color.WHITE);
        } else if ("medium".equalsIgnoreCase(happinessIndex)) {
            playerProfileActivity.player_happinessIndexMed.setBackgroundColor(playerProfileActivity.getResources().getColor(R.color.medium));
            playerProfileActivity.player_happinessIndexMed.setTextColor(Color.WHITE);
        } else if ("low".equalsIgnoreCase(happinessIndex)) {
            playerProfileActivity.player_happinessIndexLow.setBackgroundColor(playerProfileActivity.getResources().getColor(R.color.low));
            playerProfileActivity.player_happinessIndexLow.setTextColor(Color.WHITE);
        } else {
            playerProfileActivity.player_happinessIndexHigh.setText(happinessIndex);
            playerProfileActivity.player_happinessIndexLow.setVisibility(View.GONE);
            playerProfileActivity.player_happinessIndexMed.setVisibility(View.GONE);
        }
        // The bar is hidden only after every view is set, so an exception above, such as a failed
        // cast, leaves it showing.
        playerProfileActivity.mProgressBar.setVisibility(View.GONE);
    }

    /**
     * A cancelled read stops the progress bar and tells the user; the fields stay as they are.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
        playerProfileActivity.mProgressBar.setVisibility(View.GONE);
        Toast.makeText(playerProfileActivity, R.string.somethingWentWrong, Toast.LENGTH_SHORT).show();

    }
}
