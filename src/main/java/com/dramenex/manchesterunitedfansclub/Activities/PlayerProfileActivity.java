/*
 * Shows one player's profile screen. The player name from the launching intent selects a Realtime
 * Database node under RedGlory/player_profile and a Storage image path, and listeners fill the
 * screen as results arrive. onCreate styles the status bar, binds views in init, loads the banner
 * ad, then registers listeners for the image URL and the profile data; onDestroy detaches the data
 * listener. Each setup step sits in its own try block that discards exceptions, so a failure in
 * one step does not stop the later ones. The player name and database reference are static, shared
 * by every instance.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dramenex.manchesterunitedfansclub.R;

import de.hdodenhof.circleimageview.CircleImageView;

@Keep
public class PlayerProfileActivity extends AppCompatActivity {

    private TextView player_title_name;
    TextView player_full_name, player_dob, player_pob, player_age, player_height, player_nationality;
    TextView player_position, player_foot, player_agent, player_transferCost, player_wages;
    TextView player_since, player_contractUntil, player_contractOption, player_jersyNo, player_releaseclause;
    TextView player_loyalityIndexHigh, player_loyalityIndexMed, player_loyalityIndexLow;
    TextView player_happinessIndexHigh, player_happinessIndexMed, player_happinessIndexLow;
    TextView player_closestSubstitute;
    ProgressBar pb_progressBar;
    private RelativeLayout rl_back;
    /**
     * Root Storage reference; the player image path is resolved against it in onCreate.
     */
    private StorageReference mStorage;
    String urll;
    /**
     * Bound to the same view as pb_progressBar, since init looks both up by R.id.pb_progressBar.
     */
    ProgressBar mProgressBar;
    CircleImageView bgheader;
    FirebaseDatabase myDatabase;
    /**
     * Static, so each new profile screen overwrites the name seen by every other instance and by
     * anything else reading it.
     */
    public static String player_name;
    /**
     * Static reference to the current player's node; set in onCreate and used again in onDestroy
     * to detach the listener.
     */
    static DatabaseReference myRef;
    /** Listens to this player's node until the screen is destroyed. */
    ValueEventListener profileListener;


    /**
     * Binds every view field; because one try covers all lookups, an exception stops the remaining
     * bindings and leaves later fields null. The progress bar is made visible as the last step.
     */
    private void init() {
        try {
            bgheader = findViewById(R.id.bgheader);
            pb_progressBar = findViewById(R.id.pb_progressBar);
            rl_back =  findViewById(R.id.rl_back);
            player_title_name = findViewById(R.id.title_text);
            player_full_name = findViewById(R.id.player_full_name);
            player_dob = findViewById(R.id.player_dob);
            player_pob = findViewById(R.id.player_birthPlace);
            player_age = findViewById(R.id.player_age);
            player_height = findViewById(R.id.player_height);
            player_nationality = findViewById(R.id.player_nationality);
            player_position = findViewById(R.id.player_position);
            player_foot = findViewById(R.id.player_foot);
            player_agent = findViewById(R.id.player_agent);
            player_transferCost = findViewById(R.id.player_transferCost);
            player_wages = findViewById(R.id.player_wages);
            player_since = findViewById(R.id.player_since);
            player_contractUntil = findViewById(R.id.player_contractUntil);
            player_contractOption = findViewById(R.id.player_contractOption);
            player_jersyNo = findViewById(R.id.player_jersyNo);
            player_releaseclause = findViewById(R.id.player_releaseclause);
            player_loyalityIndexHigh = findViewById(R.id.player_loyalityIndexHigh);
            player_loyalityIndexMed = findViewById(R.id.player_loyalityIndexMed);
            player_loyalityIndexLow = findViewById(R.id.player_loyalityIndexLow);
            player_happinessIndexHigh = findViewById(R.id.player_happinessIndexHigh);
            player_happinessIndexMed = findViewById(R.id.player_happinessIndexMed);
            player_happinessIndexLow = findViewById(R.id.player_happinessIndexLow);
            player_closestSubstitute = findViewById(R.id.player_closestSubstitute);
            mProgressBar = findViewById(R.id.pb_progressBar);
            mProgressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }//init end method

    /**
     * Initialises the ads SDK with the app ID, requests a banner for the profile ad view, then
     * attaches PlayerProfileAdListener with that view.
     */
    private void showAds() {
        try {
            String admobAppId = getResources().getString(R.string.admob_app_ID);
            MobileAds.initialize(getApplicationContext(), admobAppId);
            AdView adView = findViewById(R.id.ad_view_player_profile_activity);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new PlayerProfileAdListener(this, adView));
        } catch (Exception e) {

        }
    }//show ads end method

    /**
     * Runs the default back handling, then plays the right-slide exit animation.
     */
    public void onBackPressed() {
        super.onBackPressed();
        try {
            overridePendingTransition(R.anim.right_in, R.anim.right_out);//Right OUT
            finish();
        } catch (Exception e) {

        }
    }//onBackPressed end method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);//Left IN
        setContentView(R.layout.activity_player_profile);
        try {
            // setStatusBarColor exists only from API 21; translucent status must be cleared and
            // system bar backgrounds enabled for the colour to show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = getWindow(); // in Activity's onCreate() for instance
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception e) {

        }
        // init must run before the name is read, because the title view it binds is set right
        // after.
        init();
        showAds();
        try {
            Intent myIntent = getIntent(); // get the Intent
            // The name keys both the database node and the image file below, so this read must
            // come before those steps.
            player_name = myIntent.getStringExtra("PLAYER_NAME"); // read the player name
            player_title_name.setText(player_name);
        } catch (Exception e) {

        }
        try {
            myDatabase = FirebaseDatabase.getInstance();
            // Path is RedGlory/player_profile/<name>; keepSynced keeps a local copy of this node
            // up to date for offline reads.
            myRef = myDatabase.getReference().child("RedGlory").child("player_profile").child(player_name);
            myRef.keepSynced(true);
        } catch (Exception e) {

        }
        try {
            mStorage = FirebaseStorage.getInstance().getReference();
            // getDownloadUrl resolves asynchronously; exactly one of the two listeners below
            // receives the outcome.
            Task<Uri> finalImageUrl = mStorage.child("ManUnited/player_profile/" + player_name + ".jpg").getDownloadUrl();
            // listener for a successfully fetched image URL
            finalImageUrl.addOnSuccessListener(new PlayerProfileImageSuccessListener(this));
            // listener for a failed fetch
            finalImageUrl.addOnFailureListener(new PlayerProfileImageFailureListener(this));
        } catch (Exception e) {

        }
        rl_back.setOnClickListener(new PlayerProfileBackClickListener(this));
        try {
            // addValueEventListener returns the listener it was given, kept so onDestroy can
            // remove it; if myRef is null the exception is swallowed and profileListener stays
            // null.
            profileListener = myRef.addValueEventListener(new PlayerProfileDataListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where registration in onCreate failed.
        if (profileListener != null) myRef.removeEventListener(profileListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The left-slide entry animation is requested again each time the screen resumes.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);//Left IN
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Same entry animation request as in onCreate and onResume.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);//Left IN
        } catch (Exception e) {
        }
    }
}//end of class
