// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent is the request that the host app Google
// Play services (not here) would answer; see GoogleSignIn for the answer's extras.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName());
    }

    // A completed Task: its listeners still run later, on the main looper.
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
