/*
 * Acts on a fetched link-details document for a live-events link. It copies video_link,
 * video_source and video_type into slot 0 of the click listener's arrays and bumps a read count in
 * the Realtime Database. It then dispatches on video_type. "customtab" opens a valid URL in a
 * custom tab or resolves a native-news name through Firestore. "webview" and "webview-hls" open
 * the web players on video_source. "hls" starts HLSPlayerActivity when the URL is valid and its
 * MIME type is playable. Empty links, unknown types and any exception end in a toast.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.webview.WebviewHlsActivity;

class VideoLinkSuccessListener implements OnSuccessListener<DocumentSnapshot> {
    VideoLinkSuccessListener(WatchLinkClickListener videoLinkClickListener) {
        this.owner = videoLinkClickListener;
    }

    final WatchLinkClickListener owner;

    @Override
    public void onSuccess(DocumentSnapshot documentSnapshot) {
        // Slot 0 of the shared arrays is overwritten on every fetch, so the arrays hold only the
        // most recent link's fields.
        owner.videoLinks[0] = documentSnapshot.getString("video_link");
        owner.videoSources[0] = documentSnapshot.getString("video_source");
        owner.videoTypes[0] = documentSnapshot.getString("video_type");
        // String.valueOf gives the text "null" when timestamp is absent, and that text then
        // becomes the child name in the count path.
        final String timeStamp = String.valueOf(documentSnapshot.get("timestamp"));

        //increment the view count.
        System.out.println("Video Link is: " + owner.videoLinks[0]);
        try {
            // The count path is readCount/<selectedSport>/<selectedEvent>/<timestamp>, built from
            // the statics set by the tab listeners. Any exception while building the path or
            // starting the transaction is swallowed, so the link is still handled.
            LiveEventsActivity.databaseRef = FirebaseDatabase.getInstance().getReference().child("readCount").child(LiveEventsActivity.selectedSport).
                    child(LiveEventsActivity.selectedEvent).child(timeStamp);
            LiveEventsActivity.databaseRef.child("video_read_count")
                    .runTransaction(new ViewCountTransactionHandler(this));
        } catch (Exception e) {
        }
        try {
            System.out.println("VideoLink outside is: " + owner.videoLinks[0]);
            // Only a null or empty link gets the not-available toast here; the type is checked
            // only after this test.
            if (owner.videoLinks[0] == null || owner.videoLinks[0].equalsIgnoreCase("") || owner.videoLinks[0].equalsIgnoreCase(null)) {
                Toast.makeText(owner.link.itemView.getContext(), owner.link.itemView.getContext().getResources().getString(R.string.link_not_available), Toast.LENGTH_SHORT).show();
            } else if (owner.videoTypes[0].equalsIgnoreCase("customtab")) {
                String separator = "-";
                String videoLink = owner.videoLinks[0];
                if (URLUtil.isValidUrl(owner.videoLinks[0])) {
                    MyUtils.openCustomTab(owner.link.itemView.getContext(), owner.videoLinks[0]);
                } else {
                    String[] parts = videoLink.split(separator);
                    String part1 = parts[0];
                    String part2 = parts[1];
                    part2 = separator + part2;
                    System.out.println("New Link passed" + part1 + ":" + part2);
                    FirebaseFirestore.getInstance().collection("event-link").document("native-news").collection(part1).document(part2).get().addOnCompleteListener(new NativeNewsContentListener(this));
                }

            } else if (owner.videoTypes[0].equalsIgnoreCase("webview")) {
                // Both web branches record the type and source on the list item, and both pass
                // video_source, not video_link, as the intent data.
                owner.link.myVideoType = "webview";
                owner.link.myVideoLink = owner.videoSources[0];
                Intent playerIntent = new Intent(owner.link.itemView.getContext(), WebviewActivity.class).setData(Uri.parse(owner.videoSources[0]));
                owner.link.itemView.getContext().startActivity(playerIntent);
            } else if (owner.videoTypes[0].equalsIgnoreCase("webview-hls")) {
                owner.link.myVideoType = "webview-hls";
                owner.link.myVideoLink = owner.videoSources[0];
                Intent playerIntent = new Intent(owner.link.itemView.getContext(), WebviewHlsActivity.class)
                        .setData(Uri.parse(owner.videoSources[0]));
                owner.link.itemView.getContext().startActivity(playerIntent);
            } else if (owner.videoTypes[0].equalsIgnoreCase("hls")) {
                owner.link.myVideoType = "hls";
                // The hls branch plays video_link and sends video_source as the referer extra.
                owner.link.myVideoLink = owner.videoLinks[0];
                if (URLUtil.isValidUrl(owner.videoLinks[0])) {
                    // The mimeType extra comes from MyUtils.getMimefromURL on the link, and the
                    // same result decides below whether the player starts at all.
                    Intent playerIntent = new Intent(owner.link.itemView.getContext(), HLSPlayerActivity.class)
                            .putExtra("uri", owner.videoLinks[0])
                            .putExtra("mimeType", MyUtils.getMimefromURL(owner.videoLinks[0]))
                            .putExtra("referer", owner.videoSources[0]);
                    if (MyUtils.isPlayableVideo(MyUtils.getMimefromURL(owner.videoLinks[0]))) {
                        owner.link.itemView.getContext().startActivity(playerIntent);
                    } else {
                        Toast.makeText(owner.link.itemView.getContext(), owner.link.itemView.getContext().getResources().getString(R.string.link_not_available), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(owner.link.itemView.getContext(), owner.link.itemView.getContext().getResources().getString(R.string.link_not_available), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A non-empty link whose type matches none of the four known names gets the
                // link_type_error message instead of link_not_available.
                Toast.makeText(owner.link.itemView.getContext(), owner.link.itemView.getContext().getResources().getString(R.string.link_type_error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A link that can't be handled, such as one with no video_type or a native-news name
            // without a hyphen, is reported as not available.
            Toast.makeText(owner.link.itemView.getContext(), owner.link.itemView.getContext().getResources().getString(R.string.link_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
