/*
 * Shows a list of question-and-answer help entries read live from the Firebase Realtime Database.
 * onCreate runs init first, which finds the views and builds a database reference keyed by the
 * app's version code. getHelp then binds a FirebaseRecyclerAdapter to that reference, and
 * onDestroy stops its listening. A snackbar warns when no network is available or when the adapter
 * could not be set up, and a banner ad is requested. Each row's card gets a LinkClickListener
 * carrying that entry's help link.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.HelpModel;
import com.dramenex.manchesterunitedfansclub.R;

@Keep
public class HelpMeActivity extends AppCompatActivity {


    ProgressBar pb_help_me_progress;
    /**
     * Help node for the running app version; set in init and read by getHelp, and stays null if
     * init fails before it.
     */
    DatabaseReference myRef;
    RelativeLayout rl_parent_layout;
    RecyclerView mRecyclerView;
    private Bundle bundleInfo;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * super.onBackPressed finishes the screen, and overridePendingTransition must follow the
     * finish so right_in/right_out replaces the default exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            finish();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_help_me);
        setTitle(R.string.help_title);
        setStatusBarColor();
        // init must run before checkInternetConnection, getHelp and the recycler setup below,
        // since they all use the views and reference it looks up.
        init();
        // Analytics errors are swallowed so they cannot stop the screen from opening.
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundleInfo = new Bundle();
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Activity HelpMe");
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "HelpMe Screen");
            bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "HelpMe Activity");
            mFirebaseAnalytics.logEvent("HelpMeActivity", bundleInfo);
        } catch (Exception ignored) {

        }
        // The up arrow is handled by onOptionsItemSelected, which treats any item as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        checkInternetConnection();
        getHelp();
        showAds();
        // The layout manager is set after getHelp attached the adapter; the list lays out once
        // both are present.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The help list's database listener ends with the screen.
        if (mRecyclerView.getAdapter() != null) ((FirebaseRecyclerAdapter<?, ?>) mRecyclerView.getAdapter()).stopListening();
    }

    /**
     * With no network, shows an indefinite snackbar closed by OK and hides the spinner; getHelp
     * still runs afterwards either way.
     */
    private void checkInternetConnection() {
        try {
            if (!MyUtils.isNetworkAvailable(HelpMeActivity.this)) {
                Snackbar snackbar = Snackbar.make(rl_parent_layout, getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new NoInternetSnackbarListener(this, snackbar));
                snackbar.show();
                pb_help_me_progress.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a live adapter over every child of myRef, each mapped to a HelpModel and shown as one
     * help_layout row. startListening here is paired with stopListening in onDestroy. The spinner
     * is hidden as soon as the adapter is attached, not when data arrives. Any exception during
     * setup shows the childNotExist snackbar instead of the list.
     */
    private void getHelp() {
        try {
            FirebaseRecyclerOptions<HelpModel> options = new FirebaseRecyclerOptions.Builder<HelpModel>().setQuery(myRef, HelpModel.class).build();
            FirebaseRecyclerAdapter<HelpModel, BlogViewHolder> adapter = new FirebaseRecyclerAdapter<HelpModel, BlogViewHolder>(options) {

                @Override
                public void onBindViewHolder(@NonNull BlogViewHolder holder, int position, @NonNull HelpModel model) {
                    // Answer, question and link go straight from the model to the row; setContent
                    // decides whether the link is shown.
                    holder.setContent(model.getAnswer(), model.getQuestion(), model.getHelp_link());
                }

                @NonNull
                @Override
                public BlogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // attachToRoot is false because RecyclerView adds the row view to the parent
                    // itself.
                    return new BlogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_layout, parent, false));
                }

            };
            adapter.startListening();
            mRecyclerView.setAdapter(adapter);
            pb_help_me_progress.setVisibility(View.GONE);
        } catch (Exception e) {
            Snackbar snackbar = Snackbar.make(rl_parent_layout, getResources().getString(R.string.childNotExist), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new ChildNotExistSnackbarListener(this, snackbar));
            snackbar.show();
        }

    }

    /**
     * All lookups share one try, so a failure part way leaves the later fields null. The spinner
     * stays visible until checkInternetConnection or getHelp hides it.
     */
    private void init() {
        try {
            pb_help_me_progress = findViewById(R.id.pb_help_me_progress);
            pb_help_me_progress.setVisibility(View.VISIBLE);
            rl_parent_layout = findViewById(R.id.rl_parent_layout);
            mRecyclerView = findViewById(R.id.help_recycler);
            // The path includes the installed versionCode, so each app version reads its own help
            // list; for versionCode 12 the node is RedGlory/StaticText/RedGlory/12/help.
            int appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            myRef = FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(appVersion)).child("help");
            // keepSynced keeps this node's local copy updated even while no listener is attached.
            myRef.keepSynced(true);
        } catch (Exception ignored) {

        }
    }

    private void setStatusBarColor() {
        try {
            // setStatusBarColor exists from API 21, and it takes effect only with the translucent
            // flag cleared and system bar backgrounds drawn; older devices keep the theme's color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Initializes Mobile Ads with the app ID from resources and requests one banner.
     * HelpAdListener then sets the banner's visibility when the load succeeds or fails.
     */
    private void showAds() {
        try {
            String admodID = getResources().getString(R.string.admob_app_ID);
            MobileAds.initialize(getApplicationContext(),admodID);
            AdView adView = findViewById(R.id.ad_view_help_activity);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            AdRequest request = adRequest.build();
            adView.loadAd(request);
            adView.setAdListener(new HelpAdListener(this, adView));
        } catch (Exception ignored) {
        }
    }


    /**
     * Every menu item, including the up arrow, acts as back, and the event is always reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            onBackPressed();
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * Holds one help row; the card, background layout and read-more label are found once here, the
     * question and answer views on each bind.
     */
    @Keep
    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mView;
        RelativeLayout rl_help;
        CardView cv_help_me;
        TextView tv_help_read_more;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            cv_help_me = mView.findViewById(R.id.cv_help_me);
            rl_help = mView.findViewById(R.id.rl_help);
            tv_help_read_more = mView.findViewById(R.id.tv_help_read_more);
        }

        public void setContent(String answer, String questions, String helpLinks) {
            TextView tv_help_question = itemView.findViewById(R.id.tv_help_me_question);
            TextView tv_help_answer = itemView.findViewById(R.id.tv_help_me_answer);
            tv_help_answer.setText(answer);
            tv_help_question.setText(questions);
            // Read-more and the pressed background appear only for a non-empty link that URLUtil
            // accepts as a URL; null, empty or scheme-less text hides them and clears the
            // background.
            if (helpLinks == null || helpLinks.equalsIgnoreCase("") || helpLinks.equalsIgnoreCase(null) || !URLUtil.isValidUrl(helpLinks)) {
                tv_help_read_more.setVisibility(View.GONE);
                rl_help.setBackgroundColor(Color.TRANSPARENT);
            } else {
                tv_help_read_more.setVisibility(View.VISIBLE);
                rl_help.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.card_background_on_pressed));
            }
            // The click listener is set on every row, including rows whose link was rejected
            // above, so it receives the raw value, which may be null.
            cv_help_me.setOnClickListener(new LinkClickListener(this, helpLinks));
        }
    }


}
