/*
 * Builds the page the web view shows. The database node supplies an HTML prefix and suffix, each
 * falling back to a built-in iframe fragment when absent, and the HTML-escaped content URI goes
 * between them. Nothing loads when the node itself does not exist.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class WebviewDataListener implements ValueEventListener {
    final WebviewActivity webviewActivity;

    WebviewDataListener(WebviewActivity webviewActivity) {
        this.webviewActivity = webviewActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            if (snapshot.child("webview_string_one").exists()) {
                webviewActivity.htmlBeforeUrl = snapshot.child("webview_string_one").getValue().toString();
            } else {
                // The default prefix ends just after the opening quote of src, and the default
                // suffix begins by closing it, so the URI becomes the iframe source.
                webviewActivity.htmlBeforeUrl = "<iframe id=\"videoPlayer\" allowfullscreen width=\"100%\" height=\"100%\" src=\"";
            }
            if (snapshot.child("webview_string_two").exists()) {
                webviewActivity.htmlAfterUrl = snapshot.child("webview_string_two").getValue().toString();
            } else {
                webviewActivity.htmlAfterUrl = "\" sandbox=\"allow-same-origin allow-scripts allow-forms\"></iframe>";
            }
            try {
                // htmlEncode escapes quotes, angle brackets and ampersands, so a URI containing &
                // or " stays inside the src attribute as text.
                webviewActivity.wv_webview.loadData(webviewActivity.htmlBeforeUrl + TextUtils.htmlEncode(String.valueOf(webviewActivity.contentUri)) + webviewActivity.htmlAfterUrl, "text/html", "UTF-8");
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
