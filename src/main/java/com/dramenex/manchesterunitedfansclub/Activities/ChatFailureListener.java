/*
 * Reports a failed Play services task by showing a short fixed toast on the group chat screen. The
 * exception passed in is never read or shown.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class ChatFailureListener implements OnFailureListener {
    final GroupChatActivity groupChatActivity;

    ChatFailureListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Toast.makeText(groupChatActivity, "An Unexpected Error Occured", Toast.LENGTH_SHORT).show();
    }
}
