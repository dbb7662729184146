/*
 * Dismisses the snackbar it was built with when that snackbar's action is tapped. The two
 * constructors differ only in which click listener they record, leaving the other null. onClick
 * acts on the snackbar alone, so either constructor gives the same behaviour.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The snackbar it dismisses is shown with LENGTH_INDEFINITE, so it never times out on its own.
 */
class SnackbarDismissListener implements View.OnClickListener {
    final SendFeedbackClickListener sendListener;
    final SubmitDetailsClickListener submitListener;
    final Snackbar snackbar;

    SnackbarDismissListener(SendFeedbackClickListener sendListener, Snackbar snackbar) {
        this.sendListener = sendListener;
        this.submitListener = null;
        this.snackbar = snackbar;
    }

    SnackbarDismissListener(SubmitDetailsClickListener submitListener, Snackbar snackbar) {
        this.sendListener = null;
        this.submitListener = submitListener;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        this.snackbar.dismiss();
    }
}
