/*
 * Extends the video-sniffing WebView client with page-state feedback on the hosting activity's
 * views. Starting a page shows the progress bar. Finishing one hides the bar, shows the finish
 * layout with a status message and, two seconds later, runs ClickPlayTask to script a click on the
 * page's play control. An error only hides the bar, and each callback refreshes the options menu.
 */
package com.dramenex.manchesterunitedfansclub.webview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

class PageStateClient extends VideoInterceptClient {
    final WebviewHlsActivity activity2;

    /**
     * activity2 receives the view updates, while activity goes to the superclass for sniffing and
     * launching the player; WebviewHlsActivity passes itself for both.
     */
    PageStateClient(WebviewHlsActivity activity2, WebviewHlsActivity activity) {
        super(activity);
        this.activity2 = activity2;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The Handler binds to the thread running this callback, which is the UI thread for
        // WebView callbacks, so the scripted click runs there after 2000 ms.
        new Handler().postDelayed(new ClickPlayTask(this), 2000);

        activity2.progressBar.setVisibility(View.GONE);
        activity2.finishLayout.setVisibility(View.VISIBLE);
        // A non-null current URL selects the try-another-link advice; a null one selects the
        // almost-ready message.
        if (activity2.webView.getUrl() != null) {
            activity2.progressText.setText("If the video doesn\u2019t play in next 5 seconds, we recommend you to go back and try another link.");
        } else {
            activity2.progressText.setText("Your video is almost ready. Wait for couple of seconds before it plays.");
        }
        activity2.invalidateOptionsMenu();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity2.progressBar.setVisibility(View.VISIBLE);
        activity2.invalidateOptionsMenu();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity2.progressBar.setVisibility(View.GONE);
        activity2.invalidateOptionsMenu();
    }

}
