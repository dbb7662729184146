/*
 * Opens the current squad screen from the main screen with the left-slide transition. No extras
 * are passed, and CurrentSquadActivity reads the squad from the database itself.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.R;

class SquadOpenClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    SquadOpenClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        //Squad Click Listener
        Intent squad_intent = new Intent(mainActivity, CurrentSquadActivity.class);
        mainActivity.startActivity(squad_intent);
        mainActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);


    }
}
