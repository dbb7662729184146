/*
 * Falls back to a bundled background drawable for the profile header when the player image request
 * fails, loaded through Glide at 1000 by 1000 pixels.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.google.android.gms.tasks.OnFailureListener;
import com.dramenex.manchesterunitedfansclub.R;

class PlayerProfileImageFailureListener implements OnFailureListener {
    final PlayerProfileActivity playerProfileActivity;

    PlayerProfileImageFailureListener(PlayerProfileActivity playerProfileActivity) {
        this.playerProfileActivity = playerProfileActivity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // The application context keeps this Glide load independent of the activity's lifecycle.
        RequestBuilder<Drawable> imageRequest = Glide.with(playerProfileActivity.getApplicationContext())
                .load(R.drawable.img_background);
        // This is twice the size the success path requests.
        imageRequest.override(1000, 1000);
        imageRequest.into(playerProfileActivity.bgheader);
    }
}
