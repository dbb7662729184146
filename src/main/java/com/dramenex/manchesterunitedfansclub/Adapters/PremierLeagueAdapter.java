/*
 * Binds a league table to a RecyclerView, one premier_league_layout row per PremierLeagueModel.
 * Each row's background is chosen by position: the first four rows get one colour, the fifth
 * another, and rows from the eighteenth on a third, while the rest stay transparent. The model's
 * fields are then copied into the row's TextViews.
 */
package com.dramenex.manchesterunitedfansclub.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.dramenex.manchesterunitedfansclub.Activities.PremierLeagueActivity;
import com.dramenex.manchesterunitedfansclub.Model.PremierLeagueModel;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.List;

@Keep
public class PremierLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Items are held as Object and cast to PremierLeagueModel on bind, so any other type in the
     * list throws ClassCastException.
     */
    List<Object> rankList;

    public PremierLeagueAdapter(PremierLeagueActivity context, List<Object> rankList) {

        this.mContext = context;
        this.rankList = rankList;

    }

    @Override
    public int getItemCount() {

        // The adapter keeps the caller's list itself, so the count is that list's current size.
        return rankList.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // There is one view type, so every holder comes from onCreateViewHolder as a
        // RankingViewHolder and this cast holds.
        RankingViewHolder rankingViewHolder = (RankingViewHolder) holder;

        PremierLeagueModel model = (PremierLeagueModel) rankList.get(position);

        // A reused row first loses the colour of the row it showed before.
        rankingViewHolder.ll_ranking.setBackgroundColor(Color.TRANSPARENT);

        // Only position decides the outcome: positions 0 to 3 get #F0E68C (position 2 sets it
        // three times), and from 4 up the inner test is false, so the loop sets nothing.
        for (int i = 0; i <= position; i++) {

            if (position >= 0 && position <= 3) {

                rankingViewHolder.ll_ranking.setBackgroundColor(Color.parseColor("#F0E68C"));


            }

        }

        // Position 4, the fifth row, gets #EBFF58; its loop passes left the row transparent.
        if (position == 4) {

            rankingViewHolder.ll_ranking.setBackgroundColor(Color.parseColor("#EBFF58"));

        }
        // Positions 17 and above, from the 18th row on, get #FFFFCC. Rows 5 to 16 stay clear.
        if (position >= 17) {
            rankingViewHolder.ll_ranking.setBackgroundColor(Color.parseColor("#FFFFCC"));
        }

        rankingViewHolder.tv_Rank.setText(model.getRank());
        rankingViewHolder.tv_GA.setText(model.getGA());
        rankingViewHolder.tv_GD.setText(model.getGD());
        rankingViewHolder.tv_GF.setText(model.getGoals());
        rankingViewHolder.tv_playedMatches.setText(model.getPlayedGames());
        rankingViewHolder.tv_Points.setText(model.getPoints());
        rankingViewHolder.tv_teamName.setText(model.getTeamName());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated from mContext, the activity given to the constructor; attachToRoot is
        // false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.premier_league_layout, parent, false);
        return new RankingViewHolder(view);

    }

    @Keep
    private class RankingViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_rank, ll_rankContent, ll_ranking;

        TextView tv_teamName, tv_Rank, tv_GD, tv_GF
                , tv_playedMatches, tv_Points, tv_GA;

        public RankingViewHolder(View itemView) {

            super(itemView);

            ll_rankContent = itemView.findViewById(R.id.ll_rankContent);
            ll_rank = itemView.findViewById(R.id.ll_rank);
            ll_ranking = itemView.findViewById(R.id.ll_ranking);
            tv_GD = itemView.findViewById(R.id.tv_GD);
            tv_GF = itemView.findViewById(R.id.tv_GF);
            tv_playedMatches = itemView.findViewById(R.id.tv_playedMatches);
            tv_teamName = itemView.findViewById(R.id.tv_teamName);
            tv_Rank = itemView.findViewById(R.id.tv_Rank);
            tv_GA = itemView.findViewById(R.id.tv_GA);
            tv_Points = itemView.findViewById(R.id.tv_Points);

        }
    }

}
