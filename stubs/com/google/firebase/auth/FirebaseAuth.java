// Stand-in for Firebase Auth: no auth server here, so the accounts live in memory, one set per process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Any email string is accepted, including a malformed one; Firebase Auth fails that case with
     * ERROR_INVALID_EMAIL as a FirebaseAuthInvalidCredentialsException.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(key(email)))
            return later(null, new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        Exception weak = weakPassword(password);
        return weak != null ? later(null, weak) : later(signIn(newUser(email, null, password), true), null);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = accounts.get(key(email));
        Exception failure = check(user, password);
        return later(failure == null ? signIn(user, false) : null, failure);
    }

    // A Google credential names the account that the sign-in stand-in handed out for its id token.
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null) return signInWithEmailAndPassword(credential.email, credential.password);
        GoogleSignInAccount account = GoogleSignIn.accountForIdToken(credential.idToken);
        if (account == null)
            return later(null, new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
        FirebaseUser user = accounts.get(key(account.getEmail()));
        boolean isNew = user == null;
        if (isNew) user = newUser(account.getEmail(), account.getDisplayName(), null);
        return later(signIn(user, isNew), null);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        // Only checks that the account exists: no email goes out and no password changes.
        return later(null, accounts.containsKey(key(email)) ? null
                : new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
    }

    public void signOut() {
        currentUser = null;
    }

    static Exception check(FirebaseUser user, String password) {
        if (user == null)
            return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        if (user.password == null || !user.password.equals(password))
            return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        return null;
    }

    // The service refuses a password of fewer than six characters.
    static Exception weakPassword(String password) {
        if (password != null && password.length() >= 6) return null;
        return new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
    }

    // The result is handed over on the main looper, never inside the call.
    static <T> Task<T> later(T result, Exception failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) source.setException(failure);
            else source.setResult(result);
        });
        return source.getTask();
    }

    private AuthResult signIn(FirebaseUser user, boolean isNew) {
        // The current user changes at once, inside the sign-in call, so getCurrentUser already
        // returns it before the returned task completes. In Firebase Auth it changes only when the
        // sign-in task succeeds.
        currentUser = user;
        return new AuthResult(new AdditionalUserInfo(isNew));
    }

    private FirebaseUser newUser(String email, String displayName, String password) {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        FirebaseUser user = new FirebaseUser(uid.toString(), email, displayName, password);
        accounts.put(key(email), user);
        return user;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }
}
