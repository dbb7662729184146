// Stands in for Cloud Firestore's FirebaseFirestoreException (the in-memory store raises none).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
