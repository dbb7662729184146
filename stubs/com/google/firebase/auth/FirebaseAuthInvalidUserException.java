// Stand-in for Firebase Auth's FirebaseAuthInvalidUserException: no account for the address, or a credential of another user.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
