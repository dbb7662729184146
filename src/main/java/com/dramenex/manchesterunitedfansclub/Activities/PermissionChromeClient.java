package com.dramenex.manchesterunitedfansclub.Activities;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

class PermissionChromeClient extends WebChromeClient {
        final WebviewActivity activity;

        PermissionChromeClient(WebviewActivity p1) {
            super();
            activity = p1;
        }

        public void onPermissionRequest(PermissionRequest p1) {
            activity.runOnUiThread(new PermissionGrantTask(this, p1));
        }

    }
