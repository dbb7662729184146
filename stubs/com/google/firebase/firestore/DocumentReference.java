// Stands in for Cloud Firestore's DocumentReference, in-memory.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = FirebaseFirestore.checkPath(path, 0);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.read(this));
    }

    /** Replaces the document with the data (a map or a model object). */
    public Task<Void> set(Object data) {
        db.write(path, data);
        return Tasks.forResult(null);
    }
}
