// Stand-in for Firebase Storage's StorageException: here only for a file that is not in the bucket folder.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    StorageException(String message) {
        super(message);
    }
}
