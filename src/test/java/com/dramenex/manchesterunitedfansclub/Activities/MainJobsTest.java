/*
 * Robolectric checks of MainActivity: the club news feed and its read counts, the
 * incomplete-profile dialog, drawer navigation, cache and logout, offline handling, sharing,
 * update dialogs and APK download, promo and rewarded buttons, device token storage and
 * double-back exit. launch() signs a user in and writes or removes that user's profile node. It
 * also clears the update node, builds the activity and idles. start() returns just the activity.
 * Values written before start() set how the screen first appears. Values written after it, such as
 * update nodes, reach the running activity and raise their dialogs. news() seeds clubNews
 * documents, and map() builds the value maps stored through TestSupport.put.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Static-text root plus "/1/"; the update, share, promotional-button and rewarded-ad nodes
     * live under it.
     */
    private static final String STATIC = Config.staticTextURl + "/1/";

    /**
     * kv holds alternating key and value; an odd count throws at kv[i + 1].
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Signs in (with a profile when asked), clears the update node and starts MainActivity. */
    private static MainActivity start(String email, boolean profile) {
        return launch(email, profile).get();
    }

    /**
     * The controller is returned, not just the activity, so a scenario can take the activity
     * through destroy.
     */
    private static ActivityController<MainActivity> launch(String email, boolean profile) {
        String uid = TestSupport.signIn(email, "secret1");
        // Storing null removes the profile, which is what brings up the incomplete-profile dialog.
        TestSupport.put(Config.UserProfileUrl + "/" + uid, profile ? map("userid", uid, "email", email, "name", "Fan") : null);
        // The update node is cleared so no leftover update raises a dialog at start; scenarios
        // that want one write it after starting.
        TestSupport.put(STATIC + "update", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        return controller;
    }

    /**
     * Every row starts with a read count of 5, and source_link is set only when one is given, so a
     * null link leaves the field absent.
     */
    private static void news(String id, String club, String date, String type, String link) {
        Map<String, Object> doc = map("clubName", club, "news_title", "Title " + id, "news_date", date,
                "news_type", type, "news_read_count", 5L);
        if (link != null) doc.put("source_link", link);
        FirebaseFirestore.getInstance().collection("clubNews").document(id).set(doc);
        TestSupport.idle();
    }

    @Test
    public void newsFeedShowsNewestTwentyClubNewsWithReadCounts() {
        // Dates from now on put these rows above any left by earlier tests.
        long now = System.currentTimeMillis();
        // Twenty-one rows, i from 10 to 30, with dates now+i; keeping the newest twenty drops
        // t2feed10, so row 0 is t2feed30 and row 19 is t2feed11.
        for (int i = 10; i < 31; i++) news("t2feed" + i, "Manchester United", String.valueOf(now + i), "news", "https://example.com/" + i);
        // The Chelsea row has the newest date of all, so the count of 20 also shows the feed keeps
        // only Manchester United news.
        news("t2feedOther", "Chelsea", String.valueOf(now + 99), "news", null);
        // The read count node overrides the document's 5 for t2feed30, so it shows "42" while
        // t2feed11 shows 5.
        TestSupport.put("readCount/newscount/t2feed30/news_read_count", 42L);
        ActivityController<MainActivity> controller = launch("feed@t2.test", true);
        MainActivity activity = controller.get();

        RecyclerView.Adapter<?> feed = ((RecyclerView) activity.findViewById(R.id.rv_news)).getAdapter();
        assertEquals(20, feed.getItemCount());
        View first = TestSupport.row(activity.findViewById(R.id.rv_news), 0);
        assertEquals("Title t2feed30", TestSupport.text(first, R.id.tv_news_title));
        // The time shown is the date string run through MyUtils.convertDate.
        assertEquals(MyUtils.convertDate(String.valueOf(now + 30)), TestSupport.text(first, R.id.tv_news_time));
        assertEquals("42", TestSupport.text(first, R.id.tv_news_read_count));
        View last = TestSupport.row(activity.findViewById(R.id.rv_news), 19);
        assertEquals("Title t2feed11", TestSupport.text(last, R.id.tv_news_title));
        assertEquals("5", TestSupport.text(last, R.id.tv_news_read_count));

        controller.pause().stop().destroy();
        assertEquals(0, feed.getItemCount()); // no longer listening
    }

    @Test
    public void withoutProfileTheIncompleteDialogLeadsToSignIn() {
        MainActivity activity = start("noprofile@t2.test", false);

        // The dialog is already up once start returns, because the signed-in user has no profile.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.profile_incomplete), shadowOf(dialog).getTitle().toString());
        // Accepting sends the user to GoogleSignInActivity and finishes the main screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(GoogleSignInActivity.class.getName(), TestSupport.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingRowsOpensArticleAndCountsTheRead() {
        long now = System.currentTimeMillis();
        // Dates now+1, now and now-1 put these rows at positions 0, 1 and 2 of the newest-first
        // feed.
        news("t2tapLink", "Manchester United", String.valueOf(now + 1), "news", "https://example.com/article");
        news("t2tapNative", "Manchester United", String.valueOf(now), "news-native", null);
        news("t2tapNone", "Manchester United", String.valueOf(now - 1), "news", "not a link");
        // Read counts are cleared so each opened row reads exactly 1 afterwards.
        for (String id : new String[]{"t2tapLink", "t2tapNative", "t2tapNone"}) TestSupport.put("readCount/newscount/" + id, null);
        MainActivity activity = start("tap@t2.test", true);

        TestSupport.row(activity.findViewById(R.id.rv_news), 0).findViewById(R.id.cv_news).performClick();
        TestSupport.idle();
        Intent tab = TestSupport.next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://example.com/article"), tab.getData());
        assertEquals(1L, TestSupport.read("readCount/newscount/t2tapLink/news_read_count"));

        // A "news-native" row opens NativeNewsFullActivity and passes the document id as news_key.
        TestSupport.row(activity.findViewById(R.id.rv_news), 1).findViewById(R.id.cv_news).performClick();
        TestSupport.idle();
        Intent article = TestSupport.next(activity);
        assertEquals(NativeNewsFullActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Title t2tapNative", article.getStringExtra("key_title"));
        assertEquals("t2tapNative", article.getStringExtra("news_key"));
        assertEquals(1L, TestSupport.read("readCount/newscount/t2tapNative/news_read_count"));

        // A source_link that is not a URL only toasts, and no read count is written, so counting
        // happens only when something opens.
        TestSupport.row(activity.findViewById(R.id.rv_news), 2).findViewById(R.id.cv_news).performClick();
        TestSupport.idle();
        assertNull(TestSupport.next(activity));
        assertEquals(activity.getString(R.string.link_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.read("readCount/newscount/t2tapNone/news_read_count"));
    }

    @Test
    public void menuIconOpensDrawerAndItemsOpenTheirScreens() {
        MainActivity activity = start("drawer@t2.test", true);

        activity.findViewById(R.id.rl_menu_icon).performClick();
        // Robolectric draws no frames by itself: draw the window frame by frame while the slide runs.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each advance about a second of looper time, long enough for the
        // drawer slide to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(activity.myDrawer.isDrawerOpen(activity.myNavBar));

        // Each entry holds the drawer view id, the activity it must start, and the TITLE extra
        // expected (null where none is passed).
        Object[][] items = {
                {R.id.ll_drawer_myProfile, ProfileEditActivity.class, null},
                {R.id.ll_drawer_premiar_league, PremierLeagueActivity.class, null},
                {R.id.ll_drawer_feedback, WriteToUsActivity.class, null},
                {R.id.ll_drawer_chants, ChantsActivity.class, null},
                {R.id.ll_drawer_currentSquads, CurrentSquadActivity.class, null},
                {R.id.ll_drawer_help, HelpMeActivity.class, null},
                {R.id.ll_drawer_aboutUs, MultiPurposeActivity.class, activity.getString(R.string.about_us_title)},
                {R.id.ll_drawer_stadium, MultiPurposeActivity.class, activity.getString(R.string.stadium_title)},
                {R.id.ll_drawer_owner, MultiPurposeActivity.class, activity.getString(R.string.owner_title)},
                {R.id.ll_drawer_history, MultiPurposeActivity.class, activity.getString(R.string.historyTitle)},
                {R.id.ll_drawer_privacyPolicy, MultiPurposeActivity.class, "Privacy Policy"},
        };
        // The items are clicked one after another without reopening the drawer, and next() takes
        // each started intent in turn.
        for (Object[] item : items) {
            activity.findViewById((Integer) item[0]).performClick();
            Intent next = TestSupport.next(activity);
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            assertEquals(item[2], next.getStringExtra("TITLE"));
        }
    }

    @Test
    public void drawerVersionCacheAndLogout() throws Exception {
        TestSupport.dropSnackbars();
        MainActivity activity = start("logout@t2.test", true);
        // A file placed in the cache dir must be gone after the cache is cleared.
        File cached = new File(activity.getCacheDir(), "t2.tmp");
        assertTrue(cached.createNewFile());

        activity.findViewById(R.id.ll_drawer_appVersion).performClick();
        assertEquals("Your application version is: 1.0", TestSupport.snackbar(activity));
        activity.findViewById(R.id.ll_drawer_clearAppCache).performClick();
        // Advancing the looper by a second gives the clearing time to finish before its snackbar
        // and the file are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("App cache cleared", TestSupport.snackbar(activity));
        assertFalse(cached.exists());

        activity.findViewById(R.id.ll_drawer_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.logout), shadowOf(confirm).getMessage().toString());
        // Confirming signs out, so the current user becomes null, and the activity goes to sign-in
        // and finishes.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(GoogleSignInActivity.class.getName(), TestSupport.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineUpdateCheckAndLogoutAskForAConnection() {
        MainActivity activity = start("offline@t2.test", true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.findViewById(R.id.ll_drawer_checkUpdate).performClick();
        TestSupport.idle();
        assertEquals(activity.getString(R.string.wifi_cellular_data), ShadowToast.getTextOfLatestToast());
        // Offline, logout shows a no-internet dialog instead of the confirmation, and the user
        // stays signed in.
        activity.findViewById(R.id.ll_drawer_logout).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.no_internet_available_message), title.getText().toString());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    @Test
    public void shareCountsAndOpensChooserOrFallsBackToBundledLink() {
        // The share node is cleared so the count starts from nothing and no share_link exists yet.
        TestSupport.put(STATIC + "share", null);
        MainActivity activity = start("share@t2.test", true);

        // Even without a link the tap counts the share; it then toasts the bundled shareLink
        // string instead of opening a chooser.
        activity.findViewById(R.id.rl_share_icon).performClick();
        TestSupport.idle();
        assertEquals(1L, TestSupport.read(STATIC + "share/share_read_count"));
        assertEquals(activity.getString(R.string.shareLink), ShadowToast.getTextOfLatestToast());

        // Once share_link exists, a second tap counts again (2) and opens a chooser around a send
        // intent whose text ends with a space and the link.
        TestSupport.put(STATIC + "share/share_link", "https://example.com/share");
        activity.findViewById(R.id.rl_share_icon).performClick();
        TestSupport.idle();
        assertEquals(2L, TestSupport.read(STATIC + "share/share_read_count"));
        Intent chooser = TestSupport.next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://example.com/share"));
    }

    @Test
    public void startUpUpdateDialogsForcedAndOptional() {
        MainActivity forced = start("update@t2.test", true);
        // Writing after start shows the running activity reacting to the update node; "true" makes
        // the dialog non-cancelable.
        TestSupport.put(STATIC + "update", map("via", "playstore", "force_update", "true"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(forced.getString(R.string.updateDialogMessage), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The positive button opens the Play Store details page for this package.
        assertEquals(Uri.parse("market://details?id=" + forced.getPackageName()), TestSupport.next(forced).getData());

        MainActivity optional = start("update@t2.test", true);
        // With force_update "false", the dialog shows update_message and also offers a negative
        // button.
        TestSupport.put(STATIC + "update", map("via", "playstore", "force_update", "false", "update_message", "New chants"));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New chants", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void optionalUpdateWithOnlyALinkDownloadsTheApk() throws Exception {
        TestSupport.forgetFileProviderRoots();
        byte[] apk = "apk bytes".getBytes(StandardCharsets.UTF_8);
        // A local HTTP server serves fixed bytes at /app.apk so the download can be compared byte
        // for byte.
        HttpServer server = TestSupport.serve("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        try {
            MainActivity activity = start("download@t2.test", true);
            // An update node holding only update_link gives the update_found message.
            TestSupport.put(STATIC + "update", map("update_link", TestSupport.url(server, "/app.apk")));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.update_found), shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent install = null;
            // Polls up to 200 times at 25 ms each, about 5 seconds, idling the main looper every
            // pass until the install intent appears.
            for (int i = 0; i < 200 && install == null; i++) {
                Thread.sleep(25);
                TestSupport.idle();
                install = TestSupport.next(activity);
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The download is saved in the external files dir as the app name plus ".apk".
            File saved = new File(activity.getExternalFilesDir(""), activity.getString(R.string.app_name) + ".apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void drawerUpdateCheckOpensUpdateScreenOrSaysUpToDate() {
        MainActivity activity = start("check@t2.test", true);
        // With the update node cleared by start, the drawer check reports the app is up to date.
        activity.findViewById(R.id.ll_drawer_checkUpdate).performClick();
        TestSupport.idle();
        assertEquals(activity.getString(R.string.app_up_to_date), ShadowToast.getTextOfLatestToast());

        activity = start("check@t2.test", true);
        // Only a link is given, and nothing listens there; the drawer check just opens
        // UpdateActivity with FORCE_UPDATE "FALSE".
        TestSupport.put(STATIC + "update", map("update_link", "http://127.0.0.1/app.apk"));
        activity.findViewById(R.id.ll_drawer_checkUpdate).performClick();
        TestSupport.idle();
        Intent next = TestSupport.next(activity);
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("FALSE", next.getStringExtra("FORCE_UPDATE"));
    }

    @Test
    public void promoButtonAndRewardedIcon() {
        // Both a name and a link make the promo button visible, labelled with the name and opening
        // the link.
        TestSupport.put(STATIC + "promotional_button", map("promotional_button_name", "Tickets",
                "promotional_button_link", "https://example.com/tickets"));
        // The flag "true" shows the rewarded icon, which opens GroupChatActivity.
        TestSupport.put(STATIC + "rewarded_video_ads", map("rewarded_video_ad_flag", "true"));
        MainActivity activity = start("promo@t2.test", true);

        View promo = activity.findViewById(R.id.rl_spcl_events);
        assertEquals(View.VISIBLE, promo.getVisibility());
        assertEquals("Tickets", ((TextView) activity.findViewById(R.id.tv_spcl_events)).getText().toString());
        promo.performClick();
        assertEquals(Uri.parse("https://example.com/tickets"), TestSupport.next(activity).getData());

        View rewarded = activity.findViewById(R.id.rl_rewarded_icon);
        assertEquals(View.VISIBLE, rewarded.getVisibility());
        rewarded.performClick();
        assertEquals(GroupChatActivity.class.getName(), TestSupport.next(activity).getComponent().getClassName());

        // Without a name the promo button stays hidden, and the flag "false" hides the rewarded
        // icon; both are written before the next start.
        TestSupport.put(STATIC + "promotional_button", map("promotional_button_link", "https://example.com/tickets"));
        TestSupport.put(STATIC + "rewarded_video_ads", map("rewarded_video_ad_flag", "false"));
        activity = start("promo@t2.test", true);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_spcl_events).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_rewarded_icon).getVisibility());
    }

    @Test
    public void deviceTokenIsStoredOnceAndRecorded() {
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
        String node = Config.deviceToken + "/1/" + token;
        // The token node is cleared so that only this start can fill it.
        TestSupport.put(node, null);
        MainActivity activity = start("token@t2.test", true);
        assertEquals(token, TestSupport.read(node));
        // The shared preference records that the token was stored.
        assertEquals("true", activity.getSharedPreferences("RefreshTokenSet", 0).getString("valueSet", null));

        // Recorded: a later start does not store it again.
        TestSupport.put(node, null);
        start("token@t2.test", true);
        assertNull(TestSupport.read(node));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = start("back@t2.test", true);
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waiting 2.1 seconds lets the first press expire, so the next press only repeats the
        // toast; the one right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
