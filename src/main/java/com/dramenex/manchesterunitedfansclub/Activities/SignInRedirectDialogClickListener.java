/*
 * Handles the dialog button from MainProfileCheckListener: it opens GoogleSignInActivity through
 * that listener's activity and finishes MainActivity.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class SignInRedirectDialogClickListener implements DialogInterface.OnClickListener {
    final MainProfileCheckListener parentListener;

    SignInRedirectDialogClickListener(MainProfileCheckListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.activity.startActivity(new Intent(parentListener.activity, GoogleSignInActivity.class));
        // Finishing means back from the sign-in screen does not return to the blocked main screen.
        parentListener.activity.finish();
    }
}
