// Stands in for the Firebase Realtime Database's Query, in-memory (children in key order).
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase db;
    final String path;

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(this, listener);
    }

    public void keepSynced(boolean keepSynced) {
        // Everything is held in memory already.
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }
}
