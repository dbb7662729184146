// Stands in for the Firebase Realtime Database's Transaction, in-memory.
package com.google.firebase.database;

/**
 * Lacks Firebase's Transaction.abort(); success is the only result.
 */
public class Transaction {
    private Transaction() {
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final Object value;

        private Result(Object value) {
            this.value = value;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData.node);
    }
}
