package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Second step of the password change: passes the trimmed new password on and chains
 * ChangePasswordResultListener.
 */
class ReauthenticateListener implements OnCompleteListener<Void> {
    final ChangePasswordClickListener parent;

    ReauthenticateListener(ChangePasswordClickListener parent1) {
        parent = parent1;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.e()) {
            parent.activity.user.b(parent.activity.et_new_password.getText().toString().trim()).addOnCompleteListener(new ChangePasswordResultListener(this));
        } else {
            // No message is shown to the user from this branch.
            task.a();
        }
    }
}
