/*
 * Click handler for the help screen's missing-content snackbar action. A click only dismisses the
 * snackbar it was built with, and the held activity is not used.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class ChildNotExistSnackbarListener implements View.OnClickListener {
    final HelpMeActivity activity;
    final Snackbar snackbar;

    ChildNotExistSnackbarListener(HelpMeActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
