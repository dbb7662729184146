/*
 * Runs a three-level browser of live videos: a list of sports, then the events of the chosen
 * sport, then the links of the chosen event, each in its own frame under a breadcrumb of labels
 * and arrows. The Firestore queries are built from the static selectedSport and selectedEvent
 * strings, and fanVideosFlag picks either the fanVideos tree or the sportsList tree. onCreate
 * binds views and Realtime Database references, then attaches per-version flag reads, breadcrumb
 * listeners and ads. Row and breadcrumb clicks go to listener classes built with this activity or
 * a holder, and back presses step up one level before leaving. Row 0 of each list carries a banner
 * ad, and an interstitial may show on exit.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dramenex.manchesterunitedfansclub.Model.LiveVideoModel;
import com.dramenex.manchesterunitedfansclub.R;

public class LiveEventsActivity extends AppCompatActivity {

    /**
     * Static, so every instance shares these views; each onCreate rebinds them through init().
     */
    static RelativeLayout liveVideosLayout, sportsNameLayout, matchNameLayout;
    static TextView sportsLabel, sportsNameView, matchTitleView;
    static FrameLayout firstFrame, secondFrame, thirdFrame;
    static RecyclerView sportsListView, matchListView, matchLinkView;
    /**
     * Document ids of the chosen sport and event; loadMatchList and loadMatchLinks build their
     * Firestore paths from them, so they must be set before those run.
     */
    static String selectedSport;
    static String selectedEvent;
    TextView videoNoteView;
    static TextView arrow1View, arrow2View;
    static ProgressBar videoLoader;
    LinearLayout videoNoteLayout;
    DatabaseReference videoNoteRef;
    /**
     * Compared case-insensitively with "true" before the interstitial is shown on leaving;
     * defaults to "true".
     */
    static String interstitialEnabled = "true";
    static String showAdsFlag = "true";
    LinearLayout refreshLayout;
    static InterstitialAd interstitialAd;
    static String interstitialAdUnitId;
    /**
     * Filled from PackageInfo in init(); loadInterstitialFlag keys its Realtime Database path with
     * it, so init() has to run first, as onCreate orders.
     */
    static int appVersionCode;
    /**
     * Defaults to "false"; when it equals "true" in any case, all three levels read the fanVideos
     * collection tree instead of sportsList.
     */
    static String fanVideosFlag = "false";
    RelativeLayout adContainer;
    /**
     * Set to this activity in init(); the links adapter reads SharedPreferences through it.
     */
    static Context appContext;
    static com.google.firebase.firestore.DocumentReference linkDetailsRef;
    static DatabaseReference databaseRef;
    static FirebaseFirestore firestoreInstance = FirebaseFirestore.getInstance();
    /**
     * The latest built queries; matchQuery is reused for both the event list and the link list, so
     * it holds whichever level was loaded last.
     */
    com.google.firebase.firestore.Query sportsQuery, matchQuery;
    /** The lists' adapters now listening; each stops when a new one replaces it or the screen is destroyed. */
    FirestoreRecyclerAdapter<LiveVideoModel, GetSportsViewHolder> sportsAdapter;
    FirestoreRecyclerAdapter<LiveVideoModel, GetMatchListOfSelectedSports> matchAdapter;

    //on back pressed
    @Override
    public void onBackPressed() {
        // Back climbs one level at a time: from links to events, from events to sports, and only
        // from the sports level does it leave the activity.
        try {
            if (thirdFrame.getVisibility() == View.VISIBLE)
                showMatchTab();
            else if (secondFrame.getVisibility() == View.VISIBLE)
                showSportsList();
            else {
                try {
                    Intent i = getIntent();
                    String callingActivity = i.getStringExtra("calling");
                    // A "calling" extra gets the normal back behaviour; without it MainActivity is
                    // started explicitly, and both paths then finish this activity.
                    if (callingActivity != null) {
                        super.onBackPressed();
                        overridePendingTransition(R.anim.right_in, R.anim.right_out);
                    } else
                        if (callingActivity == null) {
                            overridePendingTransition(R.anim.right_in, R.anim.right_out);
                            Intent intent = new Intent(LiveEventsActivity.this, MainActivity.class);
                            LiveEventsActivity.this.startActivity(intent);
                        }
                    //show interstitial ad
                    if (interstitialAd.isLoaded() && interstitialEnabled.equalsIgnoreCase("true"))
                        interstitialAd.show();
                } catch (Exception e) { e.printStackTrace(); }
                // Applies the right-slide transition to the finish that follows.
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                this.finish();
            }
        } catch (Exception e) {
        }
    }

    //start activity animation
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init() binds the views, references and interstitialAd that loadVideoNote,
        // functionality and showAds use, and it sets appVersionCode before loadInterstitialFlag
        // reads it.
        super.onCreate(savedInstanceState);
        // Enters with the left-slide animations; leaving uses the right-slide ones.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_live_events);
        //change status bar color
        changeStatusBarColor();
        //call init
        init();
        //load video note
        loadVideoNote();
        //functionality
        functionality();
        //load interstitial ad flag
        loadInterstitialFlag();
        //show ads
        showAds();
    }

    //change status bar color
    private void changeStatusBarColor() {
        try {
            // Status bar colouring needs API 21 (Lollipop); older devices keep the theme colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception e) { }
    }

    //menuItem back button pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in init(), is treated as back, so it too
        // climbs one level rather than always leaving.
        try {
            onBackPressed();
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the snapshot listeners of the two list adapters; the links adapter is tied to the
        // lifecycle through setLifecycleOwner instead.
        if (sportsAdapter != null) sportsAdapter.stopListening();
        if (matchAdapter != null) matchAdapter.stopListening();
    }

    @Override
    protected void onResume() {
        try {
            // Locks the screen to portrait each time the activity comes back to the foreground.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) { }
        super.onResume();
    }

    //functionality
    final void functionality() {
        //check whether fan videos are enabled
        try {
            // Reads the fan-video flag under a path keyed by this build's versionCode, e.g.
            // version 12 reads RedGlory/StaticText/RedGlory/12/fantv_video_flag; keepSynced keeps
            // that node cached locally.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            DatabaseReference myDbRef = FirebaseDatabase.getInstance().getReference();
            com.google.firebase.database.Query childRef = myDbRef.child("RedGlory/StaticText/RedGlory")
                    .child(String.valueOf(versionCode)).child("fantv_video_flag");
            childRef.keepSynced(true);
            // The single read is handed to LiveEventsStatusListener together with this activity.
            childRef.addListenerForSingleValueEvent(new LiveEventsStatusListener(this));
        } catch (Exception e) { }
        // The three breadcrumb layouts and the refresh layout each get a listener built with this
        // activity; init() leaves the breadcrumbs unclickable until a deeper level is loaded.
        liveVideosLayout.setOnClickListener(new LiveEventsSportsClickListener(this));
        sportsNameLayout.setOnClickListener(new LiveEventsMatchesClickListener(this));
        matchNameLayout.setOnClickListener(new LiveEventsLinksClickListener(this));
        refreshLayout.setOnClickListener(new LiveEventsReloadClickListener(this));
    }

    //load video note
    private void loadVideoNote() {
        try {
            // One read of the video_note node set up in init(); LiveEventsDataListener handles the
            // result, and videoNoteLayout starts hidden from init().
            LiveEventsDataListener dataListener = new LiveEventsDataListener(this);
            videoNoteRef.addListenerForSingleValueEvent(dataListener);
        } catch (Exception e) {
        }
    }

    /**
     * Static and keyed by the static appVersionCode; if no version lookup has ever succeeded, the
     * path segment is "0".
     */
    private static void loadInterstitialFlag() {
        try {
            DatabaseReference myDbRef = FirebaseDatabase.getInstance().getReference();
            com.google.firebase.database.Query childRef = myDbRef.child("RedGlory/StaticText/RedGlory")
                    .child(String.valueOf(appVersionCode)).child("ad_control").child("interstitial");
            childRef.keepSynced(true);
            // Built without a reference to this activity.
            PlayerVideoConfigListener adsStatusListener = new PlayerVideoConfigListener();
            childRef.addListenerForSingleValueEvent(adsStatusListener);
        } catch (Exception e) {
        }
    }

    /**
     * Only the title and version lookups have their own try blocks; all view binding shares one,
     * so an exception part way stops binding there and later fields keep their previous or null
     * values.
     */
    private void init() {
        //set context
        appContext = this;
        //add back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //set title
        try {
            Intent mIntent = getIntent();
            String title = mIntent.getStringExtra("MYTITLE");
            // Uses the MYTITLE extra when present, otherwise the default live videos title; any
            // exception also falls back to the default.
            if (title == null)
                setTitle(getResources().getString(R.string.live_videos_title));
            else
                setTitle(mIntent.getStringExtra("MYTITLE"));
        } catch (Exception e) {
            setTitle(getResources().getString(R.string.live_videos_title));
        }
        //get app version code
        try {
            // The same versionCode that functionality() reads, kept here in a static for
            // loadInterstitialFlag.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionCode = pInfo.versionCode;
        } catch (Exception e) { }
        try {
            videoNoteLayout = findViewById(R.id.ll_video_note);
            videoNoteLayout.setVisibility(View.GONE);
            videoNoteView = findViewById(R.id.tv_videos_note);
            // The video_note node is shared by all versions, unlike the flag paths keyed by
            // version code.
            videoNoteRef = FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child("video_note");
            videoNoteRef.keepSynced(true);
            liveVideosLayout = findViewById(R.id.rl_live_videos);
            adContainer = findViewById(R.id.rl_live_video_ads);
            liveVideosLayout.setClickable(false);
            sportsNameLayout = findViewById(R.id.rl_live_sports_name);
            sportsNameLayout.setClickable(false);
            sportsNameLayout.setVisibility(View.GONE);
            matchNameLayout = findViewById(R.id.rl_live_match_name);
            matchNameLayout.setClickable(false);
            matchNameLayout.setVisibility(View.GONE);
            sportsLabel = findViewById(R.id.tv_live_sports);
            sportsNameView = findViewById(R.id.tv_live_sports_name);
            matchTitleView = findViewById(R.id.tv_live_matchTitle);
            firstFrame = findViewById(R.id.live_frame1);
            secondFrame = findViewById(R.id.live_frame2);
            thirdFrame = findViewById(R.id.live_frame3);
            arrow1View = findViewById(R.id.live_arrow1);
            arrow2View = findViewById(R.id.live_arrow2);
            sportsListView = findViewById(R.id.getLiveSportsName);
            // Each of the three lists gets its own vertical LinearLayoutManager; change animations
            // are turned off so item updates rebind in place without the change crossfade.
            RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            sportsListView.setLayoutManager(layoutManagers);
            ((DefaultItemAnimator) sportsListView.getItemAnimator()).setSupportsChangeAnimations(false);
            matchListView = findViewById(R.id.getLiveMatchList);
            RecyclerView.LayoutManager matchLayoutManagers = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            matchListView.setLayoutManager(matchLayoutManagers);
            ((DefaultItemAnimator) matchListView.getItemAnimator()).setSupportsChangeAnimations(false);
            matchLinkView = findViewById(R.id.selectLiveMatchLink);
            RecyclerView.LayoutManager matchStoryLayoutManagers = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            matchLinkView.setLayoutManager(matchStoryLayoutManagers);
            ((DefaultItemAnimator) matchLinkView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Starting state: only the sports frame shows, no breadcrumb labels or arrows, and the
            // loader stays visible until a row binds or the sports list is attached.
            secondFrame.setVisibility(View.GONE);
            thirdFrame.setVisibility(View.GONE);
            sportsNameView.setVisibility(View.GONE);
            matchTitleView.setVisibility(View.GONE);
            arrow2View.setVisibility(View.GONE);
            arrow1View.setVisibility(View.GONE);
            liveVideosLayout.setClickable(false);
            videoLoader = findViewById(R.id.video_loader);
            videoLoader.setVisibility(View.VISIBLE);
            refreshLayout = findViewById(R.id.ll_refresh);
            // The interstitial is created here, but its unit id and listener are set in showAds(),
            // which then loads it.
            interstitialAd = new InterstitialAd(this);
            interstitialAdUnitId = getResources().getString(R.string.interstitial_ad_unit_id);
        } catch (Exception e) {
        }
    }

    //request interstitial ad
    final void requestNewInterstitial() {
        // Loads a fresh interstitial with a default request; showAds calls it only after setting
        // the unit id and listener.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    //show ads
    private void showAds() {
        //show ads
        try {
            // The banner is created in code, added to adContainer and given its unit id and
            // SMART_BANNER size before loading; BannerAdListener receives the view.
            AdView mAdView = new AdView(this);
            adContainer.addView(mAdView);
            mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            mAdView.setAdSize(AdSize.SMART_BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new BannerAdListener(this, mAdView));
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            interstitialAd.setAdListener(new InterstitialAdListener(this));
            requestNewInterstitial();
        } catch (Exception e) {
        }
    }

    /**
     * Goes back to the sports level. From events both frames are swapped with right-slide
     * animations; from links only the animations are set, because loadSportsList does the
     * visibility swap in both cases.
     */
    final void showSportsList() {
        try {
            if (secondFrame.getVisibility() == View.VISIBLE) {
                Animation rightOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                Animation rightIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                secondFrame.setAnimation(rightOut);
                firstFrame.setAnimation(rightIn);
                secondFrame.setVisibility(View.GONE);
                firstFrame.setVisibility(View.VISIBLE);
            }
            else if (thirdFrame.getVisibility() == View.VISIBLE) {
                Animation rightOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                Animation rightIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                thirdFrame.setAnimation(rightOut);
                firstFrame.setAnimation(rightIn);
            }
            // Rebuilds the sports adapter on every call, replacing the previous listener.
            loadSportsList();
            sportsNameView.setVisibility(View.GONE);
            matchTitleView.setVisibility(View.GONE);
            // Highlights the sports label as the current breadcrumb step.
            sportsLabel.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            arrow1View.setVisibility(View.GONE);
            arrow2View.setVisibility(View.GONE);
        } catch (Exception e) {
            // On any failure a toast is shown and back is pressed; which frame is visible at that
            // moment decides how far back it goes.
            Toast.makeText(this, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    /**
     * Goes back to the event list of selectedSport; loadMatchList sets the frames and rebuilds the
     * list, so animations are set here only when leaving the links frame.
     */
    final void showMatchTab() {
        try {
            if (thirdFrame.getVisibility() == View.VISIBLE) {
                Animation rightOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out);
                Animation rightIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_in);
                thirdFrame.setAnimation(rightOut);
                secondFrame.setAnimation(rightIn);
            }
            loadMatchList();
            sportsNameView.setVisibility(View.VISIBLE);
            matchTitleView.setVisibility(View.GONE);
            // Breadcrumb colours: the sports label is greyed and the sport name is highlighted as
            // the current step.
            sportsLabel.setTextColor(getResources().getColor(R.color.tab_text_unselected_color));
            sportsNameView.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            arrow1View.setVisibility(View.VISIBLE);
            arrow2View.setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    /**
     * Opens the link level for selectedEvent; the loader shows until the first link row binds.
     */
    final void showMatchLinks() {
        try {
            videoLoader.setVisibility(View.VISIBLE);
            loadMatchLinks();
            sportsNameView.setVisibility(View.VISIBLE);
            matchTitleView.setVisibility(View.VISIBLE);
            sportsLabel.setTextColor(getResources().getColor(R.color.tab_text_unselected_color));
            // Both earlier breadcrumb steps are greyed and the event title is highlighted.
            sportsNameView.setTextColor(getResources().getColor(R.color.tab_text_unselected_color));
            matchTitleView.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
            arrow1View.setVisibility(View.VISIBLE);
            arrow2View.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    //load sports list
    public void loadSportsList() {
        try {
            sportsNameView.setVisibility(View.GONE);
            matchTitleView.setVisibility(View.GONE);
            arrow1View.setVisibility(View.GONE);
            arrow2View.setVisibility(View.GONE);
            sportsNameView.setVisibility(View.GONE);
            matchTitleView.setVisibility(View.GONE);
            arrow1View.setVisibility(View.GONE);
            arrow2View.setVisibility(View.GONE);
            // Only the first frame stays visible at this level.
            firstFrame.setVisibility(View.VISIBLE);
            secondFrame.setVisibility(View.GONE);
            thirdFrame.setVisibility(View.GONE);
            //get live sports name from server
            if (fanVideosFlag.equalsIgnoreCase("true"))
                sportsQuery = FirebaseFirestore.getInstance().collection("fanVideos");
            else
                sportsQuery = FirebaseFirestore.getInstance().collection("sportsList");

            // Rows show each document's id as the sport name.
            FirestoreRecyclerOptions<LiveVideoModel> options = new FirestoreRecyclerOptions.Builder<LiveVideoModel>()
                    .setQuery(sportsQuery, LiveVideoModel.class)
                    .build();

            FirestoreRecyclerAdapter<LiveVideoModel, GetSportsViewHolder> adapter = new FirestoreRecyclerAdapter<LiveVideoModel, GetSportsViewHolder>(options) {
                @Override
                public void onBindViewHolder(@NonNull GetSportsViewHolder holder, int position, @NonNull LiveVideoModel model) {
                    // Looks the snapshot up by the holder's current adapter position.
                    DocumentSnapshot documentSnapshot = getSnapshots().getSnapshot(holder.getAdapterPosition());
                    String sportsName = documentSnapshot.getId();
                    long childCount = 0;
                    holder.setLiveSportsName(sportsName, childCount);
                    // The loader hides as soon as any row binds; it is also hidden right after the
                    // adapter is attached.
                    videoLoader.setVisibility(View.GONE);
                    // Only row 0 carries the banner.
                    holder.showAd(position);
                }

                @NonNull
                @Override
                public GetSportsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                    return new GetSportsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_list, parent, false));
                }
            };
            // The previous adapter stops listening before it is replaced, so only one Firestore
            // listener feeds the sports list.
            if (sportsAdapter != null) sportsAdapter.stopListening();
            sportsAdapter = adapter;
            // Starts the snapshot listener; rows appear as snapshots arrive.
            adapter.startListening();
            sportsListView.setAdapter(adapter);
            videoLoader.setVisibility(View.GONE);
            // At the top level no breadcrumb step is clickable.
            liveVideosLayout.setClickable(false);
            sportsNameLayout.setClickable(false);
            matchNameLayout.setClickable(false);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    //load match name after selecting sports name
    public void loadMatchList() {
        // Builds the event list from <root>/<selectedSport>/eventName, e.g. selectedSport
        // "Football" with fanVideosFlag not "true" reads sportsList/Football/eventName. Unlike the
        // other levels, exceptions here are swallowed without a toast.
        try {
            //set values
            sportsNameView.setText(selectedSport);
            sportsNameView.setVisibility(View.VISIBLE);
            matchTitleView.setVisibility(View.GONE);
            arrow1View.setVisibility(View.VISIBLE);
            arrow2View.setVisibility(View.GONE);
            sportsNameLayout.setVisibility(View.VISIBLE);
            firstFrame.setVisibility(View.GONE);
            secondFrame.setVisibility(View.VISIBLE);
            thirdFrame.setVisibility(View.GONE);
            //get details of selected match from server
            if (fanVideosFlag.equalsIgnoreCase("true"))
                matchQuery = FirebaseFirestore.getInstance().collection("fanVideos").document(selectedSport).collection(("eventName"));
            else
                matchQuery = FirebaseFirestore.getInstance().collection("sportsList").document(selectedSport).collection(("eventName"));

            // Each event is a document id in that subcollection.
            FirestoreRecyclerOptions<LiveVideoModel> options = new FirestoreRecyclerOptions.Builder<LiveVideoModel>()
                    .setQuery(matchQuery, LiveVideoModel.class)
                    .build();

            FirestoreRecyclerAdapter<LiveVideoModel, GetMatchListOfSelectedSports> adapter = new FirestoreRecyclerAdapter<LiveVideoModel, GetMatchListOfSelectedSports>(options) {
                @Override
                public void onBindViewHolder(@NonNull GetMatchListOfSelectedSports sportsMatchList, int position, @NonNull LiveVideoModel model) {
                    // The row text is the document id; listKey is passed empty.
                    DocumentSnapshot documentSnapshot = getSnapshots().getSnapshot(sportsMatchList.getAdapterPosition());
                    String matchName = documentSnapshot.getId();
                    String listKey = "";
                    sportsMatchList.setMatchList(matchName, listKey);
                    videoLoader.setVisibility(View.GONE);
                    sportsMatchList.showAd(position);
                }

                @NonNull
                @Override
                public GetMatchListOfSelectedSports onCreateViewHolder(@NonNull ViewGroup parentCM, int i) {
                    return new GetMatchListOfSelectedSports(LayoutInflater.from(parentCM.getContext()).inflate(R.layout.select_list, parentCM, false));
                }
            };
            // Stops the old event-list adapter before replacing it, as with the sports list.
            if (matchAdapter != null) matchAdapter.stopListening();
            matchAdapter = adapter;
            adapter.startListening();
            matchListView.setAdapter(adapter);
            // From the event level only the top sports step of the breadcrumb is clickable.
            liveVideosLayout.setClickable(true);
            sportsNameLayout.setClickable(false);
            matchNameLayout.setClickable(false);
        } catch (Exception e) {
        }
    }

    //handling firebase recyclerview adapter
    @Keep
    public class GetSportsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing activity, so code given this holder can reach it.
         */
        final LiveEventsActivity activity = LiveEventsActivity.this;

        public GetSportsViewHolder(final View itemView) {
            super(itemView);
        }

        /**
         * The card, not the text, takes the click; SportsFilterClickListener gets this holder and
         * the name view.
         */
        public void setLiveSportsName(String sportsName, long size) {
            TextView liveSportsName = itemView.findViewById(R.id.tv_mainKeyHere);
            liveSportsName.setText(sportsName);
            CardView cardView = itemView.findViewById(R.id.cv_main_card_parent);
            cardView.setOnClickListener(new SportsFilterClickListener(this, liveSportsName));
        }

        /**
         * Holders are recycled in this list, so a holder that showed the banner at row 0 hides its
         * container when rebound to another row; a new banner that loads shows it again.
         */
        public void showAd(int position) {
            try {
                if (position == 0) {
                    RelativeLayout adContainer = itemView.findViewById(R.id.rl_view_live_videos_after_first);
                    AdView mAdView = new AdView(itemView.getContext());
                    // A rebound row 0 replaces its banner instead of stacking another.
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                    mAdView.setAdUnitId(itemView.getResources().getString(R.string.banner_ad_unit_id));
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    // The listener receives both the banner and its container.
                    mAdView.setAdListener(new SportsAdListener(this, mAdView, adContainer));
                } else if (position != 0) {
                    RelativeLayout adContainer = itemView.findViewById(R.id.rl_view_live_videos_after_first);
                    adContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    //handling firebase recyclerview adapter
    @Keep
    public class GetMatchListOfSelectedSports extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing activity, so code given this holder can reach it.
         */
        final LiveEventsActivity activity = LiveEventsActivity.this;

        public GetMatchListOfSelectedSports(final View itemView) {
            super(itemView);
        }

        /**
         * Uses the same row layout as the sports list; clicks go to TabClickListener with the
         * event name view.
         */
        public void setMatchList(String matchName, String listKey) {
            TextView eventHoster = itemView.findViewById(R.id.tv_mainKeyHere);
            eventHoster.setText(matchName);
            CardView cardView = itemView.findViewById(R.id.cv_main_card_parent);
            cardView.setOnClickListener(new TabClickListener(this, eventHoster));
        }

        /**
         * Same row-0 banner rule as the sports holder: the container is cleared and refilled at
         * row 0 and hidden for every other row.
         */
        public void showAd(int position) {
            try {
                if (position == 0) {
                    RelativeLayout adContainer = itemView.findViewById(R.id.rl_view_live_videos_after_first);
                    AdView mAdView = new AdView(itemView.getContext());
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                    mAdView.setAdUnitId(itemView.getResources().getString(R.string.banner_ad_unit_id));
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new LiveEventsAdListener(this, mAdView, adContainer));
                } else if (position != 0) {
                    RelativeLayout adContainer = itemView.findViewById(R.id.rl_view_live_videos_after_first);
                    adContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    //load match links in recyclerview

    public void loadMatchLinks() {
        // Builds the link list from the linkName subcollection under
        // <root>/<selectedSport>/eventName/<selectedEvent>, ordered by timestamp.
        try {
            //set values
            matchTitleView.setText(selectedEvent);
            matchNameLayout.setVisibility(View.VISIBLE);
            sportsNameView.setVisibility(View.VISIBLE);
            matchTitleView.setVisibility(View.VISIBLE);
            arrow1View.setVisibility(View.VISIBLE);
            arrow2View.setVisibility(View.VISIBLE);
            secondFrame.setVisibility(View.GONE);
            firstFrame.setVisibility(View.GONE);
            thirdFrame.setVisibility(View.VISIBLE);
            //get details of selected match from server
            if (fanVideosFlag.equalsIgnoreCase("true"))
                matchQuery = FirebaseFirestore.getInstance().collection("fanVideos").document(selectedSport).collection(("eventName")).document(selectedEvent).collection("linkName").orderBy("timestamp", com.google.firebase.firestore.Query.Direction.DESCENDING);
            else if (!selectedSport.equals("Movies")) {
                matchQuery = FirebaseFirestore.getInstance().collection("sportsList").document(selectedSport).collection(("eventName")).document(selectedEvent).collection("linkName").orderBy("timestamp", com.google.firebase.firestore.Query.Direction.ASCENDING);
            } else {
                matchQuery = FirebaseFirestore.getInstance().collection("sportsList").document(selectedSport).collection(("eventName")).document(selectedEvent).collection("linkName").orderBy("timestamp", com.google.firebase.firestore.Query.Direction.DESCENDING);
            }

            // Paged loading: 10 documents per page, with the next page fetched once binding comes
            // within 2 rows of the end; without placeholders the item count grows as pages arrive.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPrefetchDistance(2)
                    .setPageSize(10)
                    .build();

            // The lifecycle owner ties this adapter's listening to the activity, which is why
            // onDestroy does not stop it; LiveVideoParser is the snapshot parser for each
            // document.
            FirestorePagingOptions<LiveVideoModel> options = new FirestorePagingOptions.Builder<LiveVideoModel>()
                    .setLifecycleOwner(this)
                    .setQuery(matchQuery, config, new LiveVideoParser(this))
                    .build();

            FirestorePagingAdapter<LiveVideoModel, SetMatchLink> adapter = new FirestorePagingAdapter<LiveVideoModel, SetMatchLink>(options) {
                @Override
                public void onBindViewHolder(@NonNull SetMatchLink matchLink, int position, @NonNull LiveVideoModel model) {
                    // getItem gives the DocumentSnapshot at that position; its id is the link
                    // name.
                    DocumentSnapshot documentSnapshot = getItem(matchLink.getAdapterPosition());
                    String matchName = documentSnapshot.getId();
                    SharedPreferences pref = appContext.getSharedPreferences("MYDATA", MODE_PRIVATE);
                    String videoPlayer = pref.getString("LIVE", "");
                    matchLink.setMatchLink(matchName);
                    videoLoader.setVisibility(View.GONE);
                    matchLink.showAd(position);
                }

                @NonNull
                @Override
                public SetMatchLink onCreateViewHolder(@NonNull ViewGroup parentCM, int i) {
                    return new SetMatchLink(LayoutInflater.from(parentCM.getContext()).inflate(R.layout.select_match_link, parentCM, false));
                }

                // Ids and view types both equal the position, so every row has its own view type
                // and a holder is only ever rebound to the same position.
                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public int getItemViewType(int position) {
                    return position;
                }
            };
            // Loads the first page and attaches the list.
            adapter.startListening();
            matchLinkView.setAdapter(adapter);
            // From the link level the sports and event steps are clickable; the current step is
            // not.
            liveVideosLayout.setClickable(true);
            sportsNameLayout.setClickable(true);
            matchNameLayout.setClickable(false);
        } catch (Exception e) {
        }
    }

    //handling firebase recyclerview adapter
    @Keep
    public static class SetMatchLink extends RecyclerView.ViewHolder{
        String TAG;
        String myVideoType = "", myVideoLink = "";

        public SetMatchLink(final View itemView) {
            super(itemView);
        }

        /**
         * Each array has one slot, so whoever holds one of them can set its value and everyone
         * sharing that array sees it; all three are passed empty to WatchLinkClickListener with
         * the link name.
         */
        public void setMatchLink(final String linkName) {

            final String[] videoLinks = new String[1];
            final String[] videoSources = new String[1];

            final String[] videoTypes = new String[1];

            TextView linkHosterView = itemView.findViewById(R.id.tv_mainKeyHere);
            linkHosterView.setText(linkName);
            CardView cardView = itemView.findViewById(R.id.cv_main_card_parent);
            TextView commentCounterView = itemView.findViewById(R.id.commentCounter);
            LinearLayout currentUserComment = itemView.findViewById(R.id.ll_user_comment);
            LinearLayout mainLayout = itemView.findViewById(R.id.ll_parent_layout);
            LinearLayout correspondingMatchDescription = itemView.findViewById(R.id.ll_parent);
            // The whole card takes the click for this link.
            cardView.setOnClickListener(new WatchLinkClickListener(this, linkName, videoLinks, videoSources, videoTypes));
        }

        /**
         * Same row-0 banner rule as the other holders; because each position has its own view
         * type, only the holder created for position 0 ever takes the banner branch.
         */
        public void showAd(int position) {
            try {
                if (position == 0) {
                    RelativeLayout adContainer = itemView.findViewById(R.id.rl_view_live_videos_after_first);
                    AdView mAdView = new AdView(itemView.getContext());
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);
                    mAdView.setAdUnitId(itemView.getResources().getString(R.string.banner_ad_unit_id));
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addTestDevice("4F8220B4B5BB57D3414EEB91833F0A9D");
                    AdRequest adRequest = builder.build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new MatchLinkAdListener(this, mAdView, adContainer));
                } else {
                    if (position != 0) {
                        RelativeLayout adContainer = itemView.findViewById(R.id.rl_view_live_videos_after_first);
                        adContainer.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
