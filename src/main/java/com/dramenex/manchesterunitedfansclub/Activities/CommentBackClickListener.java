/*
 * Sends the comment screen's back arrow to the activity's own back handling, so both paths behave
 * the same.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
    final CommentActivity commentActivity;

    CommentBackClickListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown during back handling is discarded.
        try {
            commentActivity.onBackPressed();
        } catch (Exception e) {
        }
    }
}
