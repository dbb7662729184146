package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dramenex.manchesterunitedfansclub.CustomClass.VideoEnabledWebChromeClient;
import com.dramenex.manchesterunitedfansclub.CustomClass.VideoEnabledWebView;

class ProgressChromeClient extends VideoEnabledWebChromeClient {
  final WebviewActivity webviewActivity;

  ProgressChromeClient(WebviewActivity p1, View p2, ViewGroup p3, View p4, VideoEnabledWebView p5) {
    super(p2, p3, p4, p5);
    webviewActivity = p1;
  }

  public void onProgressChanged(WebView p1, int p2) { // Activate progress bar.
    if (p2 == 100) { //If Page load Set Progressbar's visibility to GONE.
      webviewActivity.pb_progress_bar.setVisibility(View.GONE);
    } else {
      webviewActivity.pb_progress_bar.setVisibility(View.VISIBLE );
    }//else
  }//onProgressChanged
}//ProgressChromeClient
