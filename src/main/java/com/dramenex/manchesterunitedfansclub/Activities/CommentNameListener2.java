package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Fills one comment's author name; when dataSnapshot.exists() is false the text is set empty rather
 * than left as before.
 */
class CommentNameListener2 implements com.google.firebase.database.ValueEventListener {
    final CommentActivity.CommentViewHolder holder;

    CommentNameListener2(CommentActivity.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            String s = dataSnapshot.getValue().toString();
            holder.tv_comment_name.setText(s);
        } else {
            holder.tv_comment_name.setText("");
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
