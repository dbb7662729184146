package com.dramenex.manchesterunitedfansclub.webview;

import android.webkit.CookieManager;

/**
 * Lets the page's WebView keep cookies, third-party ones included, which stream hosts check.
 */
final class WebViewHelper {
    static void configure(WebviewHlsActivity activity) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(activity.webView, true);
    }
}
