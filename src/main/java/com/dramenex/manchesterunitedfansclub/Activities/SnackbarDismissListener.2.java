package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

/**
 * The snackbar it dismisses is shown with LENGTH_INDEFINITE, so it never times out on its own.
 */
class SnackbarDismissListener implements View.OnClickListener {
    final SubmitDetailsClickListener submitListener;
    final com.google.android.material.snackbar.Snackbar snackbar;

    SnackbarDismissListener(SubmitDetailsClickListener submitListener, com.google.android.material.snackbar.Snackbar snackbar) {
        this.submitListener = submitListener;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {

        snackbar.dismiss();

    }
}
