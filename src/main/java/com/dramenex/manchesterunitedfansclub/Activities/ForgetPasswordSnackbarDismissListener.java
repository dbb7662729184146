package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * OK action on the no-internet snackbar from ForgetPasswordResetClickListener; it only dismisses that
 * snackbar.
 */
class ForgetPasswordSnackbarDismissListener implements View.OnClickListener {
    final ForgetPasswordResetClickListener parent;
    final Snackbar snackbar;

    ForgetPasswordSnackbarDismissListener(ForgetPasswordResetClickListener parent1, Snackbar snackbar1) {
        parent = parent1;
        snackbar = snackbar1;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
