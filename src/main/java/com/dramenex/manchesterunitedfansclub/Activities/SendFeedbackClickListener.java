/*
 * Handles the feedback form's send button. It checks connectivity, then checks the input, then
 * builds a FeedbackModel from the form fields plus the device details and time stored on the
 * activity, and writes it under the activity's query reference.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.FeedbackModel;
import com.dramenex.manchesterunitedfansclub.R;

class SendFeedbackClickListener implements View.OnClickListener {

    final WriteToUsActivity writeToUsActivity;

    SendFeedbackClickListener(WriteToUsActivity writeToUsActivity) {
        this.writeToUsActivity = writeToUsActivity;
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked first, so an offline user gets the snackbar even when the query
        // is empty.
        if (!MyUtils.isNetworkAvailable(writeToUsActivity)) {
            final Snackbar snackbar = Snackbar.make(writeToUsActivity.rl_snackbar, writeToUsActivity.getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new SnackbarDismissListener(this, snackbar));
            snackbar.show();
        } else if (writeToUsActivity.userQuery.getText().toString().trim().equals("")) {
            writeToUsActivity.userQuery.setError("Mandatory field");
        } else {
            writeToUsActivity.showDialog();
            FeedbackModel model = new FeedbackModel(writeToUsActivity.userEmail.getText().toString(), writeToUsActivity.userQuery.getText().toString(), writeToUsActivity.userName.getText().toString(), writeToUsActivity.devicedetail, writeToUsActivity.dateTime);
            // push() creates a child with a generated key, so each send adds a new record rather
            // than overwriting an earlier one.
            writeToUsActivity.myRef.push().setValue(model);
            // Only the query is cleared; the name and email stay filled for another message.
            writeToUsActivity.userQuery.setText("");
            Snackbar.make(writeToUsActivity.rl_snackbar, R.string.query, Snackbar.LENGTH_LONG).show();
            writeToUsActivity.hideDialog();
        }
    }
}
