/*
 * Watches every URL the WebView requests or navigates to. When one ends in a known video or
 * streaming extension, it maps that extension to a MIME type and posts two UI-thread tasks:
 * ReadyMessageTask for the waiting state, then PlayVideoTask to launch the player. The intercept
 * hooks return values that leave loading to the WebView, so sniffing only observes the page.
 */
package com.dramenex.manchesterunitedfansclub.webview;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoInterceptClient extends WebViewClient {
    /**
     * Package-visible so the posted tasks can reach the activity's views and launchPlayer.
     */
    WebviewHlsActivity activity;
    private Pattern videoPattern;

    public VideoInterceptClient(WebviewHlsActivity activity) {
        this.activity = activity;
        // build a pattern that matches a video link
        videoPattern = Pattern.compile("\\.(mp4|mp4v|mpv|m1v|m4v|mpg|mpg2|mpeg|xvid|webm|3gp|avi|mov|mkv|ogg|ogv|ogm|m3u8|mpd|ism(?:[vc]|/manifest)?)(?:[\\?#]|$)");
    }

    // intercept with API < 21
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets the WebView fetch the resource itself.
        sniffVideo(url, view);
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        sniffVideo(url, view);
        // Returning false keeps the navigation inside this WebView.
        return false;
    }

    /**
     * Entry point for the download listener, which has no WebView, so the resulting referer is
     * null.
     */
    protected void sniffVideo(String url) {
        sniffVideo(url, null);
    }

    private void sniffVideo(String url, WebView view) {
        // Group 1 is an extension that follows a dot and is followed by ?, # or the end of the
        // URL. Example: .../live/Index.M3U8?t=1 is lowercased, group 1 is m3u8, and the type
        // becomes application/x-mpegURL. .../movie.mp4.html does not match.
        Matcher matcher = videoPattern.matcher(url.toLowerCase());
        if (matcher.find()) {
            String mime = null;
            // Every alternative in the pattern has a case here, so a match always yields a MIME
            // type. ism/manifest arrives as one group value.
            switch (matcher.group(1)) {
                case "mp4":
                case "mp4v":
                case "m4v":
                    mime = "video/mp4";
                    break;
                case "mpv":
                    mime = "video/MPV";
                    break;
                case "m1v":
                case "mpg":
                case "mpg2":
                case "mpeg":
                    mime = "video/mpeg";
                    break;
                case "xvid":
                    mime = "video/x-xvid";
                    break;
                case "webm":
                    mime = "video/webm";
                    break;
                case "3gp":
                    mime = "video/3gpp";
                    break;
                case "avi":
                    mime = "video/x-msvideo";
                    break;
                case "mov":
                    mime = "video/quicktime";
                    break;
                case "mkv":
                    mime = "video/x-mkv";
                    break;
                case "ogg":
                case "ogv":
                case "ogm":
                    mime = "video/ogg";
                    break;
                case "m3u8":
                    mime = "application/x-mpegURL";
                    break;
                case "mpd":
                    mime = "application/dash+xml";
                    break;
                case "ism":
                case "ism/manifest":
                case "ismv":
                case "ismc":
                    mime = "application/vnd.ms-sstr+xml";
                    break;
            }

            if (mime != null) {
                // Called off the UI thread (shouldInterceptRequest runs on a background thread),
                // runOnUiThread queues both tasks in this order, so the waiting message comes
                // before the player launch. Each matching request posts its own pair.
                activity.runOnUiThread(new ReadyMessageTask(this));
                activity.runOnUiThread(new PlayVideoTask(this, view, url, mime));
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The same sniffing, for the request-object form of the hook used on Android 5.0 and
        // later.
        sniffVideo(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? request.getUrl().toString() : null, view);
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        sniffVideo(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? request.getUrl().toString() : null, view);
        return false;
    }

}
