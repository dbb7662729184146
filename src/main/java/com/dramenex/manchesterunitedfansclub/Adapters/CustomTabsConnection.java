/*
 * Custom Tabs service connection; once connected, it stores the client in the static
 * inDepthAdapter.mClient, where NewsItemClickListener reads it to call warmup.
 */
package com.dramenex.manchesterunitedfansclub.Adapters;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

class CustomTabsConnection extends CustomTabsServiceConnection {
    final NewsItemClickListener clickListener;

    CustomTabsConnection(NewsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
        //Pre-warming
        inDepthAdapter.mClient = client;

    }

    /**
     * A disconnect leaves mClient as it was.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
