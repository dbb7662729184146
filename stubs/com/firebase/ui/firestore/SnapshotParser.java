// Stands in for FirebaseUI-firestore's SnapshotParser: turns a document into the model of a row.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DocumentSnapshot snapshot);
}
