/*
 * Screen that shows Premier League standings from Firebase, with a banner ad. onCreate colours the
 * status bar, binds the views, warns with an indefinite snackbar when the network is down, and
 * then starts two one-shot reads on the Config.premierLeague node before loading the ad.
 * PremierLeagueTitleListener reads the node itself and PremierLeagueDataListener reads its
 * "standing" child; both receive this activity. Back navigation, from the key or from any action
 * bar item, plays the right-slide exit animation.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.PremierLeagueModel;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class PremierLeagueActivity extends AppCompatActivity
{
    RecyclerView rv_Ranking;
    DatabaseReference myRef;
    FirebaseDatabase myDatabase;
    ProgressBar pb_premier_league_progress;
    RelativeLayout ll_parent_layout;
    /**
     * Created empty in loadRankings before either listener is attached, so it exists before any
     * callback can arrive.
     */
    List<Object> RankList;

    PremierLeagueModel rankingModel;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, so the right-slide pair set after it replaces
        // the default exit animation.
        super.onBackPressed();
        try
        {
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premier_league);

        setStatusBarColor();

        // Must run before the network check below, because the snackbar anchors on
        // ll_parent_layout and the progress bar is hidden there.
        initialise();

        try {
            //getting internet status(on/off)
            //if device does not internet connection

            if (!MyUtils.isNetworkAvailable(this)) {
                Snackbar snackbar = Snackbar
                        .make(ll_parent_layout, getResources().getString(R.string.no_internet_available_message), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new PremierLeagueSnackbarDismissListener(this,snackbar));

                snackbar.show();
                // When offline the spinner is hidden, but loadRankings below still runs and
                // attaches its listeners.
                pb_premier_league_progress.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }


        loadRankings();
        showAds();
    }

    private void loadRankings()
    {
        try
        {
            myRef = FirebaseDatabase.getInstance().getReference().child(Config.premierLeague);
            // keepSynced asks Firebase to keep this node's local copy updated even while no
            // listener is attached.
            myRef.keepSynced(true);

            RankList = new ArrayList<>();


            // Single-value listeners fire once and then detach, so later changes to the node do
            // not update this screen.
            myRef.addListenerForSingleValueEvent(new PremierLeagueTitleListener(this));

            try
            {
                // If attaching the standing listener throws, the catch shows a persistent
                // childNotExist snackbar in place of the table.
                myRef.child("standing").addListenerForSingleValueEvent(new PremierLeagueDataListener(this));
            }
            catch (Exception e)
            {
                Snackbar snackbar = Snackbar
                        .make(ll_parent_layout, getResources().getString(R.string.childNotExist), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("OK", new PremierLeagueErrorSnackbarDismissListener(this,snackbar));

                snackbar.show();
            }
        }
        catch (Exception e)
        {

        }

    }

    private void initialise() {
        try {

            // If the theme gives no action bar, requireNonNull throws and the catch skips every
            // findViewById below, which leaves those views null.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

            rv_Ranking = findViewById(R.id.rv_Ranking);
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
            // relayout for them.
            rv_Ranking.setHasFixedSize(true);
            rv_Ranking.setLayoutManager(new LinearLayoutManager(this));

            pb_premier_league_progress = findViewById(R.id.pb_premier_league_progress);
            // The spinner shows from the start and stays visible until something hides it.
            pb_premier_league_progress.setVisibility(View.VISIBLE);

            ll_parent_layout = findViewById(R.id.ll_parent_layout);

        } catch (Exception e) {

        }
    }

    private void setStatusBarColor() {
        //status bar color

        try {
            // setStatusBarColor exists only from Lollipop on, so older devices keep the theme
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color:
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));

            }
        } catch (Exception e) {

        }
    }

    private void showAds() {
        try {
            String app_ad_id = getResources().getString(R.string.admob_app_ID);
            // The SDK is initialised with the app ID from resources before the banner request is
            // built and loaded.
            MobileAds.initialize(getApplicationContext(), app_ad_id);
            AdView mAdView = findViewById(R.id.ad_view_pl_activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new PremierLeagueAdListener(this,mAdView));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // Every menu item, not only home/up, goes back; returning true marks the event as
            // handled.
            onBackPressed();
        }
        catch (Exception e)
        {

        }
        return true;
    }
}
