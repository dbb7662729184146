// Stand-in for Firebase Auth's AuthCredential: a Google id token, or an email and password.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;
    final String email;
    final String password;

    AuthCredential(String idToken, String email, String password) {
        this.idToken = idToken;
        this.email = email;
        this.password = password;
    }
}
