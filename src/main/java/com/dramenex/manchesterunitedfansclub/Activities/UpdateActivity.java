/*
 * Shows the app update screen and sends the user to the new version. onCreate sets the layout,
 * then init looks up the views and reads the FORCE_UPDATE extra to choose which button row is
 * visible. functionality then listens on the database node keyed by the installed version code and
 * attaches the click listeners. updateApp branches on updateVia: the store listing, a download
 * link, or an error toast followed by leaving the screen.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.DownloadTask;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

import java.io.File;

@Keep
public class UpdateActivity extends AppCompatActivity {
    DatabaseReference ref_update;
    TextView app_update;
    TextView app_forceUpdate;
    TextView update_message, cancel_update;
    RelativeLayout update_layout;
    /**
     * Read by updateApp, where only "playstore" and "link" (any case) lead anywhere; null or any
     * other value shows an error and goes back.
     */
    String updateVia;
    /**
     * Replaced in getIntentValue by the intent extra. If the extra is absent, the field becomes
     * null, equalsIgnoreCase throws, and the catch leaves both rows as the layout declares them.
     */
    String force_update = "FALSE";
    ProgressBar loader_update;
    LinearLayout ll_parent,ll_withCancelUpdate,ll_withUpdate;

    private void changeStatusBarColor() {
        try {
            // The status bar colour needs API 21. The translucent flag is cleared and the
            // bar-background flag added so the colour actually shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception ignored) {
        }
    }

    private void checkUpdate() {
        try {
            // The version code becomes part of the path, so each installed build reads its own
            // node; for example, code 12 reads the child "12" and then "update".
            int code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            ref_update = FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(code)).child("update");
            ref_update.keepSynced(true);
            // Fires with the current value and again on each later change to the node.
            ref_update.addValueEventListener(new UpdateDetailsListener(this));
        } catch (Exception ignored) {

        }
    }

    final void downloadAPkAndInstall(String adrsUrl) {
        try {
            final PackageManager m = getPackageManager();
            File file = new File(getExternalFilesDir("") + getResources().getString(R.string.app_name) + ".apk");
            // Any earlier file at this path is deleted first; both branches then start the same
            // DownloadTask with the given URL.
            if (file.exists()) {
                file.delete();
                new DownloadTask(UpdateActivity.this).execute(adrsUrl);
            } else
                new DownloadTask(UpdateActivity.this).execute(adrsUrl);
        } catch (Exception ignored) {
            Toast.makeText(UpdateActivity.this, getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
        }
    }
    private void functionality() {
        try {
            checkUpdate();
            cancel_update.setOnClickListener(new UpdateBackClickListener(this));
            app_update.setOnClickListener(new UpdateClickListener(this));
            app_forceUpdate.setOnClickListener(new UpdateButtonClickListener(this));
        } catch (Exception ignored) {

        }
    }

    private void getIntentValue() {
        try {
            force_update = getIntent().getStringExtra("FORCE_UPDATE");
            // "TRUE" in any case hides the row that offers cancel; any other value shows that row
            // and hides the other.
            if (force_update.equalsIgnoreCase("TRUE")) {
                ll_withCancelUpdate.setVisibility(View.GONE);
                ll_withUpdate.setVisibility(View.VISIBLE);
            }else{
                ll_withUpdate.setVisibility(View.GONE);
                ll_withCancelUpdate.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    private void init() {
        try {
            update_message = (TextView) findViewById(R.id.update_message);
            cancel_update = (TextView) findViewById(R.id.cancel_update);
            app_update = (TextView) findViewById(R.id.app_update);
            app_forceUpdate = (TextView) findViewById(R.id.app_forceUpdate);
            loader_update = (ProgressBar) findViewById(R.id.loader_update);
            update_layout = (RelativeLayout) findViewById(R.id.update_layout);
            ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
            ll_withCancelUpdate = (LinearLayout) findViewById(R.id.ll_withCancelUpdate);
            ll_withUpdate = (LinearLayout) findViewById(R.id.ll_withUpdate);
            // Runs last in init because it sets visibility on the two row layouts found just
            // above.
            getIntentValue();
        } catch (Exception ignored) {

        }
    }

    final void updateApp() {
        try {
            if ((updateVia != null) && (updateVia.equalsIgnoreCase("playstore"))) {
                try {
                    // The market URI opens the store app. If no app handles it,
                    // ActivityNotFoundException switches to the web listing URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            } else if ((updateVia != null) && (updateVia.equalsIgnoreCase("link"))) {
                // Proceeds only when CheckInternet reports a connection; otherwise nothing happens
                // and no message is shown.
                if (MyUtils.CheckInternet(this)) {
                    // Registers a second listener, UpdateLinkListener, on the same version-keyed
                    // update node.
                    updateAppNow();
                }
            } else {
                Toast.makeText(UpdateActivity.this, getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        } catch (Exception ignored) {
            // Any exception, including one from the fallback intent, ends the same way as an
            // unknown updateVia.
            Toast.makeText(UpdateActivity.this, getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    private void updateAppNow() {
        try {
            int code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            ref_update = FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(code)).child("update");
            ref_update.keepSynced(true);
            ref_update.addValueEventListener(new UpdateLinkListener(this));
        } catch (Exception ignored) {

        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        try {
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            finish();
        } catch (Exception ignored) {

        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_update);
        changeStatusBarColor();
        init();
        // Must follow init, because it attaches listeners to views init found; if those are null,
        // the catch skips every listener silently.
        functionality();
    }
}
