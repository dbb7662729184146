/*
 * Shows a list of club chants read live from a Firebase Realtime Database node into a
 * RecyclerView, with a banner ad below and an analytics event logged on open. onCreate runs a
 * fixed sequence: init looks up the views and the database reference, checkInternet may show a
 * persistent warning, setChantsAdapter builds and starts the FirebaseUI adapter, and showAds loads
 * the banner. The progress bar is visible from init until the first row binds or until the offline
 * check hides it. onDestroy stops the adapter's listener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.ChantsModel;
import com.dramenex.manchesterunitedfansclub.R;

@Keep
public class ChantsActivity extends AppCompatActivity {
    /**
     * Analytics parameters for the screen-open event, filled once in init.
     */
    Bundle bundleInfo;
    FirebaseAnalytics mFirebaseAnalytics;
    FirebaseDatabase myDatabase;
    ProgressBar pb_chants_progress;
    DatabaseReference ref_chants;
    RelativeLayout rl_parent_layout;
    RecyclerView rv_chants_recycle_view;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Entry slide animation; onBackPressed plays the matching right_in/right_out pair on exit.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_chants);
        changeStatusBarColor();
        // init must come before the next three calls, which read the views and the database
        // reference it assigns.
        init();
        checkInternet();
        setChantsAdapter();
        showAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chants list's database listener ends with the screen.
        if (this.rv_chants_recycle_view.getAdapter() != null) ((FirebaseRecyclerAdapter<?, ?>) this.rv_chants_recycle_view.getAdapter()).stopListening();
    }

    private void changeStatusBarColor() {
        try {
            // The status bar color API exists only from Lollipop (API 21); on older versions the
            // bar keeps the theme color, and any failure here is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception e) {
        }
    }

    private void checkInternet() {
        try {
            // When no network is reported, the spinner is hidden here, because otherwise it only
            // disappears once a row binds, which may not happen offline.
            if (!MyUtils.isNetworkAvailable(this)) {
                // The bar stays until OK is pressed.
                Snackbar snackbar = Snackbar.make(this.rl_parent_layout, getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new ChantsSnackbarDismissListener(this, snackbar));
                snackbar.show();
                this.pb_chants_progress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses two independent try blocks, so a failure in the analytics setup cannot keep the list
     * views and the database reference from being set up.
     */
    private void init() {
        try {
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            this.bundleInfo = bundle;
            // The bundle is kept in bundleInfo and sent with a single "ChantsActivity" event.
            bundle.putString("item_id", "Activity ChantsActivity");
            this.bundleInfo.putString("item_name", "ChantsActivity Screen");
            this.bundleInfo.putString("content_type", "ChantsActivity Activity");
            this.mFirebaseAnalytics.logEvent("ChantsActivity", this.bundleInfo);
        } catch (Exception e) {
        }
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.chants_title);
            this.rv_chants_recycle_view = (RecyclerView) findViewById(R.id.rv_chants_recycle_view);
            // Tells RecyclerView that its own size does not depend on the adapter contents, so
            // item changes skip a full layout pass.
            this.rv_chants_recycle_view.setHasFixedSize(true);
            this.rv_chants_recycle_view.setLayoutManager(new LinearLayoutManager(this));
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_chants_progress);
            this.pb_chants_progress = progressBar;
            // Stays visible until onBindViewHolder or checkInternet hides it.
            progressBar.setVisibility(View.VISIBLE);
            this.rl_parent_layout = (RelativeLayout) findViewById(R.id.rl_parent_layout);
            this.myDatabase = FirebaseDatabase.getInstance();
            // Config.ClubChantsUrl is the child path under the database root that holds the
            // chants.
            this.ref_chants = this.myDatabase.getReference().child(Config.ClubChantsUrl);
            // keepSynced(true) keeps this node synchronized in the local cache even while no
            // listener is attached.
            this.ref_chants.keepSynced(true);
        } catch (Exception e) {
        }
    }

    /**
     * Each child of the chants node is mapped to a ChantsModel and bound into one row; while
     * listening, the adapter mirrors additions, changes and removals.
     */
    private void setChantsAdapter() {
        try {
            FirebaseRecyclerOptions<ChantsModel> options = new FirebaseRecyclerOptions.Builder<ChantsModel>().setQuery(this.ref_chants, ChantsModel.class).build();
            FirebaseRecyclerAdapter<ChantsModel, BlogViewHolder> adapter = new FirebaseRecyclerAdapter<ChantsModel, BlogViewHolder>(options) {

                @Override
                public void onBindViewHolder(@NonNull BlogViewHolder blogViewHolder, int position, @NonNull ChantsModel chantsModel) {
                    getRef(position).getKey();
                    blogViewHolder.setTitle(chantsModel.getChant_title());
                    blogViewHolder.setMessage(chantsModel.getChant_message());
                    // Hides the spinner on every bind; after the first bind this changes nothing.
                    ChantsActivity.this.pb_chants_progress.setVisibility(View.GONE);
                }

                @Override
                @NonNull
                public BlogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                    return new BlogViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_chants_view, viewGroup, false));
                }
            };
            // Listening starts here and stops only in onDestroy, so rows keep updating while the
            // activity is in the background.
            adapter.startListening();
            this.rv_chants_recycle_view.setAdapter(adapter);
        } catch (Exception e) {
            // Any failure building or attaching the adapter shows the same indefinite
            // no-connection message that checkInternet uses.
            Snackbar snackbar = Snackbar.make(this.rl_parent_layout, getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new ChantsErrorSnackbarDismissListener(this, snackbar));
            snackbar.show();
        }
    }

    /**
     * Holds a row's root view and looks up the title and message TextViews by id on each set call
     * rather than caching them.
     */
    @Keep
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mView;

        public BlogViewHolder(View view) {
            super(view);
            this.mView = view;
        }

        public void setTitle(String title) {
            ((TextView) this.mView.findViewById(R.id.tv_chants_title)).setText(title);
        }

        public void setMessage(String message) {
            ((TextView) this.mView.findViewById(R.id.tv_chants_content)).setText(message);
        }
    }

    private void showAds() {
        try {
            // The SDK is initialized with the app ID string resource before the banner's request
            // is made.
            MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_ID));
            AdView adView = (AdView) findViewById(R.id.ad_view_chants_activity);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new ChantsAdListener(this, adView));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The transition is set after super.onBackPressed so that it applies to this exit.
        super.onBackPressed();
        try {
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            onBackPressed();
        } catch (Exception e) {
        }
        return true;
    }
}
