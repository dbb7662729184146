// Stand-in for Firebase Auth's FirebaseUser: one in-memory account of the FirebaseAuth stand-in.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    String password;

    FirebaseUser(String uid, String email, String displayName, String password) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    // No account here carries a photo.
    public Uri getPhotoUrl() {
        return null;
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        Exception failure = credential.idToken != null || email == null || !email.equalsIgnoreCase(credential.email)
                ? new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to this user.")
                : FirebaseAuth.check(this, credential.password);
        return FirebaseAuth.later(null, failure);
    }

    /**
     * Never asks for a recent sign-in here, unlike Firebase, which can fail with
     * FirebaseAuthRecentLoginRequiredException.
     */
    public Task<Void> updatePassword(String password) {
        Exception weak = FirebaseAuth.weakPassword(password);
        if (weak == null) this.password = password;
        return FirebaseAuth.later(null, weak);
    }
}
