// Stands in for the Firebase Realtime Database's Transaction, in-memory.
package com.google.firebase.database;

public class Transaction {
    private Transaction() {
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final boolean success;
        final Object value;

        private Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(true, resultData.node);
    }
}
