/*
 * Lists news items in a RecyclerView built from news_new_layout, showing each item's title in a
 * card. A title equal to DUMMY, in any letter case, hides its card. Each card gets a
 * NewsItemClickListener that opens the item's source link. The static mClient holds one Custom
 * Tabs client that every listener uses for warmup.
 */
package com.dramenex.manchesterunitedfansclub.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dramenex.manchesterunitedfansclub.Model.NewsModel;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.List;

@Keep
public class inDepthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Object> inDepthNewsList;
    Context context;
    /**
     * Being static, mClient outlives any single adapter and is shared by all of them; it is null
     * until CustomTabsConnection stores a client.
     */
    public static CustomTabsClient mClient;

    public inDepthAdapter(Context context, List<Object> inDepthNewsList) {
        this.context = context;
        this.inDepthNewsList = inDepthNewsList;
    }

    @Override
    public int getItemCount() {
        return inDepthNewsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        inDepthViewHolder inDepthViewHolder = (inDepthViewHolder) holder;

        NewsModel model = (NewsModel) inDepthNewsList.get(position);

        context.getSharedPreferences("USER_INFORMATION"
                , Context.MODE_PRIVATE);

        inDepthViewHolder.tv_news_title.setText(model.getNews_title());

        // equalsIgnoreCase also matches "dummy" and "Dummy", and a null title throws here. Both
        // branches are needed because a recycled card that was hidden must be shown again for a
        // real item.
        if (model.getNews_title().equalsIgnoreCase("DUMMY")) {

            inDepthViewHolder.cv_news.setVisibility(View.GONE);

        } else {

            inDepthViewHolder.cv_news.setVisibility(View.VISIBLE);

        }

        // The listener is rebuilt on every bind, so a reused card opens the link of the item it
        // shows now.
        inDepthViewHolder.cv_news.setOnClickListener(new NewsItemClickListener(this,  model));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.news_new_layout, parent, false);

        return new inDepthViewHolder(view);
    }

    @Keep
    private class inDepthViewHolder extends RecyclerView.ViewHolder {

        TextView tv_news_title, tv_news_time, tv_news_read_count;

        CardView cv_news;

        public inDepthViewHolder(View itemView) {
            super(itemView);

            cv_news = itemView.findViewById(R.id.cv_news);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_time = itemView.findViewById(R.id.tv_news_time);
            tv_news_read_count = itemView.findViewById(R.id.tv_news_read_count);


        }
    }

}
