/*
 * Transaction handler that adds one to a counter node in the Realtime Database, here the video
 * read count. The database may call doTransaction more than once, passing the current value again,
 * until the write commits.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

class ViewCountTransactionHandler implements Transaction.Handler {
    ViewCountTransactionHandler(VideoLinkSuccessListener videoLinkSuccessListener) {
        this.owner = videoLinkSuccessListener;
    }

    final VideoLinkSuccessListener owner;

    @NonNull
    @Override
    public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
        // An absent node starts at 1. An existing value is read as a Long and incremented, so 41
        // becomes 42.
        if (mutableData.getValue() == null) {
            mutableData.setValue(1);
        } else {
            Long newValue = (Long) mutableData.getValue() + 1;
            mutableData.setValue(newValue);
        }
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

    }
}
