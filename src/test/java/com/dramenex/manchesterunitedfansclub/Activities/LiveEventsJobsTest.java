/*
 * Robolectric checks that LiveEventsActivity walks three levels, from sports to events to links,
 * and that a tapped link opens the screen its video type calls for. Every scenario first seeds
 * Firestore documents with doc() or link(), and static text values with put(). Only then does it
 * build the activity, so the first snapshot already holds the data. Each write and tap is followed
 * by idle(), which lets listener deliveries reach the adapters before anything is asserted. Rows
 * are found and clicked by their visible tv_mainKeyHere label through labels() and tap().
 * openEvent() bundles the seeding and the two taps that reach one event's link list.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static com.dramenex.manchesterunitedfansclub.TestSupport.idle;
import static com.dramenex.manchesterunitedfansclub.TestSupport.next;
import static com.dramenex.manchesterunitedfansclub.TestSupport.put;
import static com.dramenex.manchesterunitedfansclub.TestSupport.read;
import static com.dramenex.manchesterunitedfansclub.TestSupport.row;
import static com.dramenex.manchesterunitedfansclub.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.webview.WebviewHlsActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 17 and 18: the live events screen and what tapping a link opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventsJobsTest {
    /**
     * Prefix for the static text values; the fan-videos flag sits one level deeper, under "1/".
     */
    private static final String STATIC = "RedGlory/StaticText/RedGlory/";

    @Test
    public void listsSportsThenEventsThenLinksAndStepsBack() {
        // With the flag "false" the sports list comes from sportsList; the second scenario shows
        // an upper-case "TRUE" switching it to fanVideos.
        put(STATIC + "1/fantv_video_flag", "false");
        put(STATIC + "video_note", "Streams start at kick-off");
        // Parent documents are written so that each collection level has a document to list.
        doc("sportsList/Football");
        doc("sportsList/Football/eventName/Derby");
        // Links are written out of order (300, 100, 200) so that the expected Early, Mid, Late at
        // the end proves an ascending timestamp sort for this sport.
        doc("sportsList/Football/eventName/Derby/linkName/Late", "timestamp", 300L);
        doc("sportsList/Football/eventName/Derby/linkName/Early", "timestamp", 100L);
        doc("sportsList/Football/eventName/Derby/linkName/Mid", "timestamp", 200L);
        // The controller is kept so that the activity can be taken through destroy at the end.
        ActivityController<LiveEventsActivity> controller = Robolectric.buildActivity(LiveEventsActivity.class).setup();
        LiveEventsActivity activity = controller.get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_video_note).getVisibility());
        // The first sports adapter is kept so it can be checked after a back press replaces the
        // list.
        RecyclerView.Adapter<?> firstSports = ((RecyclerView) activity.findViewById(R.id.getLiveSportsName)).getAdapter();
        assertEquals("Streams start at kick-off", text(activity.getWindow().getDecorView(), R.id.tv_videos_note));

        tap(activity.findViewById(R.id.getLiveSportsName), "Football");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_frame2).getVisibility());
        RecyclerView.Adapter<?> firstEvents = ((RecyclerView) activity.findViewById(R.id.getLiveMatchList)).getAdapter();
        assertEquals("Football", text(activity.getWindow().getDecorView(), R.id.tv_live_sports_name));
        tap(activity.findViewById(R.id.getLiveMatchList), "Derby");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_frame3).getVisibility());
        assertEquals("Derby", text(activity.getWindow().getDecorView(), R.id.tv_live_matchTitle));
        assertEquals(Arrays.asList("Early", "Mid", "Late"), labels(activity.findViewById(R.id.selectLiveMatchLink)));

        // breadcrumb up to the events, back to the sports, back again leaves for the main screen;
        // each level's new list ends the listening of the one it replaces, and leaving ends the rest
        activity.findViewById(R.id.rl_live_sports_name).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_frame2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.live_frame3).getVisibility());
        assertEquals(0, firstEvents.getItemCount());
        // The replacement events adapter is checked only after destroy, together with the sports
        // adapter.
        RecyclerView.Adapter<?> events = ((RecyclerView) activity.findViewById(R.id.getLiveMatchList)).getAdapter();
        // Back from the events level returns to the sports frame, live_frame1.
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_frame1).getVisibility());
        assertTrue(labels(activity.findViewById(R.id.getLiveSportsName)).contains("Football"));
        assertEquals(0, firstSports.getItemCount());
        RecyclerView.Adapter<?> sports = ((RecyclerView) activity.findViewById(R.id.getLiveSportsName)).getAdapter();
        // A second back from the top level finishes the activity and starts MainActivity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        controller.pause().stop().destroy();
        // Both counts are summed so that one zero check covers both adapters left after destroy.
        assertEquals(0, events.getItemCount() + sports.getItemCount());
    }

    @Test
    public void fanVideosAndMoviesListLinksNewestFirstAndTopBreadcrumbGoesHome() {
        put(STATIC + "1/fantv_video_flag", "TRUE");
        // A null video note hides ll_video_note, as checked below.
        put(STATIC + "video_note", null);
        // Golf sits only in sportsList, so its absence from the list shows the flag selected
        // fanVideos.
        doc("sportsList/Golf");
        doc("fanVideos/Cricket");
        doc("fanVideos/Cricket/eventName/Final");
        doc("fanVideos/Cricket/eventName/Final/linkName/Old", "timestamp", 1L);
        doc("fanVideos/Cricket/eventName/Final/linkName/New", "timestamp", 2L);
        LiveEventsActivity activity = Robolectric.buildActivity(LiveEventsActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_video_note).getVisibility());
        RecyclerView sports = activity.findViewById(R.id.getLiveSportsName);
        assertEquals(Arrays.asList("Cricket"), labels(sports));
        tap(sports, "Cricket");
        tap(activity.findViewById(R.id.getLiveMatchList), "Final");
        // Fan-video links come back newest first: timestamp 2 ("New") before 1 ("Old").
        assertEquals(Arrays.asList("New", "Old"), labels(activity.findViewById(R.id.selectLiveMatchLink)));
        // The top breadcrumb, rl_live_videos, jumps from the links frame straight back to the
        // sports frame.
        activity.findViewById(R.id.rl_live_videos).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_frame1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.live_frame3).getVisibility());

        // Unlike Football in the same sportsList collection, the Movies sport lists its links
        // newest first.
        doc("sportsList/Movies/eventName/Latest/linkName/Older", "timestamp", 1L);
        doc("sportsList/Movies/eventName/Latest/linkName/Newer", "timestamp", 2L);
        LiveEventsActivity movies = openEvent("Movies", "Latest");
        assertEquals(Arrays.asList("Newer", "Older"), labels(movies.findViewById(R.id.selectLiveMatchLink)));
    }

    @Test
    public void hlsLinkCountsAViewAndOpensThePlayer() {
        String event = "sportsList/Rugby/eventName/Cup final";
        // The link doc gets timestamp 501, and its details carry type "hls", the stream URL as
        // video_link and the page as video_source.
        link(event, "HD", 501L, "hls", "https://cdn.test/live/master.m3u8", "https://site.test/watch");
        LiveEventsActivity activity = openEvent("Rugby", "Cup final");
        // The read count node is cleared so the first tap yields exactly 1.
        put("readCount/Rugby/Cup final/501", null);

        tap(activity.findViewById(R.id.selectLiveMatchLink), "HD");
        Intent player = next(activity);
        assertEquals(HLSPlayerActivity.class.getName(), player.getComponent().getClassName());
        // video_link becomes the "uri" extra, and video_source becomes the "referer" extra.
        assertEquals("https://cdn.test/live/master.m3u8", player.getStringExtra("uri"));
        assertEquals("application/x-mpegURL", player.getStringExtra("mimeType"));
        assertEquals("https://site.test/watch", player.getStringExtra("referer"));
        assertEquals(1L, read("readCount/Rugby/Cup final/501/video_read_count"));
        // A second tap takes the count from 1 to 2, so each tap increments the stored value rather
        // than setting it.
        tap(activity.findViewById(R.id.selectLiveMatchLink), "HD");
        assertEquals(2L, read("readCount/Rugby/Cup final/501/video_read_count"));
    }

    @Test
    public void eachVideoTypeOpensItsScreenAndBadLinksToast() {
        String event = "sportsList/Tennis/eventName/Open";
        // For "webview", video_link is a placeholder, and the page opened is the video_source URL.
        link(event, "Page", 1L, "webview", "x", "https://embed.test/v/1");
        link(event, "Finder", 2L, "webview-hls", "x", "https://page.test/live");
        // "customtab" opens video_link through ACTION_VIEW; the source is empty and unused here.
        link(event, "Tab", 3L, "customtab", "https://news.test/story", "");
        // The capitalised "CustomTab" type with a non-URL link leads to NativeNewsFullActivity,
        // whose title comes from the document seeded below.
        link(event, "Native", 4L, "CustomTab", "story-7", "");
        // An empty link, a non-video URL and a null link all give the link-not-available toast,
        // checked below.
        link(event, "Empty", 5L, "hls", "", "");
        // An unknown type such as "flash" gives the link-type error instead.
        link(event, "Flash", 6L, "flash", "https://cdn.test/a.swf", "");
        link(event, "NotVideo", 7L, "hls", "https://cdn.test/page.html", "");
        link(event, "NoLink", 8L, "hls", null, "");
        doc("event-link/native-news/story/-7", "content_title", "Match report", "news_content", "Body");
        LiveEventsActivity activity = openEvent("Tennis", "Open");
        RecyclerView links = activity.findViewById(R.id.selectLiveMatchLink);

        tap(links, "Page");
        Intent page = next(activity);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://embed.test/v/1", page.getDataString());
        tap(links, "Finder");
        Intent finder = next(activity);
        assertEquals(WebviewHlsActivity.class.getName(), finder.getComponent().getClassName());
        assertEquals("https://page.test/live", finder.getDataString());
        tap(links, "Tab");
        Intent tab = next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://news.test/story", tab.getDataString());
        tap(links, "Native");
        Intent article = next(activity);
        assertEquals(NativeNewsFullActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Match report", article.getStringExtra("key_title"));

        String notAvailable = activity.getString(R.string.link_not_available);
        // Toasts are reset before each bad tap, so the latest toast can only come from that tap.
        ShadowToast.reset();
        tap(links, "Empty");
        assertEquals(notAvailable, ShadowToast.getTextOfLatestToast());
        for (String name : new String[] {"NotVideo", "NoLink"}) {
            ShadowToast.reset();
            tap(links, name);
            // The row name is the assertion message, so a failure shows which link misbehaved.
            assertEquals(name, notAvailable, ShadowToast.getTextOfLatestToast());
        }
        tap(links, "Flash");
        assertEquals(activity.getString(R.string.link_type_error), ShadowToast.getTextOfLatestToast());
        // Earlier intents were already taken by next(), so null here means none of the bad links
        // started anything.
        assertNull(next(activity));
    }

    /** Opens the live screen and taps down to this sport's event, with the fan-videos flag off. */
    static LiveEventsActivity openEvent(String sport, String event) {
        // The flag is forced to "false" so the sport is read from sportsList whatever an earlier
        // scenario stored.
        put(STATIC + "1/fantv_video_flag", "false");
        doc("sportsList/" + sport);
        doc("sportsList/" + sport + "/eventName/" + event);
        LiveEventsActivity activity = Robolectric.buildActivity(LiveEventsActivity.class).setup().get();
        idle();
        tap(activity.findViewById(R.id.getLiveSportsName), sport);
        tap(activity.findViewById(R.id.getLiveMatchList), event);
        return activity;
    }

    /**
     * Writes two documents: the row under linkName, whose timestamp orders the list, and
     * linkDetails/details, which holds the type, link and source read when the row is tapped.
     */
    private static void link(String event, String name, long timestamp, String type, String link, String source) {
        doc(event + "/linkName/" + name, "timestamp", timestamp);
        doc(event + "/linkName/" + name + "/linkDetails/details", "timestamp", timestamp,
                "video_type", type, "video_link", link, "video_source", source);
    }

    /**
     * fields holds alternating name and value; an odd count throws at fields[i + 1], and a
     * non-String name throws on the cast.
     */
    static void doc(String path, Object... fields) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
        // Splitting at the last slash turns "sportsList/Football" into the collection "sportsList"
        // and the document "Football".
        int cut = path.lastIndexOf('/');
        FirebaseFirestore.getInstance().collection(path.substring(0, cut)).document(path.substring(cut + 1)).set(data);
        // Idling after each write lets it land before the activity reads or before the next write
        // builds on it.
        idle();
    }

    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) labels.add(text(row(list, i), R.id.tv_mainKeyHere));
        return labels;
    }

    /**
     * Clicks the first row whose label matches, so with duplicate labels only the first can be
     * reached.
     */
    private static void tap(RecyclerView list, String label) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.tv_mainKeyHere).equals(label)) {
                // The click goes to the card view inside the row, which is where the row's click
                // handling sits.
                row.findViewById(R.id.cv_main_card_parent).performClick();
                idle();
                return;
            }
        }
        // The failure lists every label present, which shows whether the data or the order was
        // wrong.
        throw new AssertionError("no row " + label + " in " + labels(list));
    }
}
