/*
 * Hosts a WebView that loads the page URL from the launching intent and waits for the sniffing
 * client to spot a video stream. The client calls launchPlayer, which clears awaitingPlayer,
 * destroys the WebView and starts HLSPlayerActivity. When the user returns, onResume sees the
 * cleared flag and closes this screen. Refresh reloads the same URL, and back closes the screen.
 */
package com.dramenex.manchesterunitedfansclub.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dramenex.manchesterunitedfansclub.Activities.HLSPlayerActivity;
import com.dramenex.manchesterunitedfansclub.R;

public class WebviewHlsActivity extends AppCompatActivity {

    WebView webView;
    TextView progressText;
    ProgressBar progressBar;
    LinearLayout finishLayout;
    Button refreshButton,backButton;
    String url;
    /**
     * Stays true until launchPlayer runs; onResume uses it to tell a return from the player apart
     * from other resumes.
     */
    Boolean awaitingPlayer = true;

    private VideoInterceptClient client;
    private DownloadHandler downloadListener;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_hls);

        webView = (WebView) findViewById(R.id.webview_hls);

        progressBar = (ProgressBar) findViewById(R.id.webview_hls_progressbar);
        progressText = (TextView) findViewById(R.id.progressbar_text);
        finishLayout = (LinearLayout) findViewById(R.id.webview_on_finish);
        refreshButton = (Button) findViewById(R.id.refresh_webview_hls_button);
        backButton = (Button) findViewById(R.id.back_webview_hls_button);

        Intent data = getIntent();
        awaitingPlayer = true;
        // String.valueOf turns a missing data URI into the text "null", which is then loaded as
        // the URL.
        url = String.valueOf(data.getData());
        setupWebView();
        webView.loadUrl(url);

        refreshButton.setOnClickListener(view -> {
            webView.loadUrl(url);
        });

        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.clearHistory();
        webView.freeMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a return from the player, the screen acts as if back were pressed, so the user skips
        // past this page.
        if (!awaitingPlayer)
        {
            onBackPressed();
        }
    }

    private void setupWebView() {
        WebViewHelper.configure(this);
        client = new PageStateClient(this,this);
        // Downloads go to the same client, so direct media links are sniffed just like loaded
        // URLs.
        downloadListener = new DownloadHandler(client);
        webView.setWebViewClient(client);
        webView.setDownloadListener(downloadListener);

        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        // The scripted play-button click needs JavaScript enabled. With the gesture requirement
        // turned off, the page's player can start after that click without a real tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(getResources().getString(R.string.user_agent));
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Mixed-content mode exists only from API 21; allowing it lets an https page load http
        // media that the client can then see.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.clearCache(true);
        webView.clearHistory();
    }


    public void launchPlayer(String url, String mimeType, String referer) {
        // Cleared before the player starts, so the next onResume of this activity closes it.
        awaitingPlayer = false;
        webView.destroy();
        // The player receives the stream URL, MIME type and referring page URL under the extras
        // uri, mimeType and referer.
        startActivity(new Intent(WebviewHlsActivity.this, HLSPlayerActivity.class)
                .putExtra("uri", url)
                .putExtra("mimeType", mimeType )
                .putExtra("referer", referer));
    }


}
