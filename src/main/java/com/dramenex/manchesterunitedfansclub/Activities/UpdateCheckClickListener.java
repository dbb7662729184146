/*
 * Checks for an app update from the main screen. With no internet it shows a toast. Otherwise it
 * reads the installed version code and listens to an "update" child stored under that version in
 * the Realtime Database, leaving the outcome to UpdateCheckListener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class UpdateCheckClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    UpdateCheckClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {

        if (!MyUtils.CheckInternet(mainActivity)) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.wifi_cellular_data), Toast.LENGTH_SHORT).show();
        } else {

            try {
                PackageInfo pInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                int versionCode = pInfo.versionCode;
                // The installed version code is used as a key in the path, so version 12 reads the
                // node 12/update.
                com.google.firebase.database.Query databaseReference = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(versionCode)).child("update");
                // keepSynced caches this node locally, and addValueEventListener fires again on
                // every later change, not just once.
                databaseReference.keepSynced(true);

                //Listener
                databaseReference.addValueEventListener(new UpdateCheckListener(this));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
