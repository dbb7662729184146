/*
 * Finishes an email-and-password sign-in started by LoginButtonClickListener, reaching the login
 * screen through that listener's loginActivity field. On success with a signed-in user, it stores
 * the uid and email in the "USER_INFORMATION" preferences, opens MainActivity with a slide
 * animation and closes the login screen; on failure it shows a snackbar.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.dramenex.manchesterunitedfansclub.R;

class LoginAuthCompleteListener implements OnCompleteListener<AuthResult> {
    final LoginButtonClickListener loginClickListener;

    LoginAuthCompleteListener(LoginButtonClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        // The progress bar shown before sign-in began is hidden first, so it disappears whether
        // the task succeeded or failed.
        loginClickListener.loginActivity.pb_login_progress.setVisibility(View.GONE);
        if (!task.isSuccessful()) {
            // A wrong password or a failed connection leaves the user on this screen with a message.
            Snackbar.make(loginClickListener.loginActivity.rl_login_parent_layout, R.string.auth_failed, Snackbar.LENGTH_SHORT).show();
        } else {
            // If getCurrentUser() is null, nothing else happens and the login screen stays open.
            if (loginClickListener.loginActivity.auth.getCurrentUser() != null) {
                loginClickListener.loginActivity.user_id = loginClickListener.loginActivity.auth.getCurrentUser().getUid();
                loginClickListener.loginActivity.user_email = loginClickListener.loginActivity.auth.getCurrentUser().getEmail();
                // These are the same preferences the comment screen reads "user_id" from when it
                // submits a comment.
                loginClickListener.loginActivity.user_information = loginClickListener.loginActivity.getApplicationContext().getSharedPreferences("USER_INFORMATION", loginClickListener.loginActivity.MODE_PRIVATE);
                SharedPreferences.Editor preferenceEditor = loginClickListener.loginActivity.user_information.edit();
                preferenceEditor.putString("user_id", loginClickListener.loginActivity.user_id);
                preferenceEditor.putString("user_email", loginClickListener.loginActivity.user_email);
                // commit() writes synchronously, so both values are stored before MainActivity
                // starts.
                preferenceEditor.commit();
                loginClickListener.loginActivity.startActivity(new Intent(loginClickListener.loginActivity, MainActivity.class));
                loginClickListener.loginActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                // Finishing removes the login screen from the back stack, so back from
                // MainActivity does not return here.
                loginClickListener.loginActivity.finish();
            }
        }
    }
}
