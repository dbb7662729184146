/*
 * OK action for the signup screen's no-internet snackbar. Tapping it dismisses the snackbar it was
 * built with, which otherwise stays up indefinitely.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class SnackbarDismissClickListener implements View.OnClickListener {
    final SignupClickListener signupClickListener;
    final Snackbar snackbar;

    SnackbarDismissClickListener(SignupClickListener signupClickListener, Snackbar snackbar) {
        this.signupClickListener = signupClickListener;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
