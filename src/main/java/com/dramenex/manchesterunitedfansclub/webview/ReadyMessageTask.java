/*
 * Switches the activity to its waiting state: progress bar shown, message set, finish layout
 * hidden. The sniffer posts it just before PlayVideoTask, so it runs first.
 */
package com.dramenex.manchesterunitedfansclub.webview;

import android.view.View;

class ReadyMessageTask implements Runnable {
    final VideoInterceptClient client;

    ReadyMessageTask(VideoInterceptClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.progressBar.setVisibility(View.VISIBLE);
        client.activity.progressText.setText("Your video is almost ready. Wait for couple of seconds before it plays.");
        client.activity.finishLayout.setVisibility(View.GONE);
    }
}
