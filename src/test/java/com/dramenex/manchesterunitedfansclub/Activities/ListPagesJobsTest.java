/*
 * Checks the chants, league-table and help pages by writing each node with TestSupport.put,
 * building the activity and reading rows through TestSupport.row and text. The chants and help
 * tests also destroy the activity and expect an empty adapter. The league-table tests cover the
 * caption fallback, row colours that must survive view recycling, and the offline snackbar with
 * rows still shown; the help test also checks which link opens.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static com.dramenex.manchesterunitedfansclub.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Jobs 22, 25 and 28: chants, the league table and help, each a list read from its node. */
@RunWith(RobolectricTestRunner.class)
public class ListPagesJobsTest {

    private static Map<String, Object> map(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Reads pairs as key, value: map("a", "1", "b", "2") gives {a=1, b=2}; an odd count throws
        // ArrayIndexOutOfBoundsException at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void chantsShowEveryTitleAndMessage() {
        Map<String, Object> chants = new HashMap<>();
        chants.put("c1", map("chant_title", "Glory Glory", "chant_message", "Sing it loud"));
        chants.put("c2", map("chant_title", "Red Army", "chant_message", "Clap clap"));
        TestSupport.put(Config.ClubChantsUrl, chants);

        ActivityController<ChantsActivity> controller = Robolectric.buildActivity(ChantsActivity.class).setup();
        ChantsActivity activity = controller.get();
        View first = TestSupport.row(activity.rv_chants_recycle_view, 0);
        View second = TestSupport.row(activity.rv_chants_recycle_view, 1);
        // Title and message are joined by ": " so one comparison covers both views of the row.
        assertEquals("Glory Glory: Sing it loud", text(first, R.id.tv_chants_title) + ": " + text(first, R.id.tv_chants_content));
        assertEquals("Red Army: Clap clap", text(second, R.id.tv_chants_title) + ": " + text(second, R.id.tv_chants_content));
        assertEquals(2, activity.rv_chants_recycle_view.getAdapter().getItemCount());
        // The progress bar is gone once the rows are in.
        assertEquals(View.GONE, activity.pb_chants_progress.getVisibility());

        // Ends the lifecycle; the next line expects the adapter emptied.
        controller.pause().stop().destroy();
        assertEquals(0, activity.rv_chants_recycle_view.getAdapter().getItemCount()); // no longer listening
    }

    @Test
    public void leagueTableShowsItsTitleAndARowPerStanding() {
        Map<String, Object> standing = new HashMap<>();
        // Standings keyed "0" and "1", each built by row(rank, team, played, goals, against,
        // difference, points).
        standing.put("0", row(1, "Leaders FC", 38, 80, 30, 50, 86));
        standing.put("1", row(2, "Runners Up", 38, 70, 35, 35, 80));
        Map<String, Object> table = new HashMap<>();
        table.put("leagueCaption", "Premier League 2020/21");
        table.put("standing", standing);
        TestSupport.put(Config.premierLeague, table);

        PremierLeagueActivity activity = Robolectric.buildActivity(PremierLeagueActivity.class).setup().get();
        View first = TestSupport.row(activity.rv_Ranking, 0);
        // The activity title comes from leagueCaption.
        assertEquals("Premier League 2020/21", activity.getTitle().toString());
        assertEquals("1 Leaders FC 38 80 30 50 86", line(first));
        assertEquals("2 Runners Up 38 70 35 35 80", line(TestSupport.row(activity.rv_Ranking, 1)));
        // No third row: two standings give two rows.
        assertNull(TestSupport.row(activity.rv_Ranking, 2));
        assertEquals(View.GONE, activity.pb_premier_league_progress.getVisibility());

        // Putting null removes the caption, so a fresh activity falls back to the fixed title.
        TestSupport.put(Config.premierLeague + "/leagueCaption", null);
        activity = Robolectric.buildActivity(PremierLeagueActivity.class).setup().get();
        // Waits for the load before reading the title.
        TestSupport.idle();
        assertEquals("Premier League Table", activity.getTitle().toString());
    }

    @Test
    public void leagueTableColoursTheTopFiveAndTheLastThreeRowsAlsoAfterScrolling() {
        Map<String, Object> standing = new HashMap<>();
        // Twenty teams with points 40 down to 21, and no caption.
        for (int i = 0; i < 20; i++) standing.put(String.valueOf(i), row(i + 1, "Team " + (i + 1), 38, 50, 50, 0, 40 - i));
        TestSupport.put(Config.premierLeague, Collections.singletonMap("standing", standing));
        PremierLeagueActivity activity = Robolectric.buildActivity(PremierLeagueActivity.class).setup().get();
        // Fetching row 0 first gets the list laid out before scrolling.
        TestSupport.row(activity.rv_Ranking, 0);
        // a finger's scroll down to the end and back up hands the rows' views on to other rows
        for (int step : new int[] {100, -100}) {
            // 15 steps of 100 px down, then 15 up.
            for (int n = 0; n < 15; n++) {
                activity.rv_Ranking.scrollBy(0, step);
                for (int i = 0; i < 20; i++) {
                    View shown = activity.rv_Ranking.getLayoutManager().findViewByPosition(i);
                    // Positions off screen have no view and are skipped.
                    if (shown == null) continue;
                    Drawable background = shown.getBackground();
                    // No background reads as transparent; a set one is expected to be a
                    // ColorDrawable.
                    int colour = background == null ? Color.TRANSPARENT : ((ColorDrawable) background).getColor();
                    // Expected by position: 0-3 #F0E68C, 4 #EBFF58, 17-19 #FFFFCC, 5-16 none;
                    // checking after every step catches a reused view keeping another row's
                    // colour.
                    int expected = i <= 3 ? Color.parseColor("#F0E68C") : i == 4 ? Color.parseColor("#EBFF58")
                            : i >= 17 ? Color.parseColor("#FFFFCC") : Color.TRANSPARENT;
                    // The message names the failing position.
                    assertEquals("row " + i, expected, colour);
                }
            }
        }
    }

    @Test
    public void leagueTableOfflineShowsTheNoInternetSnackbarAndStillItsRows() {
        // Drops earlier snackbars so snackbar(activity) returns this page's.
        TestSupport.dropSnackbars();
        Map<String, Object> table = new HashMap<>();
        table.put("standing", Collections.singletonMap("0", row(1, "Offline FC", 1, 2, 0, 2, 3)));
        TestSupport.put(Config.premierLeague, table);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info makes the device look offline to ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        PremierLeagueActivity activity = Robolectric.buildActivity(PremierLeagueActivity.class).setup().get();
        assertEquals(activity.getString(R.string.no_internet_available_message), TestSupport.snackbar(activity));
        // The row still shows: the stored table is read even offline.
        assertEquals("1 Offline FC 1 2 0 2 3", line(TestSupport.row(activity.rv_Ranking, 0)));
    }

    private static Map<String, Object> row(long rank, String team, long played, long goals, long against, long difference,
                                           long points) {
        // Numbers go in as longs and come out as text, e.g. "1 Offline FC 1 2 0 2 3".
        Map<String, Object> row = new HashMap<>();
        row.put("rank", rank);
        row.put("team", team);
        row.put("playedGames", played);
        row.put("goals", goals);
        row.put("goalsAgainst", against);
        row.put("goalDifference", difference);
        row.put("points", points);
        return row;
    }

    /** A table row as shown: rank, team, played, goals for, goals against, difference, points. */
    private static String line(View row) {
        // Ids in on-screen column order, as the line comparisons expect.
        int[] ids = {R.id.tv_Rank, R.id.tv_teamName, R.id.tv_playedMatches, R.id.tv_GF, R.id.tv_GA, R.id.tv_GD, R.id.tv_Points};
        StringBuilder out = new StringBuilder();
        // The empty prefix on the first id keeps a leading space out.
        for (int id : ids) out.append(out.length() == 0 ? "" : " ").append(text(row, id));
        return out.toString();
    }

    @Test
    public void helpShowsThisVersionsItemsAndOpensAValidLink() {
        Map<String, Object> help = new HashMap<>();
        help.put("h1", map("question", "How to log in?", "answer", "Use Google.", "help_link", "https://example.com/help"));
        help.put("h2", map("question", "Offline?", "answer", "Connect.", "help_link", "not a link"));
        // Items go under the /1/help child of the static-text node.
        TestSupport.put(Config.staticTextURl + "/1/help", help);

        ActivityController<HelpMeActivity> controller = Robolectric.buildActivity(HelpMeActivity.class).setup();
        HelpMeActivity activity = controller.get();
        View first = TestSupport.row(activity.mRecyclerView, 0);
        View second = TestSupport.row(activity.mRecyclerView, 1);
        assertEquals("How to log in? Use Google.", text(first, R.id.tv_help_me_question) + " " + text(first, R.id.tv_help_me_answer));
        assertEquals("Offline? Connect.", text(second, R.id.tv_help_me_question) + " " + text(second, R.id.tv_help_me_answer));
        // Read more shows only for the row whose help_link is a valid URL; "not a link" hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_help_read_more).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_help_read_more).getVisibility());

        // A row with an invalid link starts nothing, so next returns null.
        second.performClick();
        assertNull(TestSupport.next(activity));
        first.performClick();
        // The valid link opens as an ACTION_VIEW intent with that URL as its data.
        Intent tab = TestSupport.next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/help", tab.getDataString());

        // Destroying must also empty the list, as with the chants page.
        controller.pause().stop().destroy();
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount()); // no longer listening
    }
}
