/*
 * Checks the profile edit form before submitting. An empty name sets an inline error. A missing
 * network shows an indefinite snackbar with an OK action. Otherwise it logs an analytics event and
 * calls ProfileEditActivity.dataSetUp.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class SubmitDetailsClickListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    SubmitDetailsClickListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown during the checks or the submit is caught and dropped, so the click
        // then has no visible effect.
        try {
            // Only an exactly empty string fails here; a name made only of spaces passes, because
            // the text is not trimmed.
            if (activity.et_user_name.getText().toString().equals("")) {

                activity.et_user_name.setError("Required Field");

            } else {

                if (!MyUtils.isNetworkAvailable(activity)){

                    // LENGTH_INDEFINITE keeps the message on screen until its OK action is used or
                    // another snackbar replaces it.
                    Snackbar snackbar=Snackbar.make(activity.ll_profile_edit_parent_layout,
                            activity.getResources().getString(R.string.no_internet_available_message),Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("OK", new SnackbarDismissListener(this,snackbar));
                    snackbar.show();

                } else {

                    activity.bundleInfo.putString("item_id","Button SubmitEdittedDetails" );
                    activity.bundleInfo.putString("item_name", "EdittedDetailsSubmit");
                    activity.bundleInfo.putString("content_type", "EdittedDetailsSubmit Button Click");
                    activity.mFirebaseAnalytics.logEvent("EditDetailsSubmitButton", activity.bundleInfo);
                    activity.dataSetUp();

                }

            }
        } catch (Exception ignored) {

        }

    }
}
