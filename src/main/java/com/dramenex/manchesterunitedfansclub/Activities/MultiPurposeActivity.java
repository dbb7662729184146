/*
 * Shows one static text page. onCreate reads the TITLE extra and uses it both as the action bar
 * title and as the child key of a one-time Realtime Database read, which MultiPurposeDataListener
 * handles; it also loads a banner ad. Each of the three stages sits in its own try block, so an
 * exception in one does not stop the next.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

/**
 * Text page (about us, stadium, owner, history, privacy policy) named by the TITLE extra; its text
 * is the Config.staticTextURl/<title> node.
 */
@Keep
public class MultiPurposeActivity extends AppCompatActivity {
    String title;
    RelativeLayout rl_parent_layout;
    LinearLayout ll_main_layout;
    ProgressBar pb_multipurpose_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_multi_purpose);
        title = getIntent().getStringExtra("TITLE");
        rl_parent_layout = findViewById(R.id.rl_parent_layout);
        ll_main_layout = findViewById(R.id.ll_main_layout);
        pb_multipurpose_progress = findViewById(R.id.pb_multipurpose_progress);
        try {
            setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        try {
            // The offline snackbar is only a notice: the database read below is still issued. It
            // stays up indefinitely, and MultiPurposeSnackbarDismissListener handles its OK
            // action.
            if (!MyUtils.isNetworkAvailable(this)) {
                Snackbar snackbar = Snackbar.make(rl_parent_layout, getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new MultiPurposeSnackbarDismissListener(this, snackbar));
                snackbar.show();
            }
            // Read once rather than listened to, so later edits of the node show only when the
            // page is opened again.
            FirebaseDatabase.getInstance().getReference().child(Config.staticTextURl).child(title)
                    .addListenerForSingleValueEvent(new MultiPurposeDataListener(this));
        } catch (Exception e) {
        }
        try {
            MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_ID));
            AdView adView = findViewById(R.id.ad_view_multi_purpose_activity);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new MultiPurposeAdListener(this, adView));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition after super.onBackPressed replaces the exit animation
        // with a right slide, the reverse of the left slide set in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Every menu item, including the up arrow, acts as back, so the reverse slide also runs there.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
