/*
 * Loads the player's image URI into the profile header with Glide at 500 by 500, cached on disk,
 * and keeps the URI as a string in the activity's urll field.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.tasks.OnSuccessListener;

class PlayerProfileImageSuccessListener implements OnSuccessListener<Uri> {
    final PlayerProfileActivity playerProfileActivity;

    PlayerProfileImageSuccessListener(PlayerProfileActivity playerProfileActivity) {
        this.playerProfileActivity = playerProfileActivity;
    }

    @Override
    public void onSuccess(Uri uri) {
        RequestBuilder<Drawable> imageRequest = Glide.with(playerProfileActivity.getApplicationContext())
                .load(uri);
        imageRequest.override(500, 500);
        // ALL caches both the downloaded original and the resized result on disk.
        imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        imageRequest.into(playerProfileActivity.bgheader);
        // Concatenating with "" turns the URI into its toString() form.
        playerProfileActivity.urll = "" + uri;
    }
}
