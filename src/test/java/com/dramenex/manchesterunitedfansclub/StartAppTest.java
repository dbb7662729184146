/*
 * Follows the app's launch path under Robolectric. It resolves the launcher activity from the
 * manifest, builds each activity, runs five seconds of main-looper time, and moves on to whatever
 * that activity started, for at most five hops. The last activity is returned and its visible
 * texts are printed. The test signs out first, so the path must end on the Google sign-in screen.
 */
package com.dramenex.manchesterunitedfansclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.Activities.GoogleSignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): creates and resumes the manifest's launcher activity under Robolectric, lets the main
 * looper run its timers, follows each screen it opens, and prints where it lands with the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherLandsOnSignInWhenNobodyIsSignedIn() throws Exception {
        FirebaseAuth.getInstance().signOut();
        Activity landed = start();
        assertEquals(GoogleSignInActivity.class, landed.getClass());
    }

    static Activity start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity matching the launcher intent. An app with none throws here.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Intent next = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = null;
        // The loop stops when nothing more was started, when the intent names no component, or
        // after five hops, so screens that start each other cannot loop forever.
        for (int hop = 0; next != null && next.getComponent() != null && hop < 5; hop++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // Advancing the paused clock lets delayed posts run, so a timed start of the next
            // screen is seen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(activity).getNextStartedActivity();
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Landed on " + activity.getClass().getSimpleName() + texts);
        return activity;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden views and everything under them are skipped. Non-empty texts are appended in
        // depth-first order, each on its own indented line.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
