// Stands in for FirebaseUI-firestore's ObservableSnapshotArray: the listened query's documents, in query order.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public class ObservableSnapshotArray<T> {
    final List<DocumentSnapshot> snapshots = new ArrayList<>();
    private final SnapshotParser<T> parser;

    ObservableSnapshotArray(SnapshotParser<T> parser) {
        this.parser = parser;
    }

    public DocumentSnapshot getSnapshot(int index) {
        return snapshots.get(index);
    }

    /**
     * Parses the document again on every call, where FirebaseUI caches each parsed document.
     */
    public T get(int index) {
        return parser.parseSnapshot(snapshots.get(index));
    }

    public int size() {
        return snapshots.size();
    }
}
