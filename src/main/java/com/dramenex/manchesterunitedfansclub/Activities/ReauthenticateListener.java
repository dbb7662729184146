/*
 * Second step of the password change: once re-authentication with the old password succeeds, it
 * sends the trimmed new password to updatePassword and hands that task to
 * ChangePasswordResultListener; otherwise it shows the wrong-password message.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dramenex.manchesterunitedfansclub.R;

class ReauthenticateListener implements OnCompleteListener<Void> {
    final ChangePasswordClickListener parent;

    ReauthenticateListener(ChangePasswordClickListener parent1) {
        parent = parent1;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            // The new password is read again from the field at this point, so any edit made while
            // re-authentication ran is what gets sent.
            parent.activity.user.updatePassword(parent.activity.et_new_password.getText().toString().trim()).addOnCompleteListener(new ChangePasswordResultListener(this));
        } else {
            // A wrong old password fails the re-authentication.
            Snackbar.make(parent.activity.ll_profile_edit_parent_layout, R.string.wrongPassword, BaseTransientBottomBar.LENGTH_LONG).show();
        }
    }
}
