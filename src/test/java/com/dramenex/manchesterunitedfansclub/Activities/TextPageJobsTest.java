/*
 * Checks that the text-page screen, opened with a TITLE extra, uses that title as its window title
 * and shows the text stored under the static-text path joined with "/" and the title. When nothing
 * is stored at that path, the screen shows a not-found snackbar with an OK action instead. Each
 * test first drops any queued snackbar, so one left from an earlier test cannot hold back the
 * snackbar being checked.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: MultiPurposeActivity shows the stored text of the page its TITLE names. */
@RunWith(RobolectricTestRunner.class)
public class TextPageJobsTest {

    @Test
    public void eachDrawerTitleShowsItsStoredText() {
        TestSupport.dropSnackbars();
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The five drawer titles come from resources, so each stored path uses exactly the string
        // the screen receives and looks up.
        int[] titles = {R.string.about_us_title, R.string.stadium_title, R.string.owner_title, R.string.historyTitle,
                R.string.privacy_policy_title};
        for (int id : titles) {
            String title = res.getString(id);
            // The value is written before the screen opens, so it is already there when the
            // activity's read is delivered on the main looper.
            TestSupport.put(Config.staticTextURl + "/" + title, "Text of " + title);
            MultiPurposeActivity activity = TestSupport.open(MultiPurposeActivity.class, "TITLE", title).get();
            assertEquals(title, activity.getTitle().toString());
            // The stored text must land in the first child of the main layout. The spinner must be
            // gone and no snackbar may show.
            assertEquals("Text of " + title, ((TextView) activity.ll_main_layout.getChildAt(0)).getText().toString());
            assertEquals(View.GONE, activity.pb_multipurpose_progress.getVisibility());
            assertNull(TestSupport.snackbar(activity));
        }
    }

    @Test
    public void missingNodeShowsTheNotFoundSnackbarWithOk() {
        TestSupport.dropSnackbars();
        // Writing null leaves the path empty, which is the case the screen reports with the
        // childNotExist message.
        TestSupport.put(Config.staticTextURl + "/T3 Missing Page", null);
        MultiPurposeActivity activity = TestSupport.open(MultiPurposeActivity.class, "TITLE", "T3 Missing Page").get();
        assertEquals(activity.getString(R.string.childNotExist), TestSupport.snackbar(activity));
        assertEquals("OK", TestSupport.text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_action));
        assertEquals(View.GONE, activity.pb_multipurpose_progress.getVisibility());
    }
}
