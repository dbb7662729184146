package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Fills one comment's author name; when dataSnapshot.exists() is false the text is set empty rather
 * than left as before.
 */
class CommentNameListener implements ValueEventListener {
    final CommentActivity.CommentViewHolder holder;
    final String documentId;

    CommentNameListener(CommentActivity.CommentViewHolder holder, String documentId) {
        this.holder = holder;
        this.documentId = documentId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A row recycled for another comment meanwhile gets its name from that comment's read.
        if (!documentId.equals(holder.view.getTag())) return;
        if (dataSnapshot.exists()) {
            holder.tv_comment_name.setText(dataSnapshot.getValue().toString());
        } else {
            holder.tv_comment_name.setText("");
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
