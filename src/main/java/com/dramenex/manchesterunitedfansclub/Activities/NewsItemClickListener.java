/*
 * Handles a tap on a news row in MainActivity's list. A usable URL opens in a custom tab through
 * MyUtils. Otherwise a "news-native" item opens NativeNewsFullActivity with its title, an empty
 * body and its id, and any other type only shows a not-available toast. Once the news is opened, a
 * ViewCountHandler transaction bumps the item's read count under readCount/newscount/<newsId> in
 * the Realtime Database.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;

class NewsItemClickListener implements View.OnClickListener {

    final String url;
    final String type;
    final String title;
    /**
     * Key of the news item. It names the child under readCount/newscount and is also sent as the
     * news_key extra.
     */
    final String newsId;

    NewsItemClickListener(MainActivity.inDepthViewHolder holder, String newsUrl, String newsType, String newsTitle, String newsId) {
        this.holder = holder;
        this.url = newsUrl;
        this.type = newsType;
        this.title = newsTitle;
        this.newsId = newsId;
    }

    private final MainActivity.inDepthViewHolder holder;

    @Override
    public void onClick(View v) {
        if (url == null || url.equalsIgnoreCase("") || url.equalsIgnoreCase(null) || !URLUtil.isValidUrl(url)) {
            if (this.type.equals("news-native")) {
                Intent i = new Intent(holder.activity, NativeNewsFullActivity.class);
                i.putExtra("key_title", this.title);
                // The body goes out empty and news_key carries the id, so this branch supplies no
                // article text of its own.
                i.putExtra("key_content", "");
                i.putExtra("news_key", this.newsId);
                holder.activity.startActivity(i);
            } else {
                Toast.makeText(holder.itemView.getContext(), holder.itemView.getContext().getResources().getString(R.string.link_not_available), Toast.LENGTH_SHORT).show();
                return;

            }
        } else {
            // If opening the tab throws, the error is swallowed and the read-count update below
            // still runs.
            try {
                MyUtils.openCustomTab(holder.itemView.getContext(), this.url);
            } catch (Exception e) {
            }
        }
        // The count runs after either branch above that opens the news; the not-available toast
        // counts nothing. Any failure is swallowed so the click never crashes.
        try {
            DatabaseReference mNewsCountRef = FirebaseDatabase.getInstance().getReference().child("readCount").child("newscount").child(newsId);
            // keepSynced keeps this node cached locally, which gives the transaction a current
            // value to start from.
            mNewsCountRef.keepSynced(true);
            mNewsCountRef.child("news_read_count").runTransaction(new ViewCountHandler(this));
        } catch (Exception e2) {
        }
    }
}
