package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.tasks.OnSuccessListener;

class ChatSuccessListener implements OnSuccessListener<com.google.firebase.firestore.DocumentReference> {
    final GroupChatActivity groupChatActivity;

    ChatSuccessListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onSuccess(com.google.firebase.firestore.DocumentReference documentSnapshot) {
        // The snapshot is not read. Success only scrolls the chat.
        groupChatActivity.scrollToPosition();
    }
}
