package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.tasks.e_2;

class ChatSuccessListener implements e_2<com.google.firebase.firestore.j> {
    final GroupChatActivity groupChatActivity;

    ChatSuccessListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onSuccess(com.google.firebase.firestore.j documentSnapshot) {
        // The snapshot is not read. Success only scrolls the chat.
        groupChatActivity.scrollToPosition();
    }
}
