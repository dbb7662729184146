/*
 * Passes the URL of every download the WebView would start to the video sniffer. No page view goes
 * with it, so a player launched from here gets a null referer.
 */
package com.dramenex.manchesterunitedfansclub.webview;

import android.webkit.DownloadListener;

public class DownloadHandler implements DownloadListener {
    private VideoInterceptClient client;
    public DownloadHandler(VideoInterceptClient client) {
        this.client = client;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        client.sniffVideo(url);
    }
}
