/*
 * Acts as a snackbar's action: a click dismisses the snackbar passed in at construction, so the
 * bar closes when its button is pressed.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class ProfileEditSnackbarListener implements View.OnClickListener {
    final ProfileEditActivity profileEditActivity;
    final Snackbar snackbar;

    ProfileEditSnackbarListener(ProfileEditActivity profileEditActivity, Snackbar snackbar) {
        this.profileEditActivity = profileEditActivity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        this.snackbar.dismiss();
    }
}
