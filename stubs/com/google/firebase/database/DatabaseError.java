// Stands in for the Firebase Realtime Database's DatabaseError, in-memory (only a failing transaction makes one).
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
