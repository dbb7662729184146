/*
 * Finishes the native-news path of a watch link. VideoLinkSuccessListener fetches a Firestore
 * document, and this listener reads its content_title and news_content fields and opens
 * NativeNewsFullActivity with them as key_title and key_content. The context and log tag come from
 * the list item, reached through owner.owner.link. A missing document or a failed fetch is only
 * logged.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

class NativeNewsContentListener implements OnCompleteListener<DocumentSnapshot> {
    /**
     * Hold the last values read; they are set only when a document exists.
     */
    String title;
    String content;

    NativeNewsContentListener(VideoLinkSuccessListener successListener) {
        this.owner = successListener;
    }

    private final VideoLinkSuccessListener owner;

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                // String.valueOf turns a missing field into the text "null" rather than into a
                // null extra.
                title = String.valueOf(document.get("content_title"));
                content = String.valueOf(document.get("news_content"));
                Intent i = new Intent(owner.owner.link.itemView.getContext(), NativeNewsFullActivity.class);
                i.putExtra("key_title", title);
                i.putExtra("key_content", content);
                owner.owner.link.itemView.getContext().startActivity(i);
            } else {
                Log.d(owner.owner.link.TAG, "No such document");
            }
        } else {
            Log.d(owner.owner.link.TAG, "get failed with ", task.getException());
        }
    }
}
