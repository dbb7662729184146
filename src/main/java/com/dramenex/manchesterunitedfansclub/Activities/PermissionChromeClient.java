/*
 * Web chrome client for the web view screen that passes each page permission request to a
 * PermissionGrantTask run on the UI thread.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

class PermissionChromeClient extends WebChromeClient {
        final WebviewActivity activity;

        PermissionChromeClient(WebviewActivity activity) {
            super();
            this.activity = activity;
        }

        public void onPermissionRequest(PermissionRequest request) {
            // The answer to the request is given from the UI thread, not from this callback.
            activity.runOnUiThread(new PermissionGrantTask(this, request));
        }

    }
