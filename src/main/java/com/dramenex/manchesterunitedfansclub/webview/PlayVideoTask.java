/*
 * Runs on the UI thread after the sniffer has matched a media URL. It filters out some URLs, then
 * tears down the WebView and hands the URL, its MIME type and the page URL to the player.
 */
package com.dramenex.manchesterunitedfansclub.webview;

import android.webkit.WebView;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;

class PlayVideoTask implements Runnable {
    final VideoInterceptClient client;
    final String url;
    final WebView view;
    final String mimeType;

    PlayVideoTask(VideoInterceptClient videoInterceptClient, WebView view, String url, String mimeType) {
        this.client = videoInterceptClient;
        this.view = view;
        this.url = url;
        this.mimeType = mimeType;
    }

    @Override
    public void run() {
        // The page URL becomes the player's referer; it is null when the task came from the
        // download listener, which supplies no view.
        String pageUrl = view == null ? null : view.getUrl();
        // A URL containing chunks.m3u8 or &json is skipped, so the WebView stays alive and later
        // requests are still sniffed.
        if(url.contains("chunks.m3u8")||url.contains("&json")){
            System.out.println("Not a valids Url");
        }
        else if(MyUtils.isPlayableVideo(mimeType)) {
            client.activity.webView.loadUrl("about:blank");
            client.activity.webView.destroy();
            client.activity.launchPlayer(url, mimeType, pageUrl);
        }
    }
}
