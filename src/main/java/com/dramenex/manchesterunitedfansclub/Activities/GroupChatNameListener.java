/*
 * Fills a chat row's name label from one Realtime Database read. The result is applied only if the
 * holder's view tag still equals the id this listener was built with, so the tag must be set to
 * that id when the row is bound.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class GroupChatNameListener implements ValueEventListener {
    final GroupChatActivity.CommentViewHolder viewHolder;
    final String id;

    GroupChatNameListener(GroupChatActivity.CommentViewHolder viewHolder, String id) {
        this.viewHolder = viewHolder;
        this.id = id;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A row recycled for another message meanwhile gets its name from that message's read.
        if (!id.equals(viewHolder.view.getTag())) return;
        // A missing node clears the label, so a reused row does not keep the previous sender's
        // name.
        if (dataSnapshot.exists()) viewHolder.tv_comment_name.setText(dataSnapshot.getValue().toString());
        else
            viewHolder.tv_comment_name.setText("");
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
