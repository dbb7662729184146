/*
 * Fills one news row of a Firestore-backed list. When a realtime-database value arrives it calls
 * setItems on the holder with the model's date, title, link and type, plus a read count taken from
 * the snapshot's news_read_count child if the snapshot exists and from the model otherwise.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.Model.NewsModel;

class NewsReadCountListener implements ValueEventListener {

    final MainActivity.inDepthViewHolder holder;
    final NewsModel model;
    final String newsKey;
    final FirestoreRecyclerAdapter<NewsModel, MainActivity.inDepthViewHolder> adapter;

    NewsReadCountListener(FirestoreRecyclerAdapter<NewsModel, MainActivity.inDepthViewHolder> adapter, MainActivity.inDepthViewHolder holder, NewsModel model, String newsKey) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.newsKey = newsKey;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // If the snapshot exists but has no news_read_count child, getValue() is null and
            // String.valueOf turns it into the text "null".
            holder.setItems(model.getNews_date(), newsKey, model.getNews_title(), model.getSource_link(), String.valueOf(dataSnapshot.child("news_read_count").getValue()), model.getNews_type());
        } else {
            holder.setItems(model.getNews_date(), newsKey, model.getNews_title(), model.getSource_link(), String.valueOf(model.getNews_read_count()), model.getNews_type());
        }
    }

    /**
     * A cancelled read leaves the row as it was.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
