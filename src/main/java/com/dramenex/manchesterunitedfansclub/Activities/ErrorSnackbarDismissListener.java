package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Action for the "child does not exist" snackbar raised by MultiPurposeDataListener; it only
 * dismisses that snackbar.
 */
class ErrorSnackbarDismissListener implements View.OnClickListener {
    ErrorSnackbarDismissListener(MultiPurposeDataListener activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    final MultiPurposeDataListener activity;
    final Snackbar snackbar;

    @Override
    public void onClick(View v) {
        this.snackbar.dismiss();
    }
}
