/*
 * Finishes the password change. On success it clears and hides both password fields, brings back
 * the profile and reset-password controls, hides the change button and shows a confirmation; on
 * failure it shows the task's own error message.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dramenex.manchesterunitedfansclub.R;

class ChangePasswordResultListener implements OnCompleteListener<Void> {
    /**
     * The ReauthenticateListener that started updatePassword; parent.parent reaches the
     * ChangePasswordClickListener and through it the activity.
     */
    final ReauthenticateListener parent;

    ChangePasswordResultListener(ReauthenticateListener parent1) {
        parent = parent1;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            // Fields are emptied before being hidden, so reopening the password form starts blank.
            parent.parent.activity.et_new_password.setText("");
            parent.parent.activity.et_old_password.setText("");

            parent.parent.activity.et_old_password.setVisibility(View.GONE);
            parent.parent.activity.et_new_password.setVisibility(View.GONE);
            // These visibility settings undo exactly what ProfileEditResetPasswordClickListener
            // set when it opened the password form.
            parent.parent.activity.rl_edit_profile.setVisibility(View.VISIBLE);
            parent.parent.activity.btn_profile_reset_password.setVisibility(View.VISIBLE);
            parent.parent.activity.btn_change_password.setVisibility(View.GONE);
            Snackbar.make(parent.parent.activity.ll_profile_edit_parent_layout, R.string.passwordChanged, BaseTransientBottomBar.LENGTH_SHORT).show();
        } else {
            // In this branch the password fields stay visible and filled, and the reason the
            // update failed, such as a too weak new password, is shown.
            Snackbar.make(parent.parent.activity.ll_profile_edit_parent_layout, task.getException().getMessage(), BaseTransientBottomBar.LENGTH_LONG).show();
        }

    }
}
