/*
 * Counts one more event by running an atomic Firebase transaction on a counter node. doTransaction
 * adds one to the stored number, and onComplete ignores the outcome.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

class CounterTransactionHandler implements Transaction.Handler {
    final MainActivity activity;

    CounterTransactionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        // Start the counter at 1 when nothing is stored yet, else increment it
        if (mutableData.getValue() == null) {
            mutableData.setValue(1);
        } else {
            // Firebase returns stored whole numbers as Long, hence the cast; a stored 4 is written
            // back as 5.
            mutableData.setValue((long) mutableData.getValue() + 1);
        }
        // Firebase may call doTransaction again if the node changes meanwhile, so it works only
        // from mutableData.
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

    }
}
