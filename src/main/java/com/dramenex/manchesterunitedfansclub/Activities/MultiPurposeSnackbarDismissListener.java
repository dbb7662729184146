/*
 * Action-button handler for a snackbar on the multipurpose screen. It closes only the instance
 * given to its constructor, so that must be the snackbar whose action it is set as.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class MultiPurposeSnackbarDismissListener implements View.OnClickListener {
    MultiPurposeSnackbarDismissListener(MultiPurposeActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    final MultiPurposeActivity activity;
    final Snackbar snackbar;

    @Override
    public void onClick(View v) {
        this.snackbar.dismiss();
    }
}
