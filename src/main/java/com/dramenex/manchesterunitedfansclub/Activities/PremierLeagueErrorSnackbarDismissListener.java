/*
 * Action for an error snackbar on the league screen: clicking it dismisses the snackbar it was
 * built with.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class PremierLeagueErrorSnackbarDismissListener implements View.OnClickListener {
    final PremierLeagueActivity activity;
    final Snackbar snackbar;

    PremierLeagueErrorSnackbarDismissListener(PremierLeagueActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        // Only this snackbar is dismissed; nothing else on the activity changes.
        snackbar.dismiss();
    }
}
