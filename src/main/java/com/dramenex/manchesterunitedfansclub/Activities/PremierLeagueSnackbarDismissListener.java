/*
 * Dismisses a league-table snackbar when its action is tapped, closing the instance given at
 * construction.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class PremierLeagueSnackbarDismissListener implements View.OnClickListener {
    final PremierLeagueActivity premierLeagueActivity;
    final Snackbar snackbar;

    PremierLeagueSnackbarDismissListener(PremierLeagueActivity premierLeagueActivity, Snackbar snackbar) {
        this.premierLeagueActivity = premierLeagueActivity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        // Only this snackbar closes; the league table screen is not changed.
        snackbar.dismiss();
    }
}
