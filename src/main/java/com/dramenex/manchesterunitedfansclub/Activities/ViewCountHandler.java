/*
 * Increments a counter node through a database transaction. An empty node becomes 1 and an
 * existing value becomes that value plus one, so 41 becomes 42. The completion callback does
 * nothing.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

class ViewCountHandler implements Transaction.Handler {
    final NewsItemClickListener clickListener;

    ViewCountHandler(NewsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        // Start the count at one or increment the stored value
        if (currentData.getValue() == null) {
            currentData.setValue(1);
        } else {
            // The cast relies on the database client returning whole numbers as Long.
            currentData.setValue((Long) currentData.getValue() + 1);
        }
        return Transaction.success(currentData);
    }

    @Override
    public void onComplete(DatabaseError firebaseError, boolean committed, DataSnapshot currentData) {
    }
}
