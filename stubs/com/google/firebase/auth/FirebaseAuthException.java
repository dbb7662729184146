// Stand-in for Firebase Auth's FirebaseAuthException: a refused auth request.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
    }
}
