/*
 * Checks the update screen. It reads a message and one route key from the update node, shows the
 * message, and on its button either opens the store page or downloads an APK from a link and hands
 * it to the package installer. Each test writes the node before building the screen, then idles
 * the looper so the read is delivered. The download test runs a local HTTP server whose first
 * answer fails and whose later answers succeed, so one screen shows both the error toast and the
 * install intent.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpdateScreenJobsTest {
    /**
     * This is the node the screen reads. Each test overwrites it, so it sees only its own message
     * and route key.
     */
    private static final String UPDATE = "RedGlory/StaticText/RedGlory/1/update";

    @Test
    public void updateScreenShowsTheMessageAndOpensTheStorePage() {
        // The key "via" with the value "playstore" selects the store route. The other test selects
        // the download route with "update_link".
        TestSupport.put(UPDATE, update("Version 2 is out", "via", "playstore"));
        // A FORCE_UPDATE of "FALSE" goes with the app_update button; the forced test below clicks
        // app_forceUpdate instead.
        UpdateActivity screen = open("FALSE");
        assertEquals("Version 2 is out", ((TextView) screen.findViewById(R.id.update_message)).getText().toString());

        screen.findViewById(R.id.app_update).performClick();
        Intent store = TestSupport.next(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
    }

    @Test
    public void updateByLinkDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        // FileProvider roots cached by an earlier test would point at that test's folders, so the
        // saved APK could not be turned into a content URI.
        TestSupport.forgetFileProviderRoots();
        byte[] apk = "not really an apk".getBytes("UTF-8");
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = TestSupport.serve("/club.apk", exchange -> { // the first download fails, the second one works
            // The first request gets 404 with no body (length -1). Every later request gets 200
            // and the full bytes.
            boolean ok = requests.incrementAndGet() > 1;
            exchange.sendResponseHeaders(ok ? 200 : 404, ok ? apk.length : -1);
            if (ok) exchange.getResponseBody().write(apk);
            exchange.close();
        });
        try {
            String link = TestSupport.url(server, "/club.apk");
            TestSupport.put(UPDATE, update("Please update", "update_link", link));
            UpdateActivity screen = open("TRUE");
            screen.findViewById(R.id.app_forceUpdate).performClick();
            // Polls at most 500 times, about ten seconds of sleeping, until a toast appears.
            for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) awaitDownload();
            assertEquals(screen.getString(R.string.somethingWentWrong), ShadowToast.getTextOfLatestToast());
            // A failed download must not start the installer.
            assertNull(TestSupport.next(screen));

            screen.findViewById(R.id.app_forceUpdate).performClick();
            Intent install = null;
            for (int i = 0; i < 500 && install == null; i++) {
                awaitDownload();
                install = TestSupport.next(screen);
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.dramenex.manchesterunitedfansclub.provider", install.getData().getAuthority());
            // The APK is saved in the external files folder, named after the app name plus ".apk",
            // and its bytes must match what the server sent.
            File saved = new File(screen.getExternalFilesDir(""), screen.getString(R.string.app_name) + ".apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /** The download runs on a background thread and reports on the main looper. */
    private static void awaitDownload() throws InterruptedException {
        // The sleep gives the background download thread time to progress. Idling then runs
        // whatever it posted to the main looper.
        Thread.sleep(20);
        TestSupport.idle();
    }

    /**
     * Builds the update node as a map holding update_message plus one route key that the caller
     * chooses.
     */
    private static Map<String, Object> update(String message, String key, String value) {
        Map<String, Object> node = new HashMap<>();
        node.put("update_message", message);
        node.put(key, value);
        return node;
    }

    private static UpdateActivity open(String force) {
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class,
                new Intent().putExtra("FORCE_UPDATE", force)).setup().get();
        // Delivers the database read that the screen queued during setup.
        TestSupport.idle();
        return screen;
    }
}
