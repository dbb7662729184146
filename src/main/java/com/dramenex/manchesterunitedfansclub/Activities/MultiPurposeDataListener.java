/*
 * Turns a single Realtime Database value into the body text of the multipurpose screen.
 * onDataChange takes the snapshot's string when the activity's title matches one of five page
 * titles, wraps it in a new TextView added to ll_main_layout, and hides the progress bar. If the
 * node is missing, it shows an indefinite snackbar with an OK action instead. The empty TextView
 * is still added and the spinner is still hidden in that case.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.R;

class MultiPurposeDataListener implements ValueEventListener {
    MultiPurposeDataListener(MultiPurposeActivity activity) {
        this.activity = activity;
    }

    final MultiPurposeActivity activity;

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Starts empty, so the TextView gets blank text when the node is missing or when the title
        // matches none of the five pages.
        String data = "";
        if (!dataSnapshot.exists()) {
            Snackbar snackbar = Snackbar.make(activity.rl_parent_layout, activity.getResources().getString(R.string.childNotExist),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new ErrorSnackbarDismissListener(this, snackbar));
            snackbar.show();
        } else if (activity.title.equals(activity.getResources().getString(R.string.stadium_title))) {
            // Each matching title casts the snapshot's value to String, so the node must hold a
            // plain string or the cast throws ClassCastException.
            data = (String) dataSnapshot.getValue();
        } else if (activity.title.equals(activity.getResources().getString(R.string.owner_title))) {
            data = (String) dataSnapshot.getValue();
        } else if (activity.title.equals(activity.getResources().getString(R.string.historyTitle))) {
            data = (String) dataSnapshot.getValue();
        } else if (activity.title.equals(activity.getResources().getString(R.string.privacy_policy_title))) {
            data = (String) dataSnapshot.getValue();
        } else if (activity.title.equals(activity.getResources().getString(R.string.about_us_title))) {
            data = (String) dataSnapshot.getValue();
        }
        // Runs after every branch. Each call adds one more TextView below any earlier ones instead
        // of replacing them.
        TextView textView = new TextView(activity);
        textView.setTextColor(activity.getResources().getColor(R.color.black));
        textView.setLineSpacing(0, 1.2f);
        textView.setText(data);
        activity.ll_main_layout.addView(textView);
        activity.pb_multipurpose_progress.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
