/*
 * Runnable posted by PermissionChromeClient that answers one WebView permission request; it holds
 * the client and the request it was built for.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Build;
import android.webkit.PermissionRequest;

import androidx.annotation.RequiresApi;

class PermissionGrantTask implements Runnable {
        final PermissionChromeClient chromeClient;

        final PermissionRequest request;

        PermissionGrantTask(PermissionChromeClient chromeClient, PermissionRequest request) {
            this.chromeClient = chromeClient;
            this.request = request;
        }
        /**
         * The annotation marks this as needing API 21, the level where PermissionRequest was
         * added.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void run() {
            // Pages get no camera, microphone or other protected resource: the request is denied.
            request.deny();
        }
    }
