// Stand-in for Google Sign-In: the host app Google Play services is not here. The account picker's answer comes
// back as the activity result the host would give: plain extras EXTRA_ID_TOKEN "idToken", EXTRA_EMAIL "email",
// EXTRA_DISPLAY_NAME "displayName" for a picked account; with no id token the sign-in failed, with the status
// code in EXTRA_STATUS_CODE "statusCode" (int; e.g. 12500), else CommonStatusCodes.INTERNAL_ERROR (8).
// Each picked account is kept by its id token, where the Firebase Auth stand-in finds it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class GoogleSignIn {
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_STATUS_CODE = "statusCode";
    private static final Map<String, GoogleSignInAccount> accountsByIdToken = new HashMap<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    // A completed Task, as the real one: the caller reads its result at once.
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            int statusCode = data == null ? CommonStatusCodes.INTERNAL_ERROR
                    : data.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.INTERNAL_ERROR);
            return Tasks.forException(new ApiException(new Status(statusCode)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(idToken, data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME));
        accountsByIdToken.put(idToken, account);
        return Tasks.forResult(account);
    }

    // Stand-in only: the id token check that Google's servers would do for Firebase Auth.
    public static synchronized GoogleSignInAccount accountForIdToken(String idToken) {
        return accountsByIdToken.get(idToken);
    }
}
