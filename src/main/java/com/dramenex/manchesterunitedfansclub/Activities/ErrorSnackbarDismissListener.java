/*
 * Action-button handler for the error snackbar that MultiPurposeDataListener shows when its
 * database node is missing. That snackbar is made with LENGTH_INDEFINITE, so it stays on screen
 * until this click dismisses it.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class ErrorSnackbarDismissListener implements View.OnClickListener {
    ErrorSnackbarDismissListener(MultiPurposeDataListener dataListener, Snackbar snackbar) {
        this.dataListener = dataListener;
        this.snackbar = snackbar;
    }

    final MultiPurposeDataListener dataListener;
    final Snackbar snackbar;

    @Override
    public void onClick(View v) {
        this.snackbar.dismiss();
    }
}
