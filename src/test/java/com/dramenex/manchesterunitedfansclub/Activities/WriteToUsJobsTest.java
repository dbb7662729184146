/*
 * Checks the feedback screen for a signed-in user whose profile is stored and whose id is in
 * shared preferences. It must prefill name and email, refuse an empty query with a field error and
 * no write, and store a real query as one record with the user's details, device info and time. It
 * then clears the field and shows a confirmation snackbar. Comparing the stored-query count before
 * and after proves exactly one record was added.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WriteToUsJobsTest {

    @Test
    public void feedbackIsStoredWithTheUsersDetailsAndAnEmptyQueryIsRefused() {
        TestSupport.dropSnackbars();
        // signIn creates the account or reuses an existing one, and its uid keys the stored
        // profile.
        String uid = TestSupport.signIn("feedback@example.com", "secret123");
        Map<String, Object> profile = new HashMap<>();
        profile.put("name", "Query Fan");
        profile.put("email", "feedback@example.com");
        TestSupport.put(Config.UserProfileUrl + "/" + uid, profile);
        // The screen reads user_id from the USER_INFORMATION preferences. commit writes them at
        // once, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFORMATION", 0).edit()
                .putString("user_id", uid).commit();
        WriteToUsActivity screen = Robolectric.buildActivity(WriteToUsActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("Query Fan", ((EditText) screen.findViewById(R.id.feedback_username)).getText().toString());
        assertEquals("feedback@example.com", ((EditText) screen.findViewById(R.id.feedback_useremail)).getText().toString());

        EditText query = screen.findViewById(R.id.feedback_querry);
        // The count is taken first because earlier tests in the run may already have stored
        // queries.
        int stored = queries().size();
        screen.findViewById(R.id.button_send).performClick();
        TestSupport.idle();
        assertEquals("Mandatory field", String.valueOf(query.getError()));
        assertEquals(stored, queries().size());

        query.setText("Please add the women's team fixtures");
        screen.findViewById(R.id.button_send).performClick();
        // snackbar() idles the looper first, which also completes the write that is counted next.
        assertEquals(screen.getString(R.string.query), TestSupport.snackbar(screen));
        assertEquals("", query.getText().toString());
        Map<String, Map<String, Object>> after = queries();
        assertEquals(stored + 1, after.size());
        Map<String, Object> feedback = null;
        // Records sit under generated keys, so the test finds its own record by the query text.
        for (Map<String, Object> item : after.values())
            if ("Please add the women's team fixtures".equals(item.get("query"))) feedback = item;
        assertEquals("Query Fan", feedback.get("name"));
        assertEquals("feedback@example.com", feedback.get("email"));
        assertTrue(String.valueOf(feedback.get("device_info")).startsWith("App Version:"));
        assertTrue(feedback.get("date_time") instanceof String);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> queries() {
        Object node = TestSupport.read(Config.UserQueryUrl);
        // An empty query path reads as null and counts as zero records.
        return node == null ? new HashMap<>() : (Map<String, Map<String, Object>>) node;
    }
}
