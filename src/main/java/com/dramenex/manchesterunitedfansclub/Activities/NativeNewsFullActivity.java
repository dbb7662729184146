package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;
import com.squareup.picasso.Picasso;

/**
 * THIS ACTIVITY WILL DISPLAY THE FULL CONTENT OF CLUB NEWS.
 * SIMPLE EXPLANATION AS FOLLOWS:
 * - IT WILL POPULATE ITS LINEAR LAYOUT WITH CONTENT TAKEN FROM THE INTENT OR FETCHED FROM FIRESTORE.
 * - THE STRING CONTAINING ALL THE CONTENT WILL SPLIT INTO PARAGRAPHS (WHICH ARE DIVIDED BY \N\N DOUBLE NEW LINES).
 * - EACH PARAGRAPH WILL BE CHECKED INDIVIDUALLY TO DETERMINE ITS DESIGN
 * - FOR EXAMPLE: IS IT AN EMBEDED YOUTUBE VIDEO OR IS IT A PICTURE OR JUST A PLAIN STRING
 * - ADS WILL BE PUT AFTER CERTAIN PARAGRAPHS
 * - IS IT AN ADD?
 * - IF YES THEN PUT AD ELSE ADD A STRING OR ANY OTHER MEDIA ELEMENT
 */
@Keep
public class NativeNewsFullActivity extends AppCompatActivity {

    private static final String TAG = "";
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    AdSize inContent;
    String inContentBanner, newsBanner, topBanner, newsString;
    String stringSeparator = "\n\n";
    LinearLayout linearLayout;
    LinearLayout.LayoutParams layoutParams;
    DatabaseReference separator_ref;
    InterstitialAd mInterstitialAd;
    Context context;
    AdSize topAdSize, endAdsize;
    String skyScrapperEnd;
    TextView tv_title;
    ProgressBar mk_loader_native_news;

    /**
     * THIS WILL DISPLAY EMBEDED VIDEOS FROM ABOVE MENTIONED SOURCES:
     * YOUTUBE
     * TWITTER
     * INSTAGRAM
     */
    private void displayEmbed(int position, String videoInfo, String baseURL, String pre_string) {
        String video_url[] = pre_string.split(videoInfo);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(getString(R.string.user_agent));
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadDataWithBaseURL(baseURL, "<html><body>" + video_url[1] + "</body></html>", "text/html", "utf-8", null);
        linearLayout.addView(webView);

        // SHOW AN AD AFTER EMBEDS PAST THE FIFTH PARAGRAPH
        if (position > 5) {
            insertNativeAds(context, AdSize.LARGE_BANNER, newsBanner);
        }
    }

    /**
     * IN ORDER TO DISPLAY PICTURES IN THE CONTENT WE USE PICASSO LIBRARY TO PARSE THE URL LINK AND DISPLAY THE CONTENT
     */
    private void displayImage(int position, String pre_string) {
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 20);
        imageView.setLayoutParams(layoutParams);
        Picasso.get().load(pre_string).into(imageView);
        linearLayout.addView(imageView);
        insertNativeAds(context, AdSize.FULL_BANNER, newsBanner);
    }//displayImage

    /**
     * DISPLAYS THE STRING. MAJOR SHARE OF CONTENT IN THE FORM OF A PLAIN TEXT
     */
    private void displayText(final int position, String pre_string) {
        TextView textView = new TextView(this);
        textView.setLineSpacing(0.0f, 1.2f);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // IF THE DEVICE IS RUNNING ANDROID NOUGAT OR UPPER THEN MESSAGE WILL CONVERT TO HTML AFTER THIS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(pre_string, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(pre_string));
        }
        if (position > 5) {
            if (position % 7 == 0 && pre_string.length() > 10) {
                insertNativeAds(context, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, -1), newsBanner);
            }
        }
        linearLayout.addView(textView);
    }//displayText

    /**
     * AD METHOD THAT ADDS AN ADMOB BANNER AD VIEW TO THE CONTENT
     * THE REST IS QUITE SELF-EXPLANATORY BUT TO EXPLAIN MORE::
     * - CREATE AN OBJECT OF ADVIEW
     * - TELL IT IT'S AD UNIT CODE
     * - TELL IT WHAT KIND OF SIZE IS THIS AD
     * - INFLATE THE AD VIEW WITHIN THE LINEAR LAYOUT
     * - MAKE AN AD REQUEST AND LOAD THE AD WITH IT
     * <p>
     * FASCINATING N'EST PAS?
     */
    private void insertNativeAds(Context context, AdSize bannerAdsize, String adsUnitcode) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adsUnitcode);
        adView.setAdSize(bannerAdsize);
        linearLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * METHOD TO EMBED ANCHOR LINKS <a> tags inside html and make them clickable again!! DIS_GUSTING
     * THIS NOW CONTAINS THE CHECK TO OPEN THE URL IN A DEDICATED CHROME CUSTOM TAB
     */
    private void makeTextClickable(int position, String pre_string, String url) {
        TextView textView = new TextView(this);
        textView.setLinksClickable(true);
        textView.setTextColor(Color.parseColor("#5C73BC"));
        textView.setLayoutParams(layoutParams);
        textView.setLineSpacing(0.0f, 1.2f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(pre_string + "<br>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(pre_string + "<br>"));
        }
        textView.setOnClickListener( view -> MyUtils.openCustomTab(context, url));
        linearLayout.addView(textView);
    }

    /**
     * THIS IS MAIN initializer FOR THE PERFORMER CODE
     * 1. IT RECEIVES THE ENTIRE CONTENT
     * 2. SPLIT PARAGRAPHS
     * 3. ADD EACH PARAGRAPH AS AN IMAGE, EMBED, LINK, TABLE OR TEXT, WITH ADS IN BETWEEN
     */
    private void populateContent(Context context, String pre_string) {
        mk_loader_native_news.setVisibility(View.GONE);
        String news_array[] = pre_string.split(stringSeparator); //PARAGRAPHS OF THE CONTENT SEPARATED BY SEPARATOR
        int news_length = news_array.length; // FOR LOOP RUNS OVER THIS LENGTH
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, -1);
        for (int i = 0; i < news_length; i++) {
            if (i == 3) {
                insertNativeAds(context, inContent, inContentBanner);
            }
            if (news_array[i].matches("(" + "<IMG-LINK>" + ").*")) {
                displayImage(i, news_array[i].split("<IMG-LINK>")[1]);
            }//if
            else if (news_array[i].contains("<INSTA>")) {
                displayEmbed(i, "<INSTA>", getResources().getString(R.string.instagram_base_url), news_array[i]);
            }//if
            else if (news_array[i].contains("<TWITTER>")) {
                displayEmbed(i, "<TWITTER>", getResources().getString(R.string.twitter_base_url), news_array[i]);
            }//else if
            else if (news_array[i].contains("<YOUTUBE>")) {
                displayEmbed(i, "<YOUTUBE>", getResources().getString(R.string.youtube_base_url), news_array[i]);
            }//else if
            else if (news_array[i].matches("(" + "<URL-LINK>" + ").*")) {
                String url_array[] = news_array[i].split("<:>");
                makeTextClickable(i, url_array[0].split("<URL-LINK>")[1], url_array[1]);
            }//else if
            else if (news_array[i].contains("<table")) {
                WebView webView = new WebView(this);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.setInitialScale(1);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(mParams);
                webView.getSettings().setUserAgentString(getString(R.string.user_agent));
                webView.getSettings().setDomStorageEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                webView.loadDataWithBaseURL(getString(R.string.youtube_base_url),
                        "<html><body>" + news_array[i] + "</body></html>", "text/html", "utf-8", null);
                linearLayout.addView(webView);
            }//else if
            else {
                displayText(i, news_array[i] + "<br>");
            }//ELSE
        }//for
        // AT THE END OF THE ARTICLE PUT THIS AD
        insertNativeAds(context, endAdsize, skyScrapperEnd);
    }//populateContent

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            System.out.print("Interstitial Ad is not loading");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_news_full);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().isHideOnContentScrollEnabled();
        context = this;
        linearLayout = findViewById(R.id.news_linear_layout);
        tv_title = findViewById(R.id.news_title);
        mk_loader_native_news = findViewById(R.id.mk_loader_native_news);
        separator_ref = FirebaseDatabase.getInstance().getReference("/RedGlory/StaticText/paragraph_separator").child("paragraph_separator");
        separator_ref.keepSynced(true);
        // SETTING BANNER & AD UNIT CODES INSIDE A CONTENT. WE USE MULTIPLE ADS ACROSS OUR PRODUCT MARKUP
        inContentBanner = getResources().getString(R.string.news_inContent_banner);
        topBanner = getResources().getString(R.string.banner_ad_unit_news_top);
        skyScrapperEnd = getResources().getString(R.string.news_bottom_banner);
        newsBanner = getResources().getString(R.string.banner_ad_unit_id_news);
        topAdSize = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 280);
        inContent = AdSize.MEDIUM_RECTANGLE;
        endAdsize = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_news_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new NativeNewsFullInterstitialListener(this));
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_ID));
        Intent intent = getIntent();
        String news_title = intent.getStringExtra("key_title");
        String news_key = intent.getStringExtra("news_key");
        String news_content = intent.getStringExtra("key_content");
        tv_title.setText(news_title);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20, 0, 20, 0);

        // USE THE NEWS STRING FROM THE INTENT IF IT HAS ONE, ELSE FETCH IT FROM FIRESTORE
        if (news_content.length()>1) {
            newsString = news_content;
            insertNativeAds(context, topAdSize, topBanner);
            populateContent(context, newsString);
        } else {
            NativeNewsFullActivity activity = this;
            FirebaseFirestore.getInstance().collection("clubNews/" + news_key + "/newsContent").get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && !task.getResult().getDocuments().isEmpty()) {
                    for(com.google.firebase.firestore.DocumentSnapshot doc: task.getResult().getDocuments()) {
                        newsString = doc.get("content").toString().trim();
                        activity.insertNativeAds(activity.context, activity.topAdSize, activity.topBanner);
                        activity.populateContent(activity.context, activity.newsString);
                    }
                } else {
                    activity.insertNativeAds(activity.context, activity.topAdSize, activity.topBanner);
                    activity.populateContent(activity.context, "\n\n\n\n404: CONTENT NO LONGER AVAILABLE");
                }
            });

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }//switch
        return super.onOptionsItemSelected(item);
    }//onOptionsitemSelected

}//NativeNewsFullActivity
