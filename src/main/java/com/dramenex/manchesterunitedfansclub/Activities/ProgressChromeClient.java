/*
 * Web chrome client for the web view screen that keeps the superclass's video handling (built from
 * the normal layout, video layout, loading view and web view) and also shows the activity's
 * progress bar while a page loads.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dramenex.manchesterunitedfansclub.CustomClass.VideoEnabledWebChromeClient;
import com.dramenex.manchesterunitedfansclub.CustomClass.VideoEnabledWebView;

class ProgressChromeClient extends VideoEnabledWebChromeClient {
  final WebviewActivity webviewActivity;

  ProgressChromeClient(WebviewActivity webviewActivity, View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
    super(nonVideoLayout, videoLayout, loadingView, webView);
    this.webviewActivity = webviewActivity;
  }

  public void onProgressChanged(WebView view, int newProgress) { // Activate progress bar.
    // Progress runs from 0 to 100 and only exactly 100 hides the bar; any lower value, for example
    // 40 when a new page starts, shows it again.
    if (newProgress == 100) { //If Page load Set Progressbar's visibility to GONE.
      webviewActivity.pb_progress_bar.setVisibility(View.GONE);
    } else {
      webviewActivity.pb_progress_bar.setVisibility(View.VISIBLE );
    }//else
  }//onProgressChanged
}//ProgressChromeClient
