/*
 * After a read of the profile node, either loads the news feed through the activity's
 * getNewsAndShowNews() or blocks the screen with a dialog whose only button opens Google sign-in
 * and closes MainActivity.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.dramenex.manchesterunitedfansclub.R;

/**
 * Gates the news feed: news loads only when the profile exists; otherwise a sign-in dialog
 * appears.
 */
class MainProfileCheckListener implements com.google.firebase.database.ValueEventListener {
    final MainActivity activity;

    MainProfileCheckListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            // Non-cancelable, so back or an outside tap cannot close it; Sign in is the only way
            // out.
            adb.setCancelable(false);
            adb.setTitle(activity.getString(R.string.profile_incomplete));
            adb.setMessage(activity.getString(R.string.profile_incomplete_msg));
            // The text box fills the dialog, but its content is not read here.
            final EditText input = new EditText(activity);
            input.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            adb.setView(input);
            adb.setPositiveButton("Sign in", new SignInRedirectDialogClickListener(this));
            adb.show();

        } else
            activity.getNewsAndShowNews();
    }

    /**
     * A failed read does nothing, so neither news nor the dialog appears.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
