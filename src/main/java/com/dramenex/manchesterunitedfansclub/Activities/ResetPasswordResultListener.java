/*
 * Reports the outcome of sendPasswordResetEmail on the forgot-password screen. Success clears and
 * unfocuses the email field, restores its hint and shows the instructions-sent message; failure
 * shows the regEmail message; both hide the progress bar.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dramenex.manchesterunitedfansclub.R;

/**
 * Completion of the request started by ForgetPasswordResetClickListener.
 */
class ResetPasswordResultListener implements OnCompleteListener<Void> {
    /**
     * Its activity field is the screen whose views are updated here.
     */
    final ForgetPasswordResetClickListener parent;

    ResetPasswordResultListener(ForgetPasswordResetClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            parent.activity.et_email.setText("");
            parent.activity.et_email.clearFocus();
            // The hint is set again after clearing, so the empty field shows the email hint.
            parent.activity.et_email.setHint(R.string.hint_email);
            Snackbar.make(parent.activity.rl_forget_password_parent_layout, R.string.sendinstruction, BaseTransientBottomBar.LENGTH_LONG).show();
        } else {

            Snackbar.make(parent.activity.rl_forget_password_parent_layout, R.string.regEmail, BaseTransientBottomBar.LENGTH_LONG).show();
        }

        // Hidden in both branches, pairing with the show in ForgetPasswordResetClickListener.
        parent.activity.pb_forget_password_progress.setVisibility(View.GONE);
    }
}
