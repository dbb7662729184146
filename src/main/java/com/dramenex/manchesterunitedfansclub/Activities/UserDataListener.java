/*
 * Fills ProfileEditActivity's name and e-mail views once the profile snapshot arrives. The name
 * comes from the snapshot's name child and the e-mail from the activity's user_email field.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class UserDataListener implements ValueEventListener {
    final ProfileEditActivity activity;

    UserDataListener(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.exists()) {

            // If the name child is missing, getValue returns null and the toString call throws.
            activity.tv_user_name.setText(dataSnapshot.child("name").getValue().toString());
            activity.tv_user_email.setText(activity.user_email);
            activity.user_current_name = activity.tv_user_name.getText().toString();


        }


    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
