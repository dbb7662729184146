/*
 * Copies the rewarded-video settings from a database snapshot into fields of the main activity,
 * then hands control back to it. When the snapshot exists, each of the three children is read as a
 * string, with a fixed fallback when that child is absent, and then getRewardedAdsFunctionalityNow
 * is called. When the snapshot does not exist, the rewarded icon is hidden instead.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MainRewardedDataListener implements ValueEventListener {
    final MainActivity mainActivity;

    MainRewardedDataListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            if (snapshot.child("rewarded_video_ad_flag").exists()) {
                mainActivity.rewarded_video_flag = snapshot.child("rewarded_video_ad_flag").getValue().toString();
            } else {
                mainActivity.rewarded_video_flag = "false";
            }
            if (snapshot.child("rewarded_video_primary_text").exists()) {
                mainActivity.rewarded_video_primary_text = snapshot.child("rewarded_video_primary_text").getValue().toString();
            } else {
                mainActivity.rewarded_video_primary_text = "Abc";
            }
            if (snapshot.child("rewarded_video_secondry_text").exists()) {
                mainActivity.rewarded_video_secondry_text = snapshot.child("rewarded_video_secondry_text").getValue().toString();
            } else {
                mainActivity.rewarded_video_secondry_text = "Xyz";
            }
            // Runs only after all three fields are assigned, so the activity sees either the
            // database value or the fallback for each one.
            mainActivity.getRewardedAdsFunctionalityNow();
            return;
        }
        mainActivity.rl_rewarded_icon.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
