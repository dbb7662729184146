/*
 * Starts playback of a live-events link when its row is tapped. With a connection, it points the
 * shared LiveEventsActivity.linkDetailsRef at the link's details document in Firestore and fetches
 * it. VideoLinkSuccessListener receives the result, fills this object's three arrays and opens the
 * player. Without a connection it only shows a toast.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.widget.Toast;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;

class WatchLinkClickListener implements View.OnClickListener {
    final LiveEventsActivity.SetMatchLink link;
    final String url;
    /**
     * These three arrays are shared with VideoLinkSuccessListener, which writes slot 0 of each
     * from the fetched document.
     */
    final String[] videoLinks;
    final String[] videoSources;
    final String[] videoTypes;

    WatchLinkClickListener(LiveEventsActivity.SetMatchLink setMatchLink, String url, String[] videoLinks, String[] videoSources, String[] videoTypes) {
        this.link = setMatchLink;
        this.url = url;
        this.videoLinks = videoLinks;
        this.videoSources = videoSources;
        this.videoTypes = videoTypes;
    }

    @Override
    public void onClick(View v) {
        System.out.println("Link Clicked to Watch");
        // Connectivity is checked with the activity's static appContext, while the toast uses the
        // row's own context.
        if (!MyUtils.CheckInternet(LiveEventsActivity.appContext)) {
            Toast.makeText(link.itemView.getContext(), "Please connect to WIFI or Switch on Mobile Data", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // fanVideosFlag picks the root collection: fanVideos when it equals "true" in any
                // case, sportsList otherwise. The rest of the path is the same in both cases,
                // <sport>/eventName/<event>/linkName/<url>/linkDetails/details, built from the
                // statics set by the sport and match tabs.
                if (LiveEventsActivity.fanVideosFlag.equalsIgnoreCase("true")) {
                    LiveEventsActivity.linkDetailsRef = LiveEventsActivity.firestoreInstance.collection("fanVideos")
                            .document(LiveEventsActivity.selectedSport).collection("eventName")
                            .document(LiveEventsActivity.selectedEvent).collection("linkName")
                            .document(url).collection("linkDetails")
                            .document("details");
                } else {
                    LiveEventsActivity.linkDetailsRef = LiveEventsActivity.firestoreInstance.collection("sportsList")
                            .document(LiveEventsActivity.selectedSport).collection("eventName")
                            .document(LiveEventsActivity.selectedEvent).collection("linkName")
                            .document(url).collection("linkDetails")
                            .document("details");
                }
            } catch (Exception e) {
            }
            LiveEventsActivity.linkDetailsRef.get().addOnSuccessListener(new VideoLinkSuccessListener(this));
        }
    }
}
