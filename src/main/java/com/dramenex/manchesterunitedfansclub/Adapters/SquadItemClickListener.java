/*
 * Opens PlayerProfileActivity for the tapped squad card, passing only the player's name under the
 * PLAYER_NAME extra.
 */
package com.dramenex.manchesterunitedfansclub.Adapters;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.dramenex.manchesterunitedfansclub.Activities.PlayerProfileActivity;
import com.dramenex.manchesterunitedfansclub.Model.SquadModel;

class SquadItemClickListener implements View.OnClickListener {
    final SquadAdapter adapter;
    final SquadModel model;

    SquadItemClickListener(SquadAdapter adapter, SquadModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * RequiresApi marks the method as needing API level 16 or higher, and lint checks callers
     * against that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.mContext, PlayerProfileActivity.class);
        intent.putExtra("PLAYER_NAME", model.getPlayerName());
        adapter.mContext.startActivity(intent);

    }
}
