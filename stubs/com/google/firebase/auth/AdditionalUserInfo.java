// Stand-in for Firebase Auth's AdditionalUserInfo: whether the sign-in made the account.
package com.google.firebase.auth;

public class AdditionalUserInfo {
    private final boolean isNewUser;

    AdditionalUserInfo(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public boolean isNewUser() {
        return isNewUser;
    }
}
