/*
 * Opens PremierLeagueActivity from the main screen with the left_in/left_out transition; unlike
 * the other navigation entries here it logs no analytics event.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.R;

class MainPremierLeagueClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPremierLeagueClickListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PremierLeagueActivity.class));
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
