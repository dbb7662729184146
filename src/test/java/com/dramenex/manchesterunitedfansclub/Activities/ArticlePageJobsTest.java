/*
 * Opens NativeNewsFullActivity under Robolectric with title, key and content extras, lets queued
 * work finish, and compares its article views as one line of class names and texts. The first test
 * feeds every paragraph kind through the intent, with a local HTTP server recording the image
 * request, then checks the WebViews' loaded HTML and the link's click. The second leaves content
 * empty so the article comes from Firestore, or the not-available text when the key has no stored
 * news.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Job 8: NativeNewsFullActivity turns the article's paragraphs into views, with ads where the code puts them. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageJobsTest {

    private static NativeNewsFullActivity open(String title, String key, String content) {
        // Registers Picasso's provider, which gives its shared instance the context it needs
        // before the activity loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeNewsFullActivity.class)
                .putExtra("key_title", title).putExtra("news_key", key).putExtra("key_content", content);
        NativeNewsFullActivity activity = Robolectric.buildActivity(NativeNewsFullActivity.class, intent).setup().get();
        // Lets pending work finish so the article views exist when the activity is returned.
        TestSupport.idle();
        return activity;
    }

    /** The article's views in order: class names, with the text of each TextView. */
    private static String views(NativeNewsFullActivity activity) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < activity.linearLayout.getChildCount(); i++) {
            View v = activity.linearLayout.getChildAt(i);
            out.append(v.getClass().getSimpleName());
            // Text is trimmed, so stray whitespace around a paragraph doesn't change the line;
            // e.g. "TextView(Intro text)".
            if (v instanceof TextView) out.append('(').append(((TextView) v).getText().toString().trim()).append(')');
            out.append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void contentFromTheIntentBecomesOneViewPerParagraph() throws Exception {
        // Capacity 4: a fifth request would make add throw on the server's thread.
        BlockingQueue<String> requested = new ArrayBlockingQueue<>(4);
        HttpServer server = TestSupport.serve("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // A 404 with length -1 sends no body, so the image fails to load, yet its ImageView
            // still appears in the expected line.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        try {
            // Eight paragraphs split by blank lines: text with markup, an image, a label and
            // target joined by <:>, four embeds or HTML blocks, and plain text.
            String content = "Intro <b>text</b>\n\n<IMG-LINK>" + TestSupport.url(server, "/pic.jpg")
                    + "\n\n<URL-LINK>Read more<:>https://example.com/more"
                    + "\n\n<YOUTUBE><iframe src=\"https://www.youtube.com/embed/x\"></iframe>"
                    + "\n\n<TWITTER><blockquote>tweet</blockquote>\n\n<table><tr><td>1</td></tr></table>"
                    + "\n\n<INSTA><blockquote>post</blockquote>\n\nThe seventh paragraph";
            // Passes the content directly, with a null news key.
            NativeNewsFullActivity activity = open("Match report", null, content);

            assertEquals("Match report", TestSupport.text(activity.getWindow().getDecorView(), R.id.news_title));
            assertEquals(View.GONE, activity.findViewById(R.id.mk_loader_native_news).getVisibility());
            // Top ad; an ad after the image; the in-content ad before paragraph 3; an ad after an embed past
            // paragraph 5; one before the long text of paragraph 7; the end ad.
            assertEquals("AdView TextView(Intro text) ImageView AdView TextView(Read more) AdView WebView WebView WebView"
                    + " WebView AdView AdView TextView(The seventh paragraph) AdView", views(activity));
            // Waits up to 10 s for the server thread to record the request; a miss gives null and
            // fails.
            assertEquals("/pic.jpg", requested.poll(10, TimeUnit.SECONDS));
            // Position 6 is the first WebView in the expected line, the embed paragraph.
            WebView youtube = (WebView) activity.linearLayout.getChildAt(6);
            assertEquals("https://www.youtube.com/", shadowOf(youtube).getLastLoadDataWithBaseURL().baseUrl);
            assertEquals("<html><body><iframe src=\"https://www.youtube.com/embed/x\"></iframe></body></html>",
                    shadowOf(youtube).getLastLoadDataWithBaseURL().data);
            // Position 8 is the table paragraph: unmarked HTML is also wrapped in an html body.
            assertEquals("<html><body><table><tr><td>1</td></tr></table></body></html>",
                    shadowOf((WebView) activity.linearLayout.getChildAt(8)).getLastLoadDataWithBaseURL().data);

            // Position 4 is the link's label; the click should start a view intent for the part
            // after <:>.
            activity.linearLayout.getChildAt(4).performClick();
            Intent tab = TestSupport.next(activity);
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals("https://example.com/more", tab.getDataString());
        } finally {
            // Stopped in finally so the server is closed even when an assert fails.
            server.stop(0);
        }
    }

    @Test
    public void emptyContentIsReadFromTheStoredNewsElseThe404Text() {
        // The news key names the document path, so the t3-news key passed to open finds this body.
        FirebaseFirestore.getInstance().collection("clubNews/t3-news/newsContent").document("body")
                .set(Collections.singletonMap("content", "First paragraph\n\nSecond paragraph\n"));
        TestSupport.idle();
        // The trailing newline adds no view: two paragraphs, two TextViews between the ads.
        assertEquals("AdView TextView(First paragraph) TextView(Second paragraph) AdView", views(open("Stored", "t3-news", "")));
        assertEquals("AdView TextView() TextView() TextView(404: CONTENT NO LONGER AVAILABLE) AdView",
                views(open("Gone", "t3-no-such-news", "")));
    }
}
