// Stand-in for Firebase Auth's GoogleAuthProvider: wraps the id token from the Google Sign-In stand-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken, null, null);
    }
}
