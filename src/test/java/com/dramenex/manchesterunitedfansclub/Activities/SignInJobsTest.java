/*
 * Covers the sign-in flows: the splash timing, Google sign-in and its failures, email login,
 * signup and password reset. Each screen is built with an explicit intent through start. The click
 * helper drops earlier snackbars first, so snackbar reads the message from that click. opened
 * takes the next started activity off the shadow's list and returns its class name, or null when
 * nothing was started. Results are checked in the views, snackbars, toasts, the stored profile
 * through read, and the MYDATA and USER_INFORMATION preferences.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import static com.dramenex.manchesterunitedfansclub.TestSupport.dropSnackbars;
import static com.dramenex.manchesterunitedfansclub.TestSupport.idle;
import static com.dramenex.manchesterunitedfansclub.TestSupport.next;
import static com.dramenex.manchesterunitedfansclub.TestSupport.put;
import static com.dramenex.manchesterunitedfansclub.TestSupport.read;
import static com.dramenex.manchesterunitedfansclub.TestSupport.signIn;
import static com.dramenex.manchesterunitedfansclub.TestSupport.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private static <T extends Activity> T start(Class<T> type) {
        // Builds the activity with an explicit intent for its own class and runs it through setup,
        // so it starts resumed.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Without dropping them first, a snackbar from an earlier click or test could be the one
        // read afterwards.
        dropSnackbars();
        activity.findViewById(id).performClick();
    }

    private static String opened(Activity activity) {
        Intent intent = next(activity);
        // Returns null when no activity was started, which the assertNull checks rely on.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // Job 1
    @Test
    public void splashShowsVersionThenOpensMainForSignedInUser() {
        signIn("splash@t1.test", "secret1");
        SplashActivity splash = start(SplashActivity.class);
        // The label is the version string resource followed directly by the version name "1.0".
        assertEquals(text(R.string.version) + "1.0", ((TextView) splash.findViewById(R.id.tv_app_version)).getText().toString());
        // At 2900 ms nothing has started yet, and 100 ms later, at 3000 ms, MainActivity opens and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), opened(splash));
        assertTrue(splash.isFinishing());
    }

    private static GoogleSignInActivity googleAnswer(Intent answer) {
        // Runs the whole Google flow: a click on the button starts a request with code 9001, the
        // given answer comes back as RESULT_OK, and pending work is then run.
        GoogleSignInActivity activity = start(GoogleSignInActivity.class);
        click(activity, R.id.sign_in_button);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        // Taking the request off the started list means a later opened call returns the activity
        // started after sign-in, not this request.
        assertEquals(request.intent, next(activity)); // taken off the started list too
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle();
        return activity;
    }

    private static Intent account(String idToken, String email, String name) {
        // Builds a Google sign-in result with an id token, email and display name; the Google
        // tests pass a different token for each sign-in.
        return new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken)
                .putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name);
    }

    // Job 2: the first Google sign-in writes the profile; a later one leaves it as it is.
    @Test
    public void googleSignInWritesProfileOnlyTheFirstTimeAndOpensMain() {
        // Starts signed out, so the sign-in below is the one that creates the user.
        FirebaseAuth.getInstance().signOut();
        GoogleSignInActivity activity = googleAnswer(account("token-g1", "google@t1.test", "Gee One"));
        String uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> profile = new HashMap<>();
        profile.put("userid", uid);
        profile.put("name", "Gee One");
        profile.put("email", "google@t1.test");
        // The first sign-in stores a profile with exactly three keys: userid, name and email.
        assertEquals(profile, read(Config.UserProfileUrl + "/" + uid));
        // The uid is kept in two preference files: MYDATA under USER_ID, and USER_INFORMATION
        // under user_id together with user_email.
        assertEquals(uid, activity.getSharedPreferences("MYDATA", Context.MODE_PRIVATE).getString("USER_ID", null));
        SharedPreferences info = activity.getSharedPreferences("USER_INFORMATION", Context.MODE_PRIVATE);
        assertEquals(uid, info.getString("user_id", null));
        assertEquals("google@t1.test", info.getString("user_email", null));
        assertEquals(MainActivity.class.getName(), opened(activity));

        // The stored name is edited before the second sign-in, so the later check shows the
        // profile is not rewritten for the same uid.
        put(Config.UserProfileUrl + "/" + uid + "/name", "Edited");
        FirebaseAuth.getInstance().signOut();
        activity = googleAnswer(account("token-g1b", "google@t1.test", "Gee One"));
        assertEquals(uid, FirebaseAuth.getInstance().getUid());
        assertEquals("Edited", read(Config.UserProfileUrl + "/" + uid + "/name"));
        assertEquals(MainActivity.class.getName(), opened(activity));
    }

    @Test
    public void googleSignInWithoutAccountShowsFailureAnd12500ItsOwn() {
        FirebaseAuth.getInstance().signOut();
        // An answer with no account gives google_auth_failed and starts nothing. The status code
        // 12500 gives its own auth_exception message, and no user is signed in.
        GoogleSignInActivity activity = googleAnswer(new Intent());
        assertEquals(text(R.string.google_auth_failed), snackbar(activity));
        assertNull(next(activity));
        activity = googleAnswer(new Intent().putExtra(GoogleSignIn.EXTRA_STATUS_CODE, 12500));
        assertEquals(text(R.string.auth_exception), snackbar(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void termsLinkOpensItsPage() {
        GoogleSignInActivity activity = start(GoogleSignInActivity.class);
        click(activity, R.id.rl_tnc_link);
        // The terms link opens a view intent for the tnc_link address.
        Intent tab = next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(text(R.string.tnc_link)), tab.getData());
    }

    // Job 3
    @Test
    public void loginRefusesEmptyEmailThenEmptyPassword() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.btn_sign_in);
        assertEquals(text(R.string.emailaddress), snackbar(activity));
        // A fresh screen is used for each case, so input typed earlier does not carry over. The
        // email is checked before the password.
        activity = start(LoginActivity.class);
        type(activity, R.id.et_email, "login@t1.test");
        click(activity, R.id.btn_sign_in);
        assertEquals(text(R.string.password), snackbar(activity));
        assertNull(next(activity));
    }

    @Test
    public void loginStaysOnWrongPasswordAndStoresUserOnRightOne() {
        String uid = signIn("login@t1.test", "right-pw");
        // The account exists, but the user is signed out and USER_INFORMATION is cleared, so every
        // value read later was written by the login screen.
        FirebaseAuth.getInstance().signOut();
        SharedPreferences info = RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFORMATION", Context.MODE_PRIVATE);
        info.edit().clear().commit();

        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.et_email, "login@t1.test");
        type(activity, R.id.et_password, "wrong-pw");
        click(activity, R.id.btn_sign_in);
        assertEquals(text(R.string.auth_failed), snackbar(activity));
        assertNull(next(activity));
        // A wrong password leaves the screen open, starts nothing and stores no user id.
        assertFalse(activity.isFinishing());
        assertNull(info.getString("user_id", null));

        type(activity, R.id.et_password, "right-pw");
        click(activity, R.id.btn_sign_in);
        // Pending work is run before the preferences are read.
        idle();
        assertEquals(uid, info.getString("user_id", null));
        assertEquals("login@t1.test", info.getString("user_email", null));
        assertEquals(MainActivity.class.getName(), opened(activity));
    }

    @Test
    public void loginLinksOpenSignupAndPasswordReset() {
        LoginActivity activity = start(LoginActivity.class);
        // Each opened call consumes the intent from the click before it, so both links can be
        // checked on one screen.
        click(activity, R.id.btn_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), opened(activity));
        click(activity, R.id.btn_sign_up);
        assertEquals(SignupActivity.class.getName(), opened(activity));
    }

    // Job 4
    @Test
    public void signupChecksNameThenEmailThenPassword() {
        SignupActivity activity = start(SignupActivity.class);
        // A name made only of a space counts as empty.
        type(activity, R.id.et_name, " ");
        click(activity, R.id.btn_sign_up);
        assertEquals(text(R.string.nameEmpty), snackbar(activity));
        activity = start(SignupActivity.class);
        type(activity, R.id.et_name, "Sam");
        click(activity, R.id.btn_sign_up);
        assertEquals(text(R.string.emailaddress), snackbar(activity));
        activity = start(SignupActivity.class);
        type(activity, R.id.et_name, "Sam");
        type(activity, R.id.et_email, "sam@t1.test");
        click(activity, R.id.btn_sign_up);
        assertEquals(text(R.string.password), snackbar(activity));
        assertNull(next(activity));
    }

    @Test
    public void signupMakesAccountWritesProfileAndRefusesUsedAddress() {
        FirebaseAuth.getInstance().signOut();
        // The name is padded with spaces, and the profile below stores it as "New Fan", so the
        // name is trimmed before it is saved.
        SignupActivity activity = signUp(" New Fan ", "newfan@t1.test", "pw123456");
        idle();
        String uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> profile = new HashMap<>();
        profile.put("userid", uid);
        profile.put("name", "New Fan");
        profile.put("email", "newfan@t1.test");
        assertEquals(profile, read(Config.UserProfileUrl + "/" + uid));
        assertEquals(text(R.string.signUpMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), opened(activity));

        FirebaseAuth.getInstance().signOut();
        // Signing up again with an address already in use gives auth_failed, starts nothing and
        // leaves the first profile's name as it was.
        activity = signUp("Other", "newfan@t1.test", "other-pw");
        assertEquals(text(R.string.auth_failed), snackbar(activity));
        assertNull(next(activity));
        assertEquals("New Fan", read(Config.UserProfileUrl + "/" + uid + "/name"));

        // A three-character password is refused as well, and the sign-in attempt after it finds no
        // account for that address.
        activity = signUp("Short", "short@t1.test", "abc");
        assertEquals(text(R.string.auth_failed), snackbar(activity));
        assertNull(next(activity));
        FirebaseAuth.getInstance().signInWithEmailAndPassword("short@t1.test", "abc");
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private static SignupActivity signUp(String name, String email, String password) {
        SignupActivity activity = start(SignupActivity.class);
        type(activity, R.id.et_name, name);
        type(activity, R.id.et_email, email);
        type(activity, R.id.et_password, password);
        click(activity, R.id.btn_sign_up);
        return activity;
    }

    @Test
    public void signupBackOpensLogin() {
        SignupActivity activity = start(SignupActivity.class);
        click(activity, R.id.btn_sign_in_back);
        assertEquals(LoginActivity.class.getName(), opened(activity));
        // The back button opens the login screen and finishes the signup screen.
        assertTrue(activity.isFinishing());
    }

    // Job 5: an empty email is refused before any request (the progress bar never shows).
    @Test
    public void resetRefusesEmptyEmail() {
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class);
        // An email of two spaces is refused as empty, and the progress bar is never shown.
        type(activity, R.id.et_email, "  ");
        click(activity, R.id.btn_reset_password);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.pb_forget_password_progress).getVisibility());
        assertEquals(text(R.string.regEmail), snackbar(activity));
    }

    @Test
    public void resetSendsInstructionsToKnownAddressOnly() {
        signIn("reset@t1.test", "pw-reset");
        FirebaseAuth.getInstance().signOut();
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class);
        type(activity, R.id.et_email, "reset@t1.test");
        click(activity, R.id.btn_reset_password);
        assertEquals(text(R.string.sendinstruction), snackbar(activity));
        // After the instructions are sent, the email field is cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_email)).getText().toString());

        activity = start(ForgetPasswordActivity.class);
        type(activity, R.id.et_email, "nobody@t1.test");
        click(activity, R.id.btn_reset_password);
        // An unknown address does send a request, so the bar is shown after the click. By the time
        // the regEmail snackbar is read, the bar is hidden again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_forget_password_progress).getVisibility());
        assertEquals(text(R.string.regEmail), snackbar(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_forget_password_progress).getVisibility());
    }
}
