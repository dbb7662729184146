package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Dialog button that answers the pending SSL error: a certificate that failed validation is never
 * accepted, so the page load is cancelled.
 */
class SslOkListener implements DialogInterface.OnClickListener
{
    final WebviewSslErrorClient webViewClient;
    final SslErrorHandler sslHandler;

    SslOkListener(WebviewSslErrorClient webviewSslErrorClient,SslErrorHandler sslErrorHandler)
    {
        webViewClient = webviewSslErrorClient;
        sslHandler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.cancel();
    }
}
