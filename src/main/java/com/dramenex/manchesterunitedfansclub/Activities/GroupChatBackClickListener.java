/*
 * Forwards a click on the group chat's back view to the activity's onBackPressed and ignores any
 * exception it throws.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class GroupChatBackClickListener implements View.OnClickListener {
    final GroupChatActivity groupChatActivity;

    GroupChatBackClickListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.groupChatActivity.onBackPressed();
        } catch (Exception e) {
        }
    }
}
