/*
 * Click handler for a snackbar's action button. It dismisses the exact snackbar passed to its
 * constructor, so the caller must pass the same instance it sets the action on.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class ChantsSnackbarDismissListener implements View.OnClickListener {
    ChantsSnackbarDismissListener(ChantsActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    final ChantsActivity activity;
    final Snackbar snackbar;

    @Override
    public void onClick(View v) {
        this.snackbar.dismiss();
    }
}
