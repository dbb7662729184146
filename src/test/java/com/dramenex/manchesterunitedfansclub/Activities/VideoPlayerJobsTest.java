/*
 * Drives three screens. The first is the stream player, which picks its media source by MIME type
 * and builds its HTTP data source with origin and referer headers taken from the referer extra.
 * The second is the finder, a WebView page whose request and download hooks pass stream URLs on to
 * the player. The third is the web page, which wraps its URL in stored HTML and moves a video into
 * a full-screen layout. Player tests serve a generated silent WAV from a local server that records
 * each request's Referer, and they wait in real time because playback runs on its own thread.
 * WebView callbacks are called directly through Robolectric shadows.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static com.dramenex.manchesterunitedfansclub.TestSupport.idle;
import static com.dramenex.manchesterunitedfansclub.TestSupport.next;
import static com.dramenex.manchesterunitedfansclub.TestSupport.put;
import static com.dramenex.manchesterunitedfansclub.TestSupport.serve;
import static com.dramenex.manchesterunitedfansclub.TestSupport.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.webview.WebviewHlsActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Jobs 19 to 21: the stream player, the web video finder and the web page. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobsTest {

    @Test
    public void playerPlaysTheServedStreamWithHeadersAgainAfterAStopAndStatesDriveSpinnerAndRetry() throws Exception {
        // The server handler runs on the server's thread while the test reads this list, so the
        // list must be thread-safe.
        List<String> referers = new CopyOnWriteArrayList<>();
        HttpServer server = serve("/live.wav", exchange -> {
            referers.add(exchange.getRequestHeaders().getFirst("Referer"));
            // Each request builds a fresh 60-second file and records the Referer header it
            // carried.
            byte[] wav = wav(60);
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        // the player is reached from the live screen, whose interstitial it shows on stop
        Robolectric.buildActivity(LiveEventsActivity.class).setup();
        ActivityController<HLSPlayerActivity> controller = Robolectric.buildActivity(HLSPlayerActivity.class,
                player(url(server, "/live.wav"), "audio/wav", "https://site.test/watch?id=7")).setup();
        HLSPlayerActivity activity = controller.get();
        Map<String, String> headers = activity.httpDataSourceFactory.getDefaultRequestProperties().getSnapshot();
        assertEquals("https://site.test", headers.get("origin"));
        assertEquals("https://site.test/watch?id=7", headers.get("referer"));
        assertEquals(Player.STATE_READY, ready(activity));
        // Exactly one request has arrived so far, and it carried the full referer.
        assertEquals(Collections.singletonList("https://site.test/watch?id=7"), referers);

        // Stopping and then restarting the activity makes the player load the stream again, which
        // the second request below shows.
        controller.pause().stop();
        controller.restart().resume();
        assertEquals(Player.STATE_READY, ready(activity));
        assertEquals(2, referers.size());
        // The server can stop here, because the checks that follow call the listener directly
        // rather than going through playback.
        server.stop(0);

        View spinner = activity.findViewById(R.id.pb_progress_bar);
        View retry = activity.findViewById(R.id.btn_retry);
        // A separate listener bound to the same activity drives the same spinner and retry views.
        HlsPlayerEventListener listener = new HlsPlayerEventListener(activity);
        listener.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // An error followed by IDLE must hide the spinner and show retry. A later BUFFERING then
        // READY must hide both.
        listener.onPlayerError(ExoPlaybackException.createForSource(new IOException("refused")));
        listener.onPlayerStateChanged(true, Player.STATE_IDLE);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        listener.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        listener.onPlayerStateChanged(true, Player.STATE_READY);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // The playback looper's thread is taken before destroy, so the test can join it afterwards
        // and see that the player let it end.
        Thread playback = activity.player.getPlaybackLooper().getThread();
        controller.pause().stop().destroy();
        // Waits at most five seconds for the playback thread to end.
        playback.join(5000);
        assertFalse(playback.isAlive()); // released
    }

    @Test
    public void playerPicksHlsDashSmoothOrProgressiveByMimeTypeAndSendsNoHeadersWithoutReferer() {
        // Each case only creates the screen, and source() also checks that a null or empty referer
        // leaves the default request headers empty.
        assertTrue(source("http://127.0.0.1:9/live/index.m3u8", "application/x-mpegURL", null) instanceof HlsMediaSource);
        assertTrue(source("http://127.0.0.1:9/a.mpd", "application/dash+xml", "") instanceof DashMediaSource);
        assertTrue(source("http://127.0.0.1:9/a.ism/manifest", "application/vnd.ms-sstr+xml", null) instanceof SsMediaSource);
        assertTrue(source("http://127.0.0.1:9/a.mp4", "video/mp4", null) instanceof ProgressiveMediaSource);
    }

    @Test
    public void finderLoadsThePageOpensTheRequestedStreamWithThePageAsRefererAndClosesOnReturn() {
        ActivityController<WebviewHlsActivity> controller = Robolectric.buildActivity(WebviewHlsActivity.class,
                new Intent().setData(Uri.parse("https://page.test/match/9"))).setup();
        WebviewHlsActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webview_hls);
        assertEquals("https://page.test/match/9", shadowOf(webView).getLastLoadedUrl());

        // The test expects a match despite the upper-case extension and the query string, while
        // the chunk playlist in the next test is skipped.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request("https://cdn.test/hls/index.M3U8?token=1"));
        idle();
        // The stream reaches the player through an explicit intent carrying the uri, the mimeType
        // and the page URL as referer.
        Intent player = next(activity);
        assertEquals(HLSPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://cdn.test/hls/index.M3U8?token=1", player.getStringExtra("uri"));
        assertEquals("application/x-mpegURL", player.getStringExtra("mimeType"));
        assertEquals("https://page.test/match/9", player.getStringExtra("referer"));
        // coming back from the player closes the finder
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finderSkipsChunkPlaylistsAndOtherRequestsButTakesDownloads() {
        WebviewHlsActivity activity = Robolectric.buildActivity(WebviewHlsActivity.class,
                new Intent().setData(Uri.parse("https://page.test/match/10"))).setup().get();
        WebView webView = activity.findViewById(R.id.webview_hls);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The chunk playlist, a script and a ".mp4x" URL must all be ignored, so no intent is
        // started.
        client.shouldInterceptRequest(webView, request("https://cdn.test/hls/chunks.m3u8"));
        client.shouldInterceptRequest(webView, request("https://page.test/app.js?v=2"));
        client.shouldInterceptRequest(webView, request("https://cdn.test/clip.mp4x"));
        idle();
        assertNull(next(activity));

        // A video offered as a download opens the player with the MIME type given by the listener
        // and no referer.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://cdn.test/file.webm", "ua", "", "video/webm", 10);
        idle();
        Intent player = next(activity);
        assertEquals("video/webm", player.getStringExtra("mimeType"));
        assertNull(player.getStringExtra("referer"));
    }

    @Test
    public void webPageEmbedsItsUrlAndSwitchesVideoToFullScreenAndBack() {
        Map<String, Object> strings = new HashMap<>();
        // The stored webview_string_one opens the HTML. The screen appends the HTML-encoded URL,
        // so "&" becomes "&amp;", followed by the sandbox attributes and a closing tag.
        strings.put("webview_string_one", "<video src=\"");
        put("RedGlory/StaticText/RedGlory/webview", strings);
        String url = "https://embed.test/v?a=1&b=2";
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, new Intent().setData(Uri.parse(url))).setup().get();
        // Delivers the database read of the stored HTML strings before the loaded data is checked.
        idle();
        WebView webView = activity.findViewById(R.id.wv_webview);
        assertEquals("<video src=\"" + TextUtils.htmlEncode(url)
                        + "\" sandbox=\"allow-same-origin allow-scripts allow-forms\"></iframe>",
                shadowOf(webView).getLastLoadData().data);

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Any view serves as the custom video view; only its parent is checked.
        View video = new TextView(activity);
        // Showing the custom view must hide the non-video layout, attach the video to videoLayout
        // and set FLAG_FULLSCREEN. Hiding it must undo all three.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(video.getParent(), activity.findViewById(R.id.videoLayout));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        assertNull(video.getParent());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void backStepsOutOfFullScreenAndHistoryBeforeLeavingAndSslErrorCancelsTheLoad() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().setData(Uri.parse("https://embed.test/v/2"))).setup().get();
        WebView webView = activity.findViewById(R.id.wv_webview);
        View video = new TextView(activity);
        shadowOf(webView).getWebChromeClient().onShowCustomView(video, () -> { });
        // The first back press only leaves full screen; the activity keeps running.
        activity.onBackPressed();
        assertNull(video.getParent());
        assertFalse(activity.isFinishing());

        List<String> answers = new ArrayList<>();
        // The handler records which answer the screen gives. After the dialog's positive button,
        // the only answer expected is cancel.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://embed.test/v/2"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("cancel"), answers);

        // While the WebView has history, back goes back one page. Without history, the activity
        // finishes.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Uses the same extra keys that the finder puts on its player intent.
     */
    private static Intent player(String uri, String mimeType, String referer) {
        return new Intent().putExtra("uri", uri).putExtra("mimeType", mimeType).putExtra("referer", referer);
    }

    /**
     * Lets the player load from the server, in real time, until it reports ready or five seconds have passed; READY
     * once it was, else its state. Each state it reports counts, also one that the end of the silent file follows at once.
     */
    private static int ready(HLSPlayerActivity activity) throws InterruptedException {
        // A one-element array lets the anonymous listener write the state that this method
        // returns.
        int[] state = {activity.player.getPlaybackState()};
        Player.EventListener listener = new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Once READY is seen it sticks, so an ENDED that follows at once cannot overwrite
                // it.
                if (state[0] != Player.STATE_READY) state[0] = playbackState;
            }
        };
        activity.player.addListener(listener);
        // Allows at most 250 rounds of 20 ms real sleep, about five seconds in all.
        for (int i = 0; i < 250 && state[0] != Player.STATE_READY; i++) {
            Thread.sleep(20);
            // The main looper's clock is paused, so advancing it runs the player's callbacks
            // posted to the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        activity.player.removeListener(listener);
        return state[0];
    }

    /** A silent mono 8 kHz PCM WAV file of this many seconds. */
    private static byte[] wav(int seconds) {
        // Mono 16-bit samples at 8000 per second take 16000 bytes a second, so 60 seconds gives
        // 960000 data bytes after a 44-byte header.
        int data = 8000 * 2 * seconds;
        // The RIFF size is 36 plus the data length, that is, the file size minus 8. The fmt chunk
        // holds length 16, format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000, block align 2 and
        // 16 bits per sample.
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(36 + data)
                .put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data).array();
    }

    /** The source that a player screen built for these extras, without starting playback. */
    private static Object source(String uri, String mimeType, String referer) {
        // Only create runs, so the source built during creation can be read without the later
        // lifecycle steps.
        ActivityController<HLSPlayerActivity> controller = Robolectric.buildActivity(HLSPlayerActivity.class, player(uri, mimeType, referer)).create();
        HLSPlayerActivity activity = controller.get();
        assertTrue(activity.httpDataSourceFactory.getDefaultRequestProperties().getSnapshot().isEmpty());
        Object source = activity.mediaSource;
        // Destroying the activity lets each call build a fresh screen without leaving the previous
        // one alive.
        controller.destroy();
        return source;
    }

    /**
     * Describes a sub-frame GET without a gesture or headers for the given URL, which is enough to
     * feed the finder's request hook.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
