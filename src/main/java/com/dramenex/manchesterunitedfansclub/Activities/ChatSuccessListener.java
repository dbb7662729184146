/*
 * Runs when a task that yields a DocumentReference succeeds and asks the group chat screen to
 * scroll. It keeps the activity so the callback can reach it after the write finishes.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

class ChatSuccessListener implements OnSuccessListener<DocumentReference> {
    final GroupChatActivity groupChatActivity;

    ChatSuccessListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onSuccess(DocumentReference documentReference) {
        // The reference is not read. Success only scrolls the chat.
        groupChatActivity.scrollToPosition();
    }
}
