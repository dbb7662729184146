package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    public void groupChatShowsFiftyNewestWithSenderNamesNewestAtBottom() {
        String uid = signedInFan("chat-list@example.com", "Chat Fan");
        CollectionReference room = FirebaseFirestore.getInstance().collection("chat_room");
        long base = 4_000_000_000_000L; // later than any message sent "now" by other tests
        for (int i = 0; i < 52; i++) room.add(message("message " + i, uid, base + i));
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        TestSupport.idle();

        RecyclerView list = chat.findViewById(R.id.rv_comments_View);
        assertEquals(50, list.getAdapter().getItemCount());
        View newest = TestSupport.row(list, 0);
        assertEquals("message 51", TestSupport.text(newest, R.id.tv_comment));
        assertEquals(MyUtils.convertDate(String.valueOf(base + 51)), TestSupport.text(newest, R.id.tv_comment_time));
        assertEquals("Chat Fan", TestSupport.text(newest, R.id.tv_comment_name));
        assertTrue(newest.getTop() > TestSupport.row(list, 1).getTop());
        assertEquals("message 2", TestSupport.text(TestSupport.row(list, 49), R.id.tv_comment));
        assertEquals("Manchester United Chat", ((TextView) chat.findViewById(R.id.tv_comments_title)).getText().toString());
    }

    @Test
    public void groupChatSendsTheTypedTextAndRefusesAnEmptyOne() {
        String uid = signedInFan("chat-send@example.com", "Sender");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        assertSendsAndRefusesEmpty(chat, FirebaseFirestore.getInstance().collection("chat_room"), uid);
    }

    @Test
    public void commentsShowTheTitleAndTheCommentsOfTheVideoNewestFirstAndSendOne() {
        String uid = signedInFan("commenter@example.com", "Commenter");
        String id = "video-" + System.nanoTime();
        CollectionReference comments = FirebaseFirestore.getInstance().collection("video_comments/comments/" + id);
        comments.add(message("first!", uid, 1_600_000_000_000L));
        comments.add(message("great goal", uid, 1_600_000_060_000L));
        Intent intent = new Intent().putExtra("ID", id).putExtra("TITLE", "Derby highlights");
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        TestSupport.idle();

        assertEquals("Derby highlights", ((TextView) page.findViewById(R.id.tv_comments_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_comments_View);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = TestSupport.row(list, 0);
        assertEquals("great goal", TestSupport.text(newest, R.id.tv_comment));
        assertEquals("Commenter", TestSupport.text(newest, R.id.tv_comment_name));
        assertTrue(newest.getTop() > TestSupport.row(list, 1).getTop());

        assertSendsAndRefusesEmpty(page, comments, uid);
    }

    private static void assertSendsAndRefusesEmpty(android.app.Activity screen, CollectionReference target, String uid) {
        EditText field = screen.findViewById(R.id.et_comment);
        String text = "Come on United " + System.nanoTime();
        long before = System.currentTimeMillis();
        field.setText("  " + text + " ");
        screen.findViewById(R.id.rl_send).performClick();
        TestSupport.idle();
        assertEquals("", field.getText().toString());
        List<DocumentSnapshot> sent = target.whereEqualTo("comment", text).get().getResult().getDocuments();
        assertEquals(1, sent.size());
        assertEquals(uid, sent.get(0).getString("user_id"));
        long time = ((Number) sent.get(0).get("comment_time")).longValue();
        assertTrue(time >= before && time <= System.currentTimeMillis());

        int count = target.get().getResult().getDocuments().size();
        field.setText("");
        screen.findViewById(R.id.rl_send).performClick();
        TestSupport.idle();
        assertEquals(screen.getString(R.string.commentSubmit), String.valueOf(field.getError()));
        assertEquals(count, target.get().getResult().getDocuments().size());
    }

    private static String signedInFan(String email, String name) {
        String uid = TestSupport.signIn(email, "secret123");
        TestSupport.put(Config.UserProfileUrl + "/" + uid + "/name", name);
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
