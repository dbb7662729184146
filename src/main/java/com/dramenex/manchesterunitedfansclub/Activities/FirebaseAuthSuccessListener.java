package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Handles the sign-in result. Success stores the user id and e-mail and opens MainActivity. Failure shows a
 * snackbar. The loader is hidden in both cases.
 */
class FirebaseAuthSuccessListener implements OnCompleteListener<AuthResult> {
    final GoogleSignInActivity activity;

    FirebaseAuthSuccessListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {

        if (task.isSuccessful()) {

            FirebaseUser user = activity.firebaseAuth.getCurrentUser();

            SharedPreferences.Editor editor = activity.getSharedPreferences("MYDATA", Context.MODE_PRIVATE).edit();
            // USER_ID is committed synchronously, before MainActivity is started.
            editor.putString("USER_ID", user.getUid());
            editor.commit();
            // The other screens read the id and e-mail from USER_INFORMATION, as e-mail login stores them.
            activity.getApplicationContext().getSharedPreferences("USER_INFORMATION", Context.MODE_PRIVATE).edit()
                    .putString("user_id", user.getUid()).putString("user_email", user.getEmail()).commit();

            boolean isNewUser = task.getResult().getAdditionalUserInfo().isNewUser();
            System.out.println("User Logged in for first time flag is: " + isNewUser);
            // The profile map is written only when isNewUser is true. requireNonNull throws if the name
            // or email is null, and nothing here catches it.
            if (isNewUser) {
                Map<String, String> map = new HashMap<>();
                map.put("userid", user.getUid());
                map.put("name", Objects.requireNonNull(user.getDisplayName()));
                map.put("email", Objects.requireNonNull(user.getEmail()));
                activity.database.child(Config.UserProfileUrl).child(user.getUid()).setValue(map);

            }

            SharedPreferences sharedPrefs = activity.getSharedPreferences("MYDATA", Context.MODE_PRIVATE);
            // Both branches start MainActivity and finish this activity, so whether MYCLUB is
            // present does not change the outcome.
            if (sharedPrefs.contains("MYCLUB")) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }


        } else {

            Snackbar.make(activity.findViewById(R.id.rl_parent),activity.getResources().getString(R.string.auth_failed), Snackbar.LENGTH_SHORT).show();



        }
        // This runs after either branch.
        activity.hideLoader();
    }
}
