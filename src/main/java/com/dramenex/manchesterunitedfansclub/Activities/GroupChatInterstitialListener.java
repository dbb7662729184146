/*
 * Listens to an interstitial ad for the group chat activity; only the close event is handled, and
 * every other AdListener callback keeps the base behavior.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import com.google.android.gms.ads.AdListener;

class GroupChatInterstitialListener extends AdListener {
    final GroupChatActivity groupChatActivity;

    GroupChatInterstitialListener(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    /**
     * On the onAdClosed() callback, the activity requests another interstitial.
     */
    @Override
    public void onAdClosed() {
        this.groupChatActivity.requestNewInterstitial();
    }
}
