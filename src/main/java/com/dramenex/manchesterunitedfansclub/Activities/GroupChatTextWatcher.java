/*
 * Keeps the group chat's comment box, counter and send control in step. On every edit it writes
 * the remaining count into the activity's shared commentCount field and label, and enables sending
 * only for non-blank text.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.dramenex.manchesterunitedfansclub.R;

class GroupChatTextWatcher implements TextWatcher {
    final GroupChatActivity groupChatActivity;

    GroupChatTextWatcher(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Remaining characters out of 500. For example, 12 typed characters show 488.
        groupChatActivity.commentCount = 500 - groupChatActivity.et_comment.getText().length();
        groupChatActivity.tv_comment_count.setText("" + groupChatActivity.commentCount);
        // Whitespace-only input counts as empty, so the send control turns unclickable and grey.
        if (!groupChatActivity.et_comment.getText().toString().trim().equals("")) {
            groupChatActivity.rl_send.setClickable(true);
            groupChatActivity.iv_comment_check.setImageResource(R.drawable.comment_white);
        } else {
            groupChatActivity.rl_send.setClickable(false);
            groupChatActivity.iv_comment_check.setImageResource(R.drawable.comment_grey);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
