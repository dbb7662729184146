package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class SnackbarDismissListener implements View.OnClickListener {
    final SendFeedbackClickListener sendListener;
    final Snackbar snackbar;

    SnackbarDismissListener(SendFeedbackClickListener sendListener, Snackbar snackbar) {
        this.sendListener = sendListener;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        this.snackbar.dismiss();
    }
}
