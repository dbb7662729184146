/*
 * Runs the home screen of a fan-club app. On creation it logs an analytics event, checks the
 * signed-in Firebase user, registers the device's messaging token, binds the toolbar, drawer and a
 * live news list, and loads an AdMob banner. Four settings (update, promotional button, rewarded
 * ads, share) are read from the Realtime Database under a path keyed by the installed version
 * code, and the results are handled by listener classes that receive this activity. Order inside
 * onCreate matters: views bound by viewPagerAndTabsName and init must exist before navOnClick
 * wires clicks, getCurrentAppInformation must run before the token paths use currentVersionCode,
 * and init must set myDatabase before checkUserNameInDatabase. Most steps sit in try blocks with
 * empty catches, so a failing step is skipped without notice and the following steps still run.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.DownloadTask;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.AndroidCrashModel;
import com.dramenex.manchesterunitedfansclub.Model.NewsModel;
import com.dramenex.manchesterunitedfansclub.R;

import java.io.File;
import java.util.List;

/**
 * State lives in package-visible fields, which the listener classes constructed with this activity
 * can reach; the setting strings start as empty or "false", so their features stay off until those
 * fields change.
 */
@Keep
public class MainActivity extends AppCompatActivity {

    /**
     * Filled by getCurrentAppInformation; if the package lookup fails it stays 0, and the token
     * paths in onCreate then use a child named "0".
     */
    String currentAppVersion;
    int currentVersionCode;


    /**
     * Static, so one value is shared by every instance; init sets it and uses it to build the
     * promotional button path.
     */
    static int versionCode;
    /**
     * sharedPreferences is reassigned in onCreate, first to the "RefreshToken" file and then to
     * "RefreshTokenSet".
     */
    SharedPreferences sharedPreferences,refreshTokenSetPrefs;

    FirebaseAnalytics mFirebaseAnalytics;
    Bundle bundleInfo;

    /**
     * Created with a reference to this activity when the instance is built, and started once from
     * onCreate.
     */
    Thread thread = new IpAddressFetcher(this);

    //firebase realtime database to fetch data
    com.google.firebase.database.FirebaseDatabase myDatabase;
    com.google.firebase.database.DatabaseReference deviceTokenRef;
    String token;


    private FirebaseAuth auth;
    private GoogleSignInClient mGoogleSignInClient;
    private SharedPreferences loginPrefrence;
    com.google.firebase.database.DatabaseReference ref_share,ref_rewarded_ads_button,ref_promotional_button;


    String share_link = "";
    String content;
    String promo_exists;

    /**
     * True only between a first back press and the delayed reset scheduled in onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;

    //google ads function
    String rewarded_video_primary_text = "";
    String rewarded_video_secondry_text= "";
    /**
     * Compared case-insensitively with "true" in getRewardedAdsFunctionalityNow; any other value,
     * including this initial "false", hides the rewarded icon.
     */
    String rewarded_video_flag = "false";

    //check update function
    String update_link = "";
    String update_message = "";
    String update_via = "";
    /**
     * update_via, update_link and update_force together choose the branch in updateMyApplication;
     * while all are empty, none of its branches runs.
     */
    String update_force = "";

    //user information
    public static String UserId, UserEmail;

    RelativeLayout rl_spcl_events,rl_rewarded_icon, rl_live_events;
    private RelativeLayout rl_share_icon;
    RelativeLayout myLayout;
    RecyclerView rv_news;
    TextView tv_spcl_events;

    private RelativeLayout menu_iconr;


    //side bar drawer
    DrawerLayout myDrawer;
    NavigationView myNavBar;

    //side bar menu
    private LinearLayout dMyProfile,dFeedback,dAboutUs,dAppVersion,dClearAppCache,dCheckUpdate,dCurrentSquads;
    private LinearLayout dPrivacyPolicy,dHelp,dLogout,dChants,dHistory,dOwner, dStadium, dPremierLeague;


    NewsModel newsModel;
    List<Object> inDepthNewsList;
    com.google.firebase.firestore.FirebaseFirestore fsdb = com.google.firebase.firestore.FirebaseFirestore.getInstance();

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    com.google.firebase.firestore.Query query_inDepthNews;
    com.google.firebase.firestore.CollectionReference ref_inDepthNews;
    com.google.firebase.database.DatabaseReference profileRef;


    //loader view
    ProgressBar pb_main_activity;

    @Keep
    public class inDepthViewHolder extends RecyclerView.ViewHolder {
        CardView cv_news;
        TextView tv_news_title,tv_news_time,tv_news_read_count;
        /**
         * Gives code that holds only the view holder a way back to the enclosing activity.
         */
        final MainActivity activity = MainActivity.this;

        public inDepthViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_news = itemView.findViewById(R.id.cv_news);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_time = itemView.findViewById(R.id.tv_news_time);
            tv_news_read_count = itemView.findViewById(R.id.tv_news_read_count);
        }

        /**
         * A null news_date hides the time view instead of passing null to MyUtils.convertDate; the
         * other values are shown as given.
         */
        public void setItems(String news_date, String news_id, String news_title, String url, final String news_read_count,final String news_type) {

            tv_news_title.setText(news_title);
            tv_news_read_count.setText(news_read_count);
            if (news_date != null) {
                tv_news_time.setText(MyUtils.convertDate(news_date));
            } else {
                tv_news_time.setVisibility(View.GONE);
            }
            // Each bind replaces the card's click listener, so a recycled card always opens the
            // item it currently shows.
            cv_news.setOnClickListener(new NewsItemClickListener(this, url, news_type, news_title, news_id));
        }

    }


    /** dynamic link used for sharing the app
     */
    private Uri buildDeepLink(Uri deepLink)
    {
        // Returns the same fixed URI whatever deepLink is passed.
        return Uri.parse("https://share.example/?link=http://fansclub.example/the-milestones/&apn=com.dramenex.manchesterunitedfansclub&isi=YOUR_APP_STORE_ID&ibi=com.dramenex.RedGlory");
    }


    @Override
    protected void onDestroy() {
        // The adapter exists only after getNewsAndShowNews has run, hence the null check before
        // the Firestore listener is stopped.
        super.onDestroy();
        // The news list's snapshot listener ends with the screen.
        if (rv_news.getAdapter() != null) ((FirestoreRecyclerAdapter<?, ?>) rv_news.getAdapter()).stopListening();
    }

    @Override
    public void onBackPressed() {

        // A second press while the flag is still set leaves through the normal back handling; the
        // first press only arms the flag and shows a toast.
        try { if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();


            // After 2000 ms ResetBackPressRunnable runs on the main thread, which bounds the
            // window for the second press.
            new Handler().postDelayed(new ResetBackPressRunnable(this), 2000L); }
        catch (Exception e)
        {

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_main);

        // Firebase is initialized before any FirebaseAnalytics, FirebaseAuth or database instance
        // is requested below.
        com.google.firebase.FirebaseApp.initializeApp(this);

        try {
            //firebase analytics
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            //firebase analytics id set
            bundleInfo = new Bundle();
            // The same bundleInfo is reused later by the logout click, which overwrites these
            // three parameters.
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Activity FragmentMain");
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "FragmentMain Screen");
            bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "FragmentMain Activity");
            mFirebaseAnalytics.logEvent("FragmentMainActivity", bundleInfo);
        }
        catch (Exception e)
        {

        }

        // Every launch subscribes this device to the news topic used for push messages.
        FirebaseMessaging.getInstance().subscribeToTopic("manUnited_News");

        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestIdToken(getString(R.string.default_web_client_id));
        gsoBuilder.requestEmail();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gsoBuilder.build());

        auth = FirebaseAuth.getInstance();
        try {
            // With no signed-in user, getCurrentUser() is null and the chained getEmail throws, so
            // the catch skips both the toast and the user logging.
            String uid = auth.getUid();
            String email = auth.getCurrentUser().getEmail();

            // A non-null but empty uid or email shows an error toast instead of tagging reports
            // with the user.
            if (uid.equalsIgnoreCase("") || email.equalsIgnoreCase(""))
                Toast.makeText(this, getResources().getString(R.string.nullError), Toast.LENGTH_SHORT).show();
            else
                MyUtils.logUser(uid, email, auth.getCurrentUser().getDisplayName());
        }
        catch (Exception e)
        {

        }

        // A Thread can be started only once, which fits here because onCreate runs once per
        // instance.
        thread.start();


        //change status bar color
        changeStatusBarColor();

        //viewPager and tabs
        viewPagerAndTabsName();

        //check user information at device
        getUserInformation();

        //rendering google ads
        showAds();


        //record a crash entry if the database cannot be initialized
        try {
            // If the database cannot be obtained, a crash entry is pushed to the
            // Config.userCrashesAndroid node instead of stopping the screen.
            MyUtils.getDatabase();
        }  catch (Exception e)
        {
            com.google.firebase.database.DatabaseReference userCrashesAndroid = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child(Config.userCrashesAndroid);

            // The literal string "null" is kept when no user, uid or email can be read, so the
            // stored record never lacks these fields.
            String  userId = "null";
            String  emailId = "null";

            try {
                String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                if(uid==null)
                    userId = "null";
                else
                    userId =  FirebaseAuth.getInstance().getCurrentUser().getUid();


            }
            catch (Exception e1)
            {
            }

            try {
                String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();

                if(email==null)
                    emailId = "null";
                else
                    emailId =  FirebaseAuth.getInstance().getCurrentUser().getEmail();


            }
            catch (Exception e2)
            {
            }


            // Seconds since the epoch as text; for example 12345678 ms becomes "12345", since the
            // integer division drops the remainder.
            String time = String.valueOf(System.currentTimeMillis() / 1000L);


            AndroidCrashModel crashModel = new AndroidCrashModel(MyUtils.getDeviceInfo(this),userId,emailId,String.valueOf(e),time);
            userCrashesAndroid.push().setValue(crashModel);
        }

        checkForRewardedVideoAds();




        getCurrentAppInformation();

        //get refresh token from shared prefrenece file

        try {
            //save device token to firebase database

            sharedPreferences = getSharedPreferences("RefreshToken", MODE_PRIVATE);
            // Missing keys default to a single space, so a fresh install never matches "true"
            // below.
            String refreshToken = sharedPreferences.getString("refreshToken", " ");
            String id = sharedPreferences.getString("id",  " ");

            String val = sharedPreferences.getString("tokenExist", " ");
            if(val.equals("true"))
            {
                //updating token to firebase database


                deviceTokenRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(Config.deviceToken).child(String.valueOf(currentVersionCode));
                // Writes the stored refresh token under deviceToken/<currentVersionCode>/<id>, and
                // then reads that node back once through MainActivityTokenListener.
                deviceTokenRef.child(id).setValue(refreshToken);
                deviceTokenRef.child(id).addListenerForSingleValueEvent(new MainActivityTokenListener(this));
            }



            //register the device token once

            sharedPreferences = getSharedPreferences("RefreshTokenSet", MODE_PRIVATE);
            // The "valueSet" flag guards the one-time registration; until it reads "true", every
            // launch repeats the lookup below.
            String val1 = sharedPreferences.getString("valueSet", " ");

            if(!val1.equals("true"))
            {

                //get current app version code
                deviceTokenRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(Config.deviceToken).child(String.valueOf(currentVersionCode));

                //get device app token
                token = FirebaseInstanceId.getInstance().getToken();

                //store to firebase database
                deviceTokenRef.child(token).addListenerForSingleValueEvent(new TokenRegistrationListener(this));
            }
        }
        catch (Exception e)
        {

        }

        //initializing variables
        init();

        //check if username exists
        checkUserNameInDatabase();

        //check if app requires update
        checkUpdateIfAvailale();

        //onclick listeners
        navOnClick();

        //menu click to open side bar
        menu_iconr.setOnClickListener(new NavigationDrawerClickListener(this));
    }

    private void getUserInformation()
    {

        try {
            // With no Firebase user, the user is sent to sign in; finish() only schedules the
            // close, so the rest of onCreate still runs with UserId unchanged.
            if (auth.getCurrentUser() == null) {

                Toast.makeText(this, getResources().getString(R.string.login_again_message), Toast.LENGTH_SHORT).show();
                signOut();
                finish();

            } else {
                UserId =  auth.getUid();
                UserEmail = auth.getCurrentUser().getEmail();

            }


        }
        catch (Exception e)
        {

        }
    }

    public void signOut() {
        // Firebase sign out

        try {
            auth.signOut();


            mGoogleSignInClient.signOut();
        }
        catch (Exception e)
        {

        }
        // The "USER_INFORMATION" preferences are cleared outside the try, so they are emptied even
        // when either sign-out call throws; commit() writes them before the sign-in screen opens.
        SharedPreferences settings = getSharedPreferences("USER_INFORMATION", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
        startActivity(new Intent(MainActivity.this, GoogleSignInActivity.class));
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

    }


    //check if username exists
    private void checkUserNameInDatabase() {


        try {



            //initializing database reference to fetch data
            profileRef = myDatabase.getReference().child(Config.UserProfileUrl).child(UserId);
            // Depends on myDatabase from init and on UserId from getUserInformation; the value
            // listener stays attached and fires again on every change to the profile node.
            profileRef.keepSynced(true);
            profileRef.addValueEventListener(new MainProfileCheckListener(this));
        }
        catch (Exception e)
        {


        }
    }

    //bind the toolbar icons
    private void viewPagerAndTabsName()
    {

        try {

            // These views must be bound before navOnClick and before the menu click is set at the
            // end of onCreate.
            menu_iconr = findViewById(R.id.rl_menu_icon);
            rl_rewarded_icon=findViewById(R.id.rl_rewarded_icon);
            rl_share_icon=findViewById(R.id.rl_share_icon);
        }
        catch (Exception e)
    {

    }
    }


    /** change status bar color on this activity
     */
    private void changeStatusBarColor()
    {
        try {
            // The translucent flag is cleared and the system-bar flag added so that
            // setStatusBarColor takes effect on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = this.getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color:
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        }
        catch (Exception e)
        {

        }
    }



    /** load the latest club news into the list, with read counts
     */
    final void getNewsAndShowNews()
    {

            try {

                // At most 20 documents matching one club name, newest news_date first.
                com.google.firebase.firestore.Query newsQuery = com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("clubNews").whereEqualTo("clubName", "Manchester United")
                        .orderBy("news_date", com.google.firebase.firestore.Query.Direction.DESCENDING).limit(20L);
                // The progress bar is hidden again right after the adapter is attached, not when
                // the first snapshot arrives.
                pb_main_activity.setVisibility(View.VISIBLE);


                FirestoreRecyclerOptions<NewsModel> options = new FirestoreRecyclerOptions.Builder<NewsModel>()
                        .setQuery(newsQuery, NewsModel.class)
                        .build();


                FirestoreRecyclerAdapter<NewsModel, inDepthViewHolder> inDepthnewsAdapter = new FirestoreRecyclerAdapter<NewsModel, inDepthViewHolder>(options) {
                    @Override
                    public void onBindViewHolder(@NonNull inDepthViewHolder inDepthViewHolder, int position, @NonNull NewsModel inDepthNewsModel) {

                        // The Firestore document id of the row doubles as the key for its read
                        // count.
                        final String news_id = getSnapshots().getSnapshot(position).getId();


                       // A one-time read of readCount/newscount/<news_id> per bind;
                       // NewsReadCountListener receives the holder and model, so the row is filled
                       // once that read returns.
                       final com.google.firebase.database.Query readCountRef = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("readCount").child("newscount").child(news_id);
                        readCountRef.keepSynced(true);
                        readCountRef.addListenerForSingleValueEvent(new NewsReadCountListener(this,inDepthViewHolder,inDepthNewsModel,news_id));

                    }

                    @NonNull
                    @Override
                    public inDepthViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                        // Each row is inflated from news_new_layout and wrapped in the inner
                        // holder, which finds its views once.
                        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_new_layout, viewGroup, false);
                        return new inDepthViewHolder(view);
                    }
                };

                // Listening starts here and is stopped in onDestroy; the list then follows query
                // changes while the screen lives.
                inDepthnewsAdapter.startListening();
                rv_news.setAdapter(inDepthnewsAdapter);
                pb_main_activity.setVisibility(View.GONE);

            } catch (Exception e) {
            }

    }


    //get rewarded ads functionality at main activity
    final void getRewardedAdsFunctionalityNow()
    {
        try {
            // Visibility is recomputed on each call from the current flag value.
            if (rewarded_video_flag.equalsIgnoreCase("true")) {
                rl_rewarded_icon.setVisibility(View.VISIBLE);

            } else {
                rl_rewarded_icon.setVisibility(View.GONE);
            }

            // The click listener is attached whether or not the icon is visible.
            rl_rewarded_icon.setOnClickListener(new OpenGroupChatListener(this));
        }
        catch (Exception ex)
        {
        }
    }

    //check if new version is available
    private void checkUpdateIfAvailale()
    {
        try {


            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            final int versionCode = pInfo.versionCode;

            // Reads the update node for the installed version code; addValueEventListener keeps
            // the listener attached, so MainUpdateListener fires again whenever that node changes.
            com.google.firebase.database.Query ref_update = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(versionCode)).child("update");
            ref_update.keepSynced(true);
            ref_update.addValueEventListener(new MainUpdateListener(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    //app version information with version code
    private void getCurrentAppInformation()
    {

        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // versionName fills the display string and versionCode the numeric field used by the
            // token paths.
            currentAppVersion = packageInfo.versionName;
            currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //initialize your variables
    private void init()
    {


        try{



        // myDatabase must be set before checkUserNameInDatabase uses it.
        myDatabase = com.google.firebase.database.FirebaseDatabase.getInstance();

        myNavBar = findViewById(R.id.nv_main_screen_navigation_drawer);
        myDrawer = findViewById(R.id.dl_drawer);
        myLayout = findViewById(R.id.ll_main_layout);

        rl_spcl_events = findViewById(R.id.rl_spcl_events);
        rl_live_events = findViewById(R.id.rl_live_events);
        tv_spcl_events = findViewById(R.id.tv_spcl_events);
        rv_news=findViewById(R.id.rv_news);
        // Change animations are turned off on the default item animator, so rows updated by the
        // adapter are redrawn in place rather than cross-faded.
        DefaultItemAnimator animator =(DefaultItemAnimator)rv_news.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // Stacking from the end lays out the list starting from its last item.
        layoutManager.setStackFromEnd(true);
        rv_news.setLayoutManager(layoutManager);
        pb_main_activity=findViewById(R.id.pb_main_activity);
        // The loader stays visible until getNewsAndShowNews hides it.
        pb_main_activity.setVisibility(View.VISIBLE);


        dMyProfile = findViewById(R.id.ll_drawer_myProfile);
        dFeedback = findViewById(R.id.ll_drawer_feedback);
        dAboutUs = findViewById(R.id.ll_drawer_aboutUs);
        dAppVersion = findViewById(R.id.ll_drawer_appVersion);
        dClearAppCache = findViewById(R.id.ll_drawer_clearAppCache);
        dCheckUpdate = findViewById(R.id.ll_drawer_checkUpdate);
        dCurrentSquads = findViewById(R.id.ll_drawer_currentSquads);
        dPrivacyPolicy = findViewById(R.id.ll_drawer_privacyPolicy);
        dHelp = findViewById(R.id.ll_drawer_help);
        dLogout = findViewById(R.id.ll_drawer_logout);
        dChants = findViewById(R.id.ll_drawer_chants);
        dHistory = findViewById(R.id.ll_drawer_history);
        dOwner = findViewById(R.id.ll_drawer_owner);
        dStadium = findViewById(R.id.ll_drawer_stadium);
        dPremierLeague= findViewById(R.id.ll_drawer_premiar_league);

        }

        catch(Exception e)
        {

        }

        //getting version code of this app

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // The static versionCode is set here before the promotional path is built from it.
            versionCode = pInfo.versionCode;

            ref_promotional_button = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(versionCode)).child("promotional_button");
            ref_promotional_button.keepSynced(true);
            // A single read; MainPromoListener is not called again if the promotional node changes
            // later.
            ref_promotional_button.addListenerForSingleValueEvent(new MainPromoListener(this));
        }
        catch (Exception e)
        {

        }
    }

    //check menu clicks
    private void navOnClick()
    {

        // All wiring shares one try, so a null view stops every listener after it from being set.
        try{


        dMyProfile.setOnClickListener(new MainProfileEditClickListener(this));
        dPremierLeague.setOnClickListener(new MainPremierLeagueClickListener(this));
        dFeedback.setOnClickListener(new MainWriteToUsClickListener(this));
        dAboutUs.setOnClickListener(new MainAboutUsClickListener(this));
        dStadium.setOnClickListener(new MainStadiumClickListener(this));
        dOwner.setOnClickListener( new MainOwnerClickListener(this));
        dHistory.setOnClickListener( new MainHistoryClickListener(this));
        dChants.setOnClickListener(new NavChantsClickListener(this));
        rl_share_icon.setOnClickListener(new ShareLinkClickListener(this));
        dAppVersion.setOnClickListener(new VersionInfoClickListener(this));
        dClearAppCache.setOnClickListener(new ClearCacheClickListener(this));
            dCheckUpdate.setOnClickListener(new UpdateCheckClickListener(this));
            dCurrentSquads.setOnClickListener(new SquadOpenClickListener(this));
            dPrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));
            dHelp.setOnClickListener(new HelpClickListener(this));

            rl_spcl_events.setOnClickListener(view->{
                try {
                    if (!MyUtils.isNetworkAvailable(MainActivity.this)) {

                        MyUtils.showSettingsAlert(MainActivity.this);


                    } else {

                        // content starts null, and URLUtil.isValidUrl returns false for null, so
                        // the toast is shown until a valid link is stored.
                        if (URLUtil.isValidUrl(content)) {
                            MyUtils.openCustomTab(MainActivity.this, content);
                        } else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.link_not_available), Toast.LENGTH_SHORT).show();

                        }

                    }
                }
                catch (Exception e)
                {

                }
            });


            // Opens the live events screen without a network check, unlike the special events and
            // logout handlers.
            rl_live_events.setOnClickListener(view -> {
                startActivity(new Intent(MainActivity.this, LiveEventsActivity.class));
                overridePendingTransition(R.anim.left_in, R.anim.left_out);

            });

            dLogout.setOnClickListener( view -> {

                    if (!MyUtils.isNetworkAvailable(MainActivity.this)) {

                        MyUtils.showSettingsAlert(MainActivity.this);

                    } else {
                        // Logout is logged as an analytics event before the confirmation dialog
                        // appears.
                        bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "NavLogoutbtn");
                        bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "NavLogoutbtn");
                        bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NavLogoutbtn");
                        mFirebaseAnalytics.logEvent("NavLogoutbtn", bundleInfo);


                        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(getResources().getText(R.string.app_name));
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setMessage(R.string.logout);


                        // Only Confirm signs out through SignOutListener; Cancel hands the dialog
                        // to DialogDismissListener.
                        builder.setPositiveButton("Confirm", new SignOutListener(this));


                        builder.setNegativeButton("Cancel", new DialogDismissListener(this));
                        builder.show();
                    }

            });
    }
        catch(Exception e)
        {

        }

    }


    /** fetch the rewarded ads settings for this app version
     */
    private void checkForRewardedVideoAds()
    {
        try{

            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            final int versionCode = pInfo.versionCode;

        ref_rewarded_ads_button = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(versionCode)).child("rewarded_video_ads");
        // A single read of the rewarded_video_ads node for this version, handled by
        // MainRewardedDataListener.
        ref_rewarded_ads_button.addListenerForSingleValueEvent(new MainRewardedDataListener(this));
    }
        catch (Exception e)
    {

    }
    }


    /** admob ads
     */
    private void showAds()
    {
        try {
            String appID = getResources().getString(R.string.admob_app_ID);
            // The app ID comes from a string resource; the banner below is bound from the layout
            // and given a fresh request.
            com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), appID);
            AdView mAdView = findViewById(R.id.ad_view_main_activity);
            com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, -1);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);
            // AdViewVisibilityListener receives the banner view, so the view's visibility can
            // follow ad load events.
            mAdView.setAdListener(new AdViewVisibilityListener(this,mAdView));
        }
        catch (Exception e)
        {

        }
    }


    //share function
    final void shareLink()
    {

        try{

            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            final int versionCode = pInfo.versionCode;


        // If this lookup fails, ref_share keeps its previous value, and the two steps below use it
        // inside their own try blocks.
        ref_share = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("RedGlory/StaticText/RedGlory").child(String.valueOf(versionCode)).child("share");
        ref_share.keepSynced(true);
        }

        catch (Exception e)
        {

        }

        try{
            // The share count is changed inside a transaction, so concurrent shares from other
            // devices are applied one at a time by CounterTransactionHandler.
            ref_share.child("share_read_count").runTransaction(new CounterTransactionHandler(this));
        }
        catch (Exception e)
        {

        }

        try {
            // The share settings are read once per tap through ShareLinkListener.
            ref_share.addListenerForSingleValueEvent(new ShareLinkListener(this));


        }
        catch (Exception e)
        {

        }

    }

    /** actual share function is here
     */
    private void shareDeepLink(String deepLink)

    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Use This Free Android App to Watch Manchester United Games Live");
        // The link follows the fixed message on a new line; the subject carries the same text for
        // apps that use it.
        intent.putExtra(Intent.EXTRA_TEXT, "Use This Free Android App to Watch Manchester United Games Live:" + "\n" + deepLink);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    /** update my application to latest version if available
     */
    final void updateMyApplication()
    {

        try
        {
        // Example: update_via "" with update_link set and update_force "true" skips the first two
        // branches and downloads directly; a non-empty update_via always shows a dialog; a force
        // value other than "true" or "false" does nothing.
        if (!update_via.equalsIgnoreCase("") && update_force.equalsIgnoreCase("true")) {
            showUpdateDialog();
        } else if (!update_via.equalsIgnoreCase("") && update_force.equalsIgnoreCase("false")) {
            showUpdateDialog();
        } else if (!update_link.equalsIgnoreCase("") && update_force.equalsIgnoreCase("true")) {
            updateAppNowViaThirdParty();

        } else if (!update_link.equalsIgnoreCase("") && update_force.equalsIgnoreCase("false")) {
            showUpdateDialog();

        }}

        catch (Exception e)
        {

        }
    }

    /** download the update apk from update_link, replacing an old copy
     */
    final void updateAppNowViaThirdParty()
    {
        try {
            // Any existing file at this path is deleted first; both branches then start the same
            // DownloadTask on update_link.
            File direct = new File(getExternalFilesDir("") + getResources().getString(R.string.app_name) + ".apk");
            if (direct.exists()) {
                direct.delete();
                new DownloadTask(MainActivity.this).execute(update_link);
            } else {
                new DownloadTask(MainActivity.this).execute(update_link);
            }
        }
        catch (Exception e)
        {
            // Only a failure while building the path or starting the task reaches this toast.
            Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
        }
    }

    /** show the forced or optional update dialog
     */
    private void showUpdateDialog()
    {
        try {
            // The forced dialog has a single update button and cannot be cancelled, so the user
            // can only update.
            if (update_force.equalsIgnoreCase("true")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(getResources().getString(R.string.app_name));
                builder.setMessage(getResources().getString(R.string.updateDialogMessage));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.update_app), new UpdateNowListener(this));
                builder.show();

            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(getResources().getString(R.string.app_name));
                // The optional dialog shows the server-supplied update_message, and because it is
                // also not cancelable, the user must press one of its two buttons.
                builder.setMessage(update_message);
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(R.string.update_app), new UpdatePositiveListener(this));
                builder.setNegativeButton(getResources().getString(R.string.cancel_update), new MainDismissListener(this));
                builder.show();

            }
        }
        catch (Exception e)
        {

        }
    }
}
