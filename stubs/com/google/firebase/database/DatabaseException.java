// Stands in for the Firebase Realtime Database's DatabaseException, in-memory.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
