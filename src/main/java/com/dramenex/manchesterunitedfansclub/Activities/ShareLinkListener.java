/*
 * Reacts to a Firebase Realtime Database read: when the snapshot has a share_link child, it stores
 * that value on the MainActivity and opens a share chooser. Otherwise it stores the bundled
 * shareLink resource and only shows it in a toast.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.R;

class ShareLinkListener implements ValueEventListener {

    final MainActivity activity;

    ShareLinkListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {

            if (dataSnapshot.child("share_link").exists()) {

                // The link is kept on the activity before the intent is built, so the activity
                // holds the last value read.
                activity.share_link = dataSnapshot.child("share_link").getValue().toString();
                Intent shareLinkintent = new Intent();
                shareLinkintent.setAction(Intent.ACTION_SEND);
                // Shared text is the shareSubject string, a space, then the link.
                shareLinkintent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.shareSubject) + " " + Uri.parse(activity.share_link));
                shareLinkintent.setType("text/plain");

                activity.startActivity(Intent.createChooser(shareLinkintent, "Send via"));

            } else {

                // Fall back to the bundled share link
                activity.share_link = activity.getResources().getString(R.string.shareLink);
                Toast.makeText(activity, activity.share_link, Toast.LENGTH_SHORT).show();
            }

        } else {

            // The same fallback applies when the snapshot itself is missing.
            activity.share_link = activity.getResources().getString(R.string.shareLink);
            Toast.makeText(activity, activity.share_link, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * On cancellation, share_link stays unchanged and nothing is shown.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
