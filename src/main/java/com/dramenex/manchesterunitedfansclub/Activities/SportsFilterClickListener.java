/*
 * Handles choosing a sport on the live-events screen. It stores the tapped tab's text as the
 * shared selectedSport, asks the activity to load that sport's match list, shows the loader, and
 * slides from the first frame to the second. It then highlights the sport name, dims the sport
 * label and shows the sport-name bar.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.R;

class SportsFilterClickListener implements View.OnClickListener {

    SportsFilterClickListener(LiveEventsActivity.GetSportsViewHolder holder, TextView match) {
        this.holder = holder;
        this.tabView = match;
    }

    private final LiveEventsActivity.GetSportsViewHolder holder;
    private final TextView tabView;

    @Override
    public void onClick(View v) {
        // Written before loadMatchList is called. This static is shared with
        // WatchLinkClickListener and VideoLinkSuccessListener, which build their Firestore and
        // read-count paths from it.
        LiveEventsActivity.selectedSport = tabView.getText().toString();
        holder.activity.loadMatchList();
        LiveEventsActivity.videoLoader.setVisibility(View.VISIBLE);
        Animation slide_out_left = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.left_out);
        Animation slide_in_left = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.left_in);

        // setAnimation only attaches an animation to the view. Each animation plays the next time
        // its view is drawn, not at this call.
        LiveEventsActivity.firstFrame.setAnimation(slide_out_left);
        LiveEventsActivity.secondFrame.setAnimation(slide_in_left);

        LiveEventsActivity.sportsLabel.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.tab_text_unselected_color));
        LiveEventsActivity.sportsNameView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.tab_text_selected_color));
        LiveEventsActivity.sportsNameLayout.setVisibility(View.VISIBLE);
    }
}
