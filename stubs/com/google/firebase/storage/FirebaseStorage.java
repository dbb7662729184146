// Stand-in for Firebase Storage: no storage server here; the bucket is a folder on this machine, the one named
// by the system property "firebase.storage.dir", else <java.io.tmpdir>/firebase-storage (see StorageReference).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
