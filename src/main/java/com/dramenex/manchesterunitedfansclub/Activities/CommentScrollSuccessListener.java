package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Scrolls the comment list once the task succeeds; the result itself is not used.
 */
class CommentScrollSuccessListener implements OnSuccessListener<com.google.firebase.firestore.DocumentReference> {
    final CommentActivity activity;

    CommentScrollSuccessListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.google.firebase.firestore.DocumentReference result) {
        activity.scrollToPosition();
    }
}
