/*
 * Seeds squad and player data through TestSupport.put, then checks the squad list and the player
 * profile screen. The list shows each named player's jersey, name and position, also for a player
 * with no stored details, and a tap opens the profile with the player's name as an extra. The
 * profile maps each stored key to its own field, shows the loyalty and happiness indexes in
 * badges, and falls back to a bundled header picture when no stored picture is found. After the
 * screen is destroyed, it stops following changes to the player.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static com.dramenex.manchesterunitedfansclub.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** Jobs 23 and 24: the squad list and a player's profile. */
@RunWith(RobolectricTestRunner.class)
public class SquadJobsTest {

    /**
     * The order matters: profileShowsTheStoredDetails pairs KEYS[i] with views[i], and both arrays
     * hold 17 entries.
     */
    private static final String[] KEYS = {"full_name", "dob", "pob", "age", "height", "nationality", "position", "foot",
            "player_agent", "transfer_cost", "wages", "in_team_since", "contract_until", "contract_option", "jersey_no",
            "release_clause", "closest_sub"};

    /** Stores the player's details ("v <key>" each; loyalty High, happiness Unknown) and opens the profile. */
    private static ActivityController<PlayerProfileActivity> profile(String name) {
        Map<String, Object> details = new HashMap<>();
        // Each value is "v " plus its key, for example "v dob", so a field showing the wrong key's
        // value fails the check.
        for (String key : KEYS) details.put(key, "v " + key);
        details.put("loyalty_index", "High");
        details.put("happiness_index", "Unknown");
        TestSupport.put(Config.playerProfileUrl + "/" + name, details);
        return TestSupport.open(PlayerProfileActivity.class, "PLAYER_NAME", name);
    }

    @Test
    public void squadListsItsPlayersAndATapOpensTheProfile() {
        Map<String, Object> alpha = new HashMap<>();
        alpha.put("position", "Forward");
        // Stored as "07", the jersey number shows as "7" in the list.
        alpha.put("jersey_no", "07");
        TestSupport.put(Config.playerProfileUrl + "/T3 Alpha", alpha);
        // Beta is given no stored details, so the list has to cope with a missing profile.
        TestSupport.put(Config.playerProfileUrl + "/T3 Beta", null);
        Map<String, Object> squad = new HashMap<>();
        squad.put("a", "T3 Alpha");
        squad.put("b", "T3 Beta");
        // The squad maps arbitrary keys to player names, and those names are the keys of each
        // player's profile.
        TestSupport.put(Config.squadsUrl, squad);

        CurrentSquadActivity activity = Robolectric.buildActivity(CurrentSquadActivity.class).setup().get();
        View first = TestSupport.row(activity.mRecyclerView, 0);
        assertEquals("7", text(first, R.id.player_jersey_no));
        assertEquals("T3 Alpha", text(first, R.id.tv_player_name));
        assertEquals("Forward", text(first, R.id.player_position));
        // No network here: the picture stays the placeholder.
        ImageView picture = first.findViewById(R.id.player_profile_pic);
        assertEquals(R.mipmap.ic_launcher, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // A player without a stored profile is still listed, with unknown jersey and position.
        View second = TestSupport.row(activity.mRecyclerView, 1);
        assertEquals("? T3 Beta ?", text(second, R.id.player_jersey_no) + " " + text(second, R.id.tv_player_name)
                + " " + text(second, R.id.player_position));
        // The list's loading indicator is hidden once the rows are shown.
        assertEquals(View.GONE, activity.pdialog.getVisibility());

        first.performClick();
        Intent next = TestSupport.next(activity);
        assertEquals(PlayerProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T3 Alpha", next.getStringExtra("PLAYER_NAME"));
        // the profile of the player without stored details opens, with its fields empty
        PlayerProfileActivity beta = TestSupport.open(PlayerProfileActivity.class, "PLAYER_NAME", "T3 Beta").get();
        // A player with no stored details still opens a profile, with its progress bar hidden.
        assertEquals(View.GONE, beta.mProgressBar.getVisibility());
        assertEquals("", text(beta.getWindow().getDecorView(), R.id.player_full_name));
    }

    @Test
    public void profileShowsTheStoredDetailsAndFallsBackWithoutAPicture() throws Exception {
        int[] views = {R.id.player_full_name, R.id.player_dob, R.id.player_birthPlace, R.id.player_age, R.id.player_height,
                R.id.player_nationality, R.id.player_position, R.id.player_foot, R.id.player_agent, R.id.player_transferCost,
                R.id.player_wages, R.id.player_since, R.id.player_contractUntil, R.id.player_contractOption,
                R.id.player_jersyNo, R.id.player_releaseclause, R.id.player_closestSubstitute};
        ActivityController<PlayerProfileActivity> controller = profile("T3 Gamma");
        PlayerProfileActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("T3 Gamma", text(screen, R.id.title_text));
        // Each detail appears exactly as stored; the jersey number here keeps its text form "v
        // jersey_no".
        for (int i = 0; i < KEYS.length; i++) assertEquals("v " + KEYS[i], text(screen, views[i]));
        TextView loyaltyHigh = activity.player_loyalityIndexHigh;
        // The "High" loyalty value lights the high badge with white text.
        assertEquals(Color.WHITE, loyaltyHigh.getCurrentTextColor());
        // An index that is none of high, medium, low shows as text in the first badge alone.
        assertEquals("Unknown", activity.player_happinessIndexHigh.getText().toString());
        assertEquals(View.GONE, activity.player_happinessIndexMed.getVisibility());
        assertEquals(View.GONE, activity.player_happinessIndexLow.getVisibility());
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
        // No stored picture: the bundled background is loaded instead.
        assertNull(activity.urll);
        // The background loads asynchronously, so the loop polls up to 250 times with 20 ms
        // sleeps, about 5 seconds, and runs pending work each round.
        for (int i = 0; i < 250 && activity.bgheader.getDrawable() == null; i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        assertNotNull(activity.bgheader.getDrawable());

        // once the screen is gone, a change to the player reaches it no more
        controller.pause().stop().destroy();
        // The field keeps its old text after the change below, so the destroyed screen no longer
        // receives updates.
        TestSupport.put(Config.playerProfileUrl + "/T3 Gamma/full_name", "Changed");
        assertEquals("v full_name", text(screen, R.id.player_full_name));
    }

    @Test
    public void profilePictureComesFromItsStorageFile() throws Exception {
        // The storage root comes from the firebase.storage.dir property, or from a
        // firebase-storage folder under the temp directory when that property is not set.
        File root = new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        // The picture path is Config.playerPicUrl followed by the player's name and ".jpg"; only
        // the file's presence is checked, not its three bytes.
        File picture = new File(root, Config.playerPicUrl + "T3 Delta.jpg");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        try {
            assertEquals(Uri.fromFile(picture).toString(), profile("T3 Delta").get().urll);
        } finally {
            // The file is deleted in finally, so it is removed even when the assertion fails.
            picture.delete();
        }
    }
}
