/*
 * Forwards the click to MainActivity.shareLink; the clicked view is not used, so any view can
 * share this listener.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

class ShareLinkClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareLinkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.shareLink();


    }
}
