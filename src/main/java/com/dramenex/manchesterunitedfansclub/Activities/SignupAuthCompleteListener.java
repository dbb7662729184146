/*
 * Finishes account creation once Firebase Auth reports back. On failure it hides the progress bar
 * and shows an auth-failed snackbar. On success it stores the new user's id and email in the
 * USER_INFORMATION preferences, writes name, email and id under the user profile node, then opens
 * MainActivity and closes the signup screen. All the state it touches lives on SignupActivity,
 * reached through the SignupClickListener that created this listener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.AndroidCrashModel;
import com.dramenex.manchesterunitedfansclub.R;

class SignupAuthCompleteListener implements OnCompleteListener<AuthResult> {
    final SignupClickListener signupClickListener;

    SignupAuthCompleteListener(SignupClickListener signupClickListener) {
        this.signupClickListener = signupClickListener;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        // Hidden first so that it is off on the failure path. The success path shows it again
        // while saving.
        signupClickListener.signupActivity.pb_signup_progress.setVisibility(View.GONE);

        if (!task.isSuccessful()) {

            task.getException();
            // The same auth_failed snackbar is shown whatever the cause of the failure.
            Snackbar.make(signupClickListener.signupActivity.rl_signup_parent_layout, R.string.auth_failed, Snackbar.LENGTH_SHORT).show();
        } else {
            signupClickListener.signupActivity.pb_signup_progress.setVisibility(View.VISIBLE);
            //Stored Login Data
            //Registration code
            signupClickListener.signupActivity.user_id = signupClickListener.signupActivity.auth.getCurrentUser().getUid();
            signupClickListener.signupActivity.user_email = signupClickListener.signupActivity.auth.getCurrentUser().getEmail();
            // The name comes from the form field, since only the id and email are read from the
            // Auth user.
            signupClickListener.signupActivity.user_name = signupClickListener.signupActivity.et_name.getText().toString().trim();
            signupClickListener.signupActivity.user_information = signupClickListener.signupActivity.getApplicationContext().getSharedPreferences("USER_INFORMATION", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = signupClickListener.signupActivity.user_information.edit();
            editor.putString("user_id", signupClickListener.signupActivity.user_id);
            editor.putString("user_email", signupClickListener.signupActivity.user_email);
            // commit writes synchronously, so the id is on disk before MainActivity starts.
            editor.commit();
            try {
                // If MyUtils.getDatabase throws, a crash record is pushed under
                // Config.userCrashesAndroid with device info, user id, email, exception text and a
                // timestamp. Signup then continues as normal.
                MyUtils.getDatabase();
            } catch (Exception e) {
                signupClickListener.signupActivity.ref_crashes = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child(Config.userCrashesAndroid);

                // A null id or email is stored as the text "null" so that the crash record still
                // has a value.
                if (signupClickListener.signupActivity.user_id == null) {
                    signupClickListener.signupActivity.user_id = "null";
                } else {
                    signupClickListener.signupActivity.user_id = FirebaseAuth.getInstance().getCurrentUser().getUid();
                }

                if (signupClickListener.signupActivity.user_email == null) {
                    signupClickListener.signupActivity.user_email = "null";
                } else {
                    signupClickListener.signupActivity.user_email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                }

                // The timestamp is in whole seconds: 12,345,678 ms becomes "12345".
                Long tsLong = System.currentTimeMillis()/1000;
                String timestamp = tsLong.toString();
                String deviceInfo = MyUtils.getDeviceInfo(signupClickListener.signupActivity);
                String ex = String.valueOf(e);

                AndroidCrashModel andCrash = new AndroidCrashModel(deviceInfo, signupClickListener.signupActivity.user_id, signupClickListener.signupActivity.user_email, ex, timestamp);
                // push() makes a new unique child for each record, so earlier crash records are
                // kept.
                signupClickListener.signupActivity.ref_crashes.push().setValue(andCrash);
            }

            signupClickListener.signupActivity.ref_userProfile = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child(Config.UserProfileUrl);
            // Three separate setValue calls write name, email and userid as individual children
            // under the user's id.
            signupClickListener.signupActivity.ref_userProfile.child(signupClickListener.signupActivity.user_id).child("name").setValue(signupClickListener.signupActivity.user_name);
            signupClickListener.signupActivity.ref_userProfile.child(signupClickListener.signupActivity.user_id).child("email").setValue(signupClickListener.signupActivity.user_email);
            signupClickListener.signupActivity.ref_userProfile.child(signupClickListener.signupActivity.user_id).child("userid").setValue(signupClickListener.signupActivity.user_id);

            Toast.makeText(signupClickListener.signupActivity, R.string.signUpMessage, Toast.LENGTH_SHORT).show();
            // MainActivity is started before finish, and the progress bar is hidden last, on the
            // finishing screen.
            signupClickListener.signupActivity.startActivity(new Intent(signupClickListener.signupActivity, MainActivity.class));
            signupClickListener.signupActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            signupClickListener.signupActivity.finish();
            signupClickListener.signupActivity.pb_signup_progress.setVisibility(View.GONE);

        }
    }
}
