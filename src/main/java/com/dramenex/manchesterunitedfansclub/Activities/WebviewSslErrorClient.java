/*
 * WebView client for WebviewActivity that changes only SSL handling from the default. Each
 * certificate error opens a dialog built on the activity. Both buttons receive the same
 * SslErrorHandler, and each calls cancel on it.
 */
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
        // Tells of the certificate error; either button cancels the load.
        new AlertDialog.Builder(webviewActivity).setMessage("SSL certificate error. The page can't be loaded securely.")
                .setPositiveButton("OK", new SslOkListener(this, handler))
                .setNegativeButton("Cancel", new SslCancelListener(this, handler)).show();
    }
}
