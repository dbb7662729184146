/*
 * Plays content inside a web view that can switch to full screen for video. onCreate starts
 * loading an interstitial ad, init reads the content URI from the intent and finds the views and
 * database node, and setWebview wires the clients. setWebview then fetches HTML fragments once;
 * WebviewDataListener wraps them around the URI and loads the result. Back first lets the chrome
 * client leave full screen, then steps back through web history, and finally leaves the activity.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.VideoEnabledWebChromeClient;
import com.dramenex.manchesterunitedfansclub.CustomClass.VideoEnabledWebView;
import com.dramenex.manchesterunitedfansclub.R;

@Keep
public class WebviewActivity extends AppCompatActivity{

    View view;
    VideoEnabledWebView wv_webview;
    DatabaseReference ref_webview;
    VideoEnabledWebChromeClient webChromeClient;
    /**
     * nonVideoLayout and videoLayout, together with loadingView (inflated without a parent), are
     * handed to the chrome client for its full-screen switching.
     */
    View nonVideoLayout,loadingView;
    ProgressBar pb_progress_bar;
	ViewGroup videoLayout;
    Uri contentUri;
    /**
     * Assigned by WebviewDataListener from the database node or its built-in defaults.
     */
    String htmlBeforeUrl,htmlAfterUrl;
    private InterstitialAd mInterstitialAd;

    private void init() {
        pb_progress_bar=(ProgressBar)findViewById(R.id.pb_progress_bar);
        try{
            // Null when the intent carries no data; String.valueOf then puts the text "null" into
            // the page.
            contentUri = getIntent().getData();
        }catch(Exception ignored){}
        wv_webview= (VideoEnabledWebView)findViewById(R.id.wv_webview);
        nonVideoLayout=findViewById(R.id.nonVideoLayout);
        videoLayout= (ViewGroup)findViewById(R.id.videoLayout);
        loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        ref_webview=FirebaseDatabase.getInstance().getReference().child(Config.staticTextURl);
        ref_webview.keepSynced(true);
    }

    private void setWebview() {
        try
        {
            // Initialize the VideoEnabledWebChromeClient and set event handlers
            webChromeClient = new ProgressChromeClient(this, nonVideoLayout, videoLayout, loadingView, wv_webview);
        }
        catch (Exception ignored){}

        try
        {
            wv_webview.setWebChromeClient(new PermissionChromeClient(WebviewActivity.this));
        }
        catch (Exception ignored){}

        try
        {
            // Called by the web chrome client when it needs to enter or exit full screen mode for its web view.
            webChromeClient.setOnToggledFullscreen(new WebviewFullscreenCallback(this));
        }
        catch (Exception ignored){}

        wv_webview.setWebChromeClient(webChromeClient);
        wv_webview.setWebViewClient(new InsideWebViewClient());

        // Lets embedded video start playing without a tap.
        wv_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wv_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        try{
            wv_webview.setWebViewClient(new WebviewSslErrorClient(this));
        }catch (Exception ignored){

        }

        try{
            // A single read, so the page is built once and later database changes do not reload
            // it.
            ref_webview.child("webview").addListenerForSingleValueEvent(new WebviewDataListener(this));
        }catch (Exception ignored){}

    }

    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Every link opens in this same web view instead of being handed to another app.
                view.loadUrl(url);
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A true result means the chrome client used the press, such as leaving full screen,
            // so history and exit are skipped.
            if (!webChromeClient.onBackPressed())
            {
                if (wv_webview.canGoBack())
                {
                    wv_webview.goBack();
                }
                else
                {
                    super.onBackPressed();
                }
                // Reverse slide plays whether the view went back in history or the activity
                // closed.
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        }catch (Exception ignored){}

        // Checked after any branch above, so a loaded interstitial appears on each back press.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_webview);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_news_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts before the views are set up, giving the ad the whole session to become
        // ready.
        mInterstitialAd.loadAd(adRequest);

        init();
        setWebview();
    }

    @Override
    protected void onDestroy() {
        try{
            if (wv_webview != null) {
                wv_webview.destroy();
            }
            super.onDestroy();
        }catch(Exception ignored){}
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

}
