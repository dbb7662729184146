package com.dramenex.manchesterunitedfansclub.Activities;

import android.net.Uri;

import b.a.a.d.b.b_2;
import b.a.a.d_2;
import b.a.a.i_2;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Loads the fetched image into the header and keeps its text form in urll.
 */
class PlayerProfileImageSuccessListener implements OnSuccessListener<Uri> {
    final PlayerProfileActivity playerProfileActivity;

    PlayerProfileImageSuccessListener(PlayerProfileActivity playerProfileActivity) {
        this.playerProfileActivity = playerProfileActivity;
    }

    @Override
    public void onSuccess(Uri uri) {
        d_2 thumbnailRequest = i_2.b(playerProfileActivity.getApplicationContext())
                .a(uri);
        thumbnailRequest.a_8(500, 500);
        thumbnailRequest.a_6(b_2.ALL);
        thumbnailRequest.a(playerProfileActivity.bgheader);
        // String concatenation does not throw here; a null uri would be stored as the text "null".
        playerProfileActivity.urll = "" + uri;
    }
}
