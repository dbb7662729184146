/*
 * Sends the profile screen's back arrow to the activity's own back handling; unlike the comment
 * screen, exceptions are not caught here.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class PlayerProfileBackClickListener implements View.OnClickListener {
    final PlayerProfileActivity playerProfileActivity;

    PlayerProfileBackClickListener(PlayerProfileActivity playerProfileActivity) {
        this.playerProfileActivity = playerProfileActivity;
    }

    @Override
    public void onClick(View v) {
        playerProfileActivity.onBackPressed();
    }
}
