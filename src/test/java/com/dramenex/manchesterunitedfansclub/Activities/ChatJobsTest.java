/*
 * Tests the group chat and a video's comment screen against Firestore under Robolectric. Each test
 * stores messages as maps of comment, user_id and comment_time, opens the screen once with three
 * of them and again with over fifty, and lays the list out at a fixed size to check that adapter
 * position 0 is the newest message and sits at the bottom. signedInFan prepares the sign-in,
 * profile name and preferences the rows read, and assertSendsAndRefusesEmpty sends one padded
 * message and one empty one.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void groupChatOpensOnTheNewestAtTheBottomWithSenderNamesAndShowsTheOneSent() {
        String uid = signedInFan("chat-list@example.com", "Chat Fan");
        CollectionReference room = FirebaseFirestore.getInstance().collection("chat_room");
        long base = 1_600_000_000_000L; // earlier than a message sent now
        // Times base, base+1 and base+2, so message 2 is the newest.
        for (int i = 0; i < 3; i++) room.add(message("message " + i, uid, base + i));
        assertShortListSitsAtTheBottom(Robolectric.buildActivity(GroupChatActivity.class).setup().get());

        // 49 more make 52 stored messages, up to message 51.
        for (int i = 3; i < 52; i++) room.add(message("message " + i, uid, base + i));
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        TestSupport.idle();

        RecyclerView list = chat.findViewById(R.id.rv_comments_View);
        // Only the newest 50 are listed: messages 0 and 1 drop out, so position 49 is message 2.
        assertEquals(50, list.getAdapter().getItemCount());
        newestAtTheBottom(list);
        View newest = TestSupport.row(list, 0);
        assertEquals("message 51", TestSupport.text(newest, R.id.tv_comment));
        // The shown time is MyUtils.convertDate of the millis as a string.
        assertEquals(MyUtils.convertDate(String.valueOf(base + 51)), TestSupport.text(newest, R.id.tv_comment_time));
        assertEquals("Chat Fan", TestSupport.text(newest, R.id.tv_comment_name));
        // Position 0 is drawn below position 1: the list runs newest at the bottom.
        assertTrue(newest.getTop() > TestSupport.row(list, 1).getTop());
        assertEquals("message 2", TestSupport.text(TestSupport.row(list, 49), R.id.tv_comment));
        assertEquals("Manchester United Chat", ((TextView) chat.findViewById(R.id.tv_comments_title)).getText().toString());

        assertSendsAndRefusesEmpty(chat, room, uid);
    }

    @Test
    public void commentsShowTheTitleAndTheCommentsOfTheVideoNewestAtTheBottomAndSendOne() {
        String uid = signedInFan("commenter@example.com", "Commenter");
        // A nanoTime suffix gives each run its own comments collection, so earlier writes don't
        // add rows.
        String id = "video-" + System.nanoTime();
        CollectionReference comments = FirebaseFirestore.getInstance().collection("video_comments/comments/" + id);
        comments.add(message("first!", uid, 1_600_000_000_000L));
        comments.add(message("great goal", uid, 1_600_000_060_000L));
        comments.add(message("what a save", uid, 1_600_000_120_000L));
        Intent intent = new Intent().putExtra("ID", id).putExtra("TITLE", "Derby highlights");
        assertShortListSitsAtTheBottom(Robolectric.buildActivity(CommentActivity.class, intent).setup().get());

        for (int i = 0; i < 50; i++) comments.add(message("comment " + i, uid, 1_600_000_200_000L + i));
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        TestSupport.idle();
        assertEquals("Derby highlights", ((TextView) page.findViewById(R.id.tv_comments_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_comments_View);
        // 3 + 50 = 53, and all are listed here, unlike the chat's 50.
        assertEquals(53, list.getAdapter().getItemCount());
        assertEquals("comment 49", TestSupport.text(newestAtTheBottom(list), R.id.tv_comment));
        // Positions 0-49 hold comments 49 down to 0, so 50 is the newest of the first three.
        View third = TestSupport.row(list, 50);
        assertEquals("what a save", TestSupport.text(third, R.id.tv_comment));
        assertEquals("Commenter", TestSupport.text(third, R.id.tv_comment_name));

        assertSendsAndRefusesEmpty(page, comments, uid);
    }

    /** Three rows, newest last, at the bottom of a list that they don't fill. */
    private static void assertShortListSitsAtTheBottom(android.app.Activity screen) {
        TestSupport.idle();
        RecyclerView list = screen.findViewById(R.id.rv_comments_View);
        assertEquals(3, list.getAdapter().getItemCount());
        View newest = newestAtTheBottom(list);
        View middle = list.findViewHolderForAdapterPosition(1).itemView;
        View oldest = list.findViewHolderForAdapterPosition(2).itemView;
        // An oldest top above 0 means the free space is above the rows, not below.
        assertTrue(newest.getTop() > middle.getTop() && middle.getTop() > oldest.getTop() && oldest.getTop() > 0);
    }

    /** Measures and lays the list out at 1080x1920 as it stands, unscrolled: its newest row shows, at the bottom. */
    private static View newestAtTheBottom(RecyclerView list) {
        TestSupport.idle();
        // EXACTLY specs force a 1080x1920 list whatever the window size, so layout places the rows
        // without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertNotNull(newest);
        // Bottom equal to height: the newest row is flush with the list's bottom edge.
        assertEquals(list.getHeight(), newest.itemView.getBottom());
        return newest.itemView;
    }

    private static void assertSendsAndRefusesEmpty(android.app.Activity screen, CollectionReference target, String uid) {
        EditText field = screen.findViewById(R.id.et_comment);
        // nanoTime makes the text unique, so the query below finds only this send.
        String text = "Come on United " + System.nanoTime();
        // Taken before the send, to bound the stored comment_time from below.
        long before = System.currentTimeMillis();
        // Padded with spaces; the stored and shown text must be trimmed.
        field.setText("  " + text + " ");
        screen.findViewById(R.id.rl_send).performClick();
        TestSupport.idle();
        assertEquals("", field.getText().toString());
        // Advances the main looper 5 s so delayed main-thread work has run before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(text, TestSupport.text(newestAtTheBottom(screen.findViewById(R.id.rv_comments_View)), R.id.tv_comment));
        List<DocumentSnapshot> sent = target.whereEqualTo("comment", text).get().getResult().getDocuments();
        assertEquals(1, sent.size());
        assertEquals(uid, sent.get(0).getString("user_id"));
        long time = ((Number) sent.get(0).get("comment_time")).longValue();
        // The time lies between before and now, so it is the sender's clock at send time, in
        // milliseconds.
        assertTrue(time >= before && time <= System.currentTimeMillis());

        // Document count before the empty send, compared after it.
        int count = target.get().getResult().getDocuments().size();
        field.setText("");
        screen.findViewById(R.id.rl_send).performClick();
        TestSupport.idle();
        // An empty field gets the commentSubmit error and adds no document.
        assertEquals(screen.getString(R.string.commentSubmit), String.valueOf(field.getError()));
        assertEquals(count, target.get().getResult().getDocuments().size());
    }

    private static String signedInFan(String email, String name) {
        String uid = TestSupport.signIn(email, "secret123");
        // The profile name the rows show under tv_comment_name.
        TestSupport.put(Config.UserProfileUrl + "/" + uid + "/name", name);
        // commit writes synchronously, so the screen built next reads user_id and user_email.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFORMATION", 0).edit()
                .putString("user_id", uid).putString("user_email", email).commit();
        return uid;
    }

    private static Map<String, Object> message(String comment, String uid, long time) {
        Map<String, Object> data = new HashMap<>();
        data.put("comment", comment);
        data.put("user_id", uid);
        data.put("comment_time", time);
        return data;
    }
}
