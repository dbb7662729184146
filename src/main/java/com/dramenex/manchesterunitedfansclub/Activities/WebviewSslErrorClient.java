package com.dramenex.manchesterunitedfansclub.Activities;

import android.app.AlertDialog;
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
        // Asks whether to load the page despite the certificate error.
        new AlertDialog.Builder(webviewActivity).setMessage("SSL certificate error. Continue anyway?")
                .setPositiveButton("Continue", new SslProceedListener(this, handler))
                .setNegativeButton("Cancel", new SslCancelListener(this, handler)).show();
    }
}
