/*
 * Handles choosing a match on the live-events screen, the step after choosing a sport. It may
 * first show the shared interstitial. It then records the tapped text as selectedEvent, slides
 * from the second frame to the third, recolours the labels so only the match title is highlighted,
 * and asks the activity to load that match's links. Afterwards the live-videos and sport-name bars
 * accept taps, while the match-name bar does not.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.R;

class TabClickListener implements View.OnClickListener {

    TabClickListener(LiveEventsActivity.GetMatchListOfSelectedSports sport, TextView match) {
        this.sports = sport;
        this.tabView = match;
    }

    private final LiveEventsActivity.GetMatchListOfSelectedSports sports;
    private final TextView tabView;

    @Override
    public void onClick(View v) {
        // The interstitial shows only when it has finished loading and showAdsFlag equals "true"
        // in any letter case. Any exception, such as one from a null flag, is printed and the tab
        // still goes ahead.
        try {
            if (LiveEventsActivity.interstitialAd.isLoaded() && LiveEventsActivity.showAdsFlag.equalsIgnoreCase("true")) {
                LiveEventsActivity.interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // WatchLinkClickListener and VideoLinkSuccessListener later read selectedEvent to build
        // their Firestore and read-count paths.
        LiveEventsActivity.selectedEvent = tabView.getText().toString();
        Animation slide_out_left = AnimationUtils.loadAnimation(sports.itemView.getContext(), R.anim.left_out);
        Animation slide_in_left = AnimationUtils.loadAnimation(sports.itemView.getContext(), R.anim.left_in);

        LiveEventsActivity.secondFrame.setAnimation(slide_out_left);
        LiveEventsActivity.thirdFrame.setAnimation(slide_in_left);

        LiveEventsActivity.sportsLabel.setTextColor(sports.itemView.getContext().getResources().getColor(R.color.tab_text_unselected_color));
        LiveEventsActivity.sportsNameView.setTextColor(sports.itemView.getContext().getResources().getColor(R.color.tab_text_unselected_color));
        LiveEventsActivity.matchTitleView.setTextColor(sports.itemView.getContext().getResources().getColor(R.color.tab_text_selected_color));
        LiveEventsActivity.matchNameLayout.setVisibility(View.VISIBLE);
        sports.activity.loadMatchLinks();
        LiveEventsActivity.videoLoader.setVisibility(View.VISIBLE);
        LiveEventsActivity.liveVideosLayout.setClickable(true);
        LiveEventsActivity.sportsNameLayout.setClickable(true);
        LiveEventsActivity.matchNameLayout.setClickable(false);
    }
}
