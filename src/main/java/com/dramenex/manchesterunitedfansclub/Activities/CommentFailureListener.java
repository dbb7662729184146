/*
 * Reports any failed comment task with a short generic toast; the exception's message is not
 * shown, so the user sees the same text for every cause.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class CommentFailureListener implements OnFailureListener {
    final CommentActivity activity;

    CommentFailureListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Toast.makeText(activity, "An Unexpected Error Occured", Toast.LENGTH_SHORT).show();
    }
}
