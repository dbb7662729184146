// Stand-in for Firebase Auth's AuthResult: what a sign-in of the FirebaseAuth stand-in hands back.
package com.google.firebase.auth;

public class AuthResult {
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(AdditionalUserInfo additionalUserInfo) {
        this.additionalUserInfo = additionalUserInfo;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
