/*
 * Rebuilds the league table on PremierLeagueActivity from a realtime-database snapshot. Each time
 * data arrives it clears RankList, reads seven fields from every child into a new
 * PremierLeagueModel, appends it, and sets a fresh PremierLeagueAdapter on rv_Ranking. Once the
 * loop ends the progress bar is hidden.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dramenex.manchesterunitedfansclub.Adapters.PremierLeagueAdapter;
import com.dramenex.manchesterunitedfansclub.Model.PremierLeagueModel;

class PremierLeagueDataListener implements ValueEventListener {
    final PremierLeagueActivity activity;

    PremierLeagueDataListener(PremierLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first keeps a repeated update from appending to the earlier table.
        activity.RankList.clear();

        for (DataSnapshot ds : dataSnapshot.getChildren()) {
            activity.rankingModel = new PremierLeagueModel();
            String key = ds.getKey();
            // dataSnapshot.child(key) is the same node as ds.
            String rank = dataSnapshot.child(key).child("rank").getValue().toString();
            String team = dataSnapshot.child(key).child("team").getValue().toString();
            String goals = dataSnapshot.child(key).child("goals").getValue().toString();
            String goalsAgainst = dataSnapshot.child(key).child("goalsAgainst").getValue().toString();
            String playedGames = dataSnapshot.child(key).child("playedGames").getValue().toString();
            String gd = dataSnapshot.child(key).child("goalDifference").getValue().toString();
            String points = dataSnapshot.child(key).child("points").getValue().toString();


            activity.rankingModel.setGA(goalsAgainst);
            activity.rankingModel.setGD(gd);
            activity.rankingModel.setGoals(goals);
            activity.rankingModel.setPlayedGames(playedGames);
            activity.rankingModel.setPoints(points);
            activity.rankingModel.setRank(rank);
            activity.rankingModel.setTeamName(team);

            activity.RankList.add(activity.rankingModel);
            // A new adapter is set on every pass, so the last pass is the one holding all rows.
            PremierLeagueAdapter premierLeagueAdapter = new PremierLeagueAdapter(activity, activity.RankList);
            activity.rv_Ranking.setAdapter(premierLeagueAdapter);
        }

        // With no children the loop is skipped, the list stays empty and the bar is still hidden.
        activity.pb_premier_league_progress.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
