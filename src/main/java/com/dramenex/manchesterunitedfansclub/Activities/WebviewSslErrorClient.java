package com.dramenex.manchesterunitedfansclub.Activities;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebviewSslErrorClient extends WebViewClient
{
    final WebviewActivity webviewActivity;

    WebviewSslErrorClient(WebviewActivity webviewActivity)
    {
        this.webviewActivity = webviewActivity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        // Defers to WebViewClient, whose default cancels the load when a certificate error occurs.
        super.onReceivedSslError(view, handler, error);
    }
}
