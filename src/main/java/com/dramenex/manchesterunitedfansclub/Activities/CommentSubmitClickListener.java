/*
 * Handles the comment submit button in a fixed order: network check first, then a rejection of
 * blank text, and only then the trimmed text, stored user id and click time go to the activity's
 * sendComment before the box is cleared. Any exception in this chain is dropped.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class CommentSubmitClickListener implements View.OnClickListener {
    final CommentActivity commentActivity;

    CommentSubmitClickListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The time is taken at the click, before any check, so it marks when the user pressed
            // send.
            Long commentTime = System.currentTimeMillis();
            SharedPreferences preferences = commentActivity.getSharedPreferences("USER_INFORMATION", Context.MODE_PRIVATE);
            if (!MyUtils.isNetworkAvailable(commentActivity)) {
                MyUtils.showSettingsAlert(commentActivity);
            } else if (commentActivity.et_comment.getText().toString().trim().equals("")) {
                commentActivity.et_comment.setError(commentActivity.getString(R.string.commentSubmit));
            } else {
                MyUtils.hideSoftKeyboard(commentActivity);
                commentActivity.sendComment(commentActivity.et_comment.getText().toString().trim(), preferences.getString("user_id", ""), commentTime);
                commentActivity.et_comment.setText("");
            }
        } catch (Exception e) {
        }
    }
}
