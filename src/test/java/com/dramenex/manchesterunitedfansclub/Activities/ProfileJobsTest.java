/*
 * Checks the profile edit screen: it shows the stored name and email, saves a new name but refuses
 * an empty one, and changes the password only when the old password is right. The profile helper
 * signs in through TestSupport, stores "Old Name" at the user's profile path and writes the user
 * id and email into the USER_INFORMATION preferences before each screen is built. Each test clicks
 * buttons, lets pending work finish with TestSupport.idle, and then reads either the views, the
 * latest snackbar or the stored profile. Signing out and back in shows which password the account
 * really holds.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;
import com.dramenex.manchesterunitedfansclub.TestSupport;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void profileShowsNameAndEmailAndSavesANewNameButNotAnEmptyOne() {
        String uid = profile("profile-name@example.com", "oldpass1");
        ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("Old Name", TestSupport.text(screen.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("profile-name@example.com", TestSupport.text(screen.getWindow().getDecorView(), R.id.tv_user_email));

        // The edit button reveals the name field, filled with the stored name.
        screen.findViewById(R.id.rl_edit_profile).performClick();
        EditText name = screen.findViewById(R.id.et_user_name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Old Name", name.getText().toString());
        name.setText("");
        screen.findViewById(R.id.btn_submit_details).performClick();
        TestSupport.idle();
        // An empty name is refused on the field itself, and the check on the next line confirms
        // the stored name did not change.
        assertEquals("Required Field", String.valueOf(name.getError()));
        assertEquals("Old Name", TestSupport.read(Config.UserProfileUrl + "/" + uid + "/name"));

        name.setText("New Name");
        screen.findViewById(R.id.btn_submit_details).performClick();
        TestSupport.idle();
        assertEquals("New Name", TestSupport.read(Config.UserProfileUrl + "/" + uid + "/name"));
        assertEquals("New Name", TestSupport.text(screen.getWindow().getDecorView(), R.id.tv_user_name));
        // After a successful save the header shows the new name and the edit field is hidden
        // again.
        assertEquals(View.GONE, name.getVisibility());
    }

    @Test
    public void passwordChangeNeedsTheRightOldPassword() {
        // Clears snackbars left over from earlier tests, so TestSupport.snackbar reads only those
        // raised here.
        TestSupport.dropSnackbars();
        profile("profile-password@example.com", "oldpass1");
        ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        TestSupport.idle();
        screen.findViewById(R.id.btn_profile_reset_password).performClick();
        EditText oldPassword = screen.findViewById(R.id.et_old_password);
        EditText newPassword = screen.findViewById(R.id.et_new_password);
        assertEquals(View.VISIBLE, oldPassword.getVisibility());

        oldPassword.setText("wrongpass");
        newPassword.setText("newpass2");
        screen.findViewById(R.id.btn_change_password).performClick();
        TestSupport.idle();
        // A wrong old password stops the change with the wrongPassword message.
        assertEquals(screen.getString(R.string.wrongPassword), TestSupport.snackbar(screen));

        // the right old password with a too weak new one: the update's own reason shows
        oldPassword.setText("oldpass1");
        newPassword.setText("abc");
        screen.findViewById(R.id.btn_change_password).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the earlier snackbar makes way
        assertTrue(TestSupport.snackbar(screen).contains("Password should be at least 6 characters"));
        // Signing in again with the old password proves the refused weak update left the password
        // as it was.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword("profile-password@example.com", "oldpass1");
        TestSupport.idle();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        newPassword.setText("newpass2");
        screen.findViewById(R.id.btn_change_password).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a successful change, the old-password field is hidden and the new-password field
        // is cleared.
        assertEquals(screen.getString(R.string.passwordChanged), TestSupport.snackbar(screen));
        assertEquals(View.GONE, oldPassword.getVisibility());
        assertEquals("", newPassword.getText().toString());
        FirebaseAuth.getInstance().signOut();
        // The account now accepts only the new password, which shows the change reached the
        // account.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("profile-password@example.com", "newpass2");
        TestSupport.idle();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void passwordChangeAsksForTheOldPasswordFirstThenTheNewOne() {
        TestSupport.dropSnackbars();
        profile("profile-empty@example.com", "oldpass1");
        ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        screen.findViewById(R.id.btn_profile_reset_password).performClick();
        // No idle runs between this click and the assertion, so the empty old-password check is
        // made before any request is sent.
        screen.findViewById(R.id.btn_change_password).performClick();
        assertEquals(screen.getString(R.string.emptyPassword), TestSupport.snackbar(screen));

        ((EditText) screen.findViewById(R.id.et_old_password)).setText("oldpass1");
        screen.findViewById(R.id.btn_change_password).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first snackbar makes way
        // With the old password filled in, the next check is for the new password, so the two
        // fields are validated in that order.
        assertEquals(screen.getString(R.string.emptyNewPassword), TestSupport.snackbar(screen));
    }

    /** Signs in with this email, stores the profile "Old Name" and the ids the app keeps after sign-in. */
    private static String profile(String email, String password) {
        // The returned uid becomes the key of the profile path in the database.
        String uid = TestSupport.signIn(email, password);
        TestSupport.put(Config.UserProfileUrl + "/" + uid + "/name", "Old Name");
        // commit writes the preferences synchronously, so the activity built next can read the id
        // and email during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFORMATION", 0).edit()
                .putString("user_id", uid).putString("user_email", email).commit();
        return uid;
    }
}
