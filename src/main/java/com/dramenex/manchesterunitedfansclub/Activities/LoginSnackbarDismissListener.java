/*
 * Dismisses the login screen's indefinite no-network snackbar when its OK action is tapped; the
 * action is attached by LoginButtonClickListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class LoginSnackbarDismissListener implements View.OnClickListener {
    final LoginButtonClickListener loginClickListener;
    final Snackbar snackbar;

    LoginSnackbarDismissListener(LoginButtonClickListener loginClickListener, Snackbar snackbar) {
        this.loginClickListener = loginClickListener;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
