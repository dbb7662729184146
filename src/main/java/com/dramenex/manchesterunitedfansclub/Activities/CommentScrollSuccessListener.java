/*
 * When a task yielding a DocumentReference succeeds, this calls the comment screen's
 * scrollToPosition(); the returned reference itself is not read.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

class CommentScrollSuccessListener implements OnSuccessListener<DocumentReference> {
    final CommentActivity activity;

    CommentScrollSuccessListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DocumentReference result) {
        activity.scrollToPosition();
    }
}
