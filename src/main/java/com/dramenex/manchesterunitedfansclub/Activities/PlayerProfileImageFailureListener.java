package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import b.a.a.d_2;
import b.a.a.i_2;

import com.google.android.gms.tasks.OnFailureListener;
import com.dramenex.manchesterunitedfansclub.R;

/**
 * Header fallback: when the image fetch fails, the bundled img_background drawable goes into
 * bgheader instead, and urll is left unchanged.
 */
class PlayerProfileImageFailureListener implements OnFailureListener {
    final PlayerProfileActivity playerProfileActivity;

    PlayerProfileImageFailureListener(PlayerProfileActivity playerProfileActivity) {
        this.playerProfileActivity = playerProfileActivity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        d_2 thumbnailRequest = i_2.b(playerProfileActivity.getApplicationContext())
                .a(R.drawable.img_background);
        thumbnailRequest.a_8(1000, 1000);
        thumbnailRequest.a(playerProfileActivity.bgheader);
    }
}
