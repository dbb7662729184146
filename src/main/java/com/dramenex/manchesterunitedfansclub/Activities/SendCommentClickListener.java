/*
 * Sends a group chat message when its button is clicked. It checks connectivity and rejects blank
 * input, then passes the trimmed text, the stored user id and the click time to
 * GroupChatActivity.sendComment and clears the field.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class SendCommentClickListener implements View.OnClickListener {
    final GroupChatActivity groupChatActivity;

    SendCommentClickListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onClick(View view) {

        try {
            //TimeStamp (Current Time)
            Long mTimeStamp;
            // The time is taken at the click, before any checks, in milliseconds since the epoch.
            mTimeStamp = System.currentTimeMillis();

            //Shared Preference
            SharedPreferences pref = groupChatActivity.getSharedPreferences("USER_INFORMATION", Context.MODE_PRIVATE);
            // Network is checked first, then empty text: text of spaces alone counts as empty.
            if (!MyUtils.isNetworkAvailable(groupChatActivity)) {
                MyUtils.showSettingsAlert(groupChatActivity);
            } else if (groupChatActivity.et_comment.getText().toString().trim().equals("")) {
                groupChatActivity.et_comment.setError(groupChatActivity.getString(R.string.commentSubmit));
            } else {
                // The keyboard is hidden before sending, and the field is cleared only after
                // sendComment returns.
                MyUtils.hideSoftKeyboard(groupChatActivity);
                groupChatActivity.sendComment(groupChatActivity.et_comment.getText().toString().trim(),
                        pref.getString("user_id", ""),
                        mTimeStamp);
                groupChatActivity.et_comment.setText("");
            }

        } catch (Exception e) {
        }

    }
}
