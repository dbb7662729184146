/*
 * Closes the chants error snackbar when its action is tapped, dismissing the snackbar instance
 * passed in at construction.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class ChantsErrorSnackbarDismissListener implements View.OnClickListener {
    final ChantsActivity chantsActivity;
    final Snackbar snackbar;

    ChantsErrorSnackbarDismissListener(ChantsActivity chantsActivity, Snackbar snackbar) {
        this.chantsActivity = chantsActivity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        // Dismissing closes only this snackbar; the chants screen itself is left as it is.
        snackbar.dismiss();
    }
}
