/*
 * Keeps the comment screen's remaining-character counter and send button in step with the comment
 * field, recomputing both on every text change. The before and after hooks do nothing.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.dramenex.manchesterunitedfansclub.R;

class CommentTextWatcher implements TextWatcher {
    final CommentActivity commentActivity;

    CommentTextWatcher(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The remaining count is 500 minus the current length, read from the field rather than
        // from s. For 20 typed characters the counter shows 480.
        commentActivity.commentCount = 500 - commentActivity.et_comment.getText().length();
        commentActivity.tv_comment_count.setText("" + commentActivity.commentCount);
        // Whitespace-only text counts as empty, so the send area stays unclickable with the grey
        // icon until a non-space character is typed.
        if (!commentActivity.et_comment.getText().toString().trim().equals("")) {
            commentActivity.rl_send.setClickable(true);
            commentActivity.iv_comment_check.setImageResource(R.drawable.comment_white);
        } else {
            commentActivity.rl_send.setClickable(false);
            commentActivity.iv_comment_check.setImageResource(R.drawable.comment_grey);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
