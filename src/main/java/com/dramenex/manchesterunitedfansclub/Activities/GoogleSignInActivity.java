/*
 * Signs a user in with a Google account and then into Firebase with that account's ID token.
 * onCreate builds the views and configures Google sign-in to ask for an ID token for the web
 * client id and for the email. It then hands the button and the terms link to listener classes.
 * signIn starts the Google picker under request code 9001, and onActivityResult reads the picked
 * account for that code. firebaseAuthWithGoogle shows the loader and leaves the outcome to
 * FirebaseAuthSuccessListener. signIn and hideLoader are the non-private methods that other
 * classes can call.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class GoogleSignInActivity extends AppCompatActivity {

    SignInButton signInButton;
    MKLoader loader;
    RelativeLayout parentLayout, tncLayout;

    FirebaseAuth firebaseAuth;
    private GoogleSignInClient googleSignInClient;


    /**
     * Set when the activity object is constructed, before onCreate runs, to the root of the
     * default Firebase Realtime Database.
     */
    DatabaseReference database    = FirebaseDatabase.getInstance().getReference();

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; called
     * earlier, every view field would be null.
     */
    private void initialize(){
        firebaseAuth = FirebaseAuth.getInstance();
        signInButton = findViewById(R.id.sign_in_button);
        loader=findViewById(R.id.loader_login);
        parentLayout = findViewById(R.id.rl_parent);
        tncLayout = findViewById(R.id.rl_tnc_link);
    }

    private void functionality(){
        setButtonText(signInButton,getResources().getString(R.string.signin_button));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 9001 matches the code that signIn passes to startActivityForResult; results for any
        // other request code are left to the superclass only.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                // getResult(ApiException.class) throws the task's ApiException when sign-in did
                // not succeed, so a failed pick goes to the catch and never reaches
                // firebaseAuthWithGoogle.
                firebaseAuthWithGoogle(task.getResult(ApiException.class));
            } catch (ApiException e) {
                // The status code 12500 gets its own message; every other status code shows the
                // generic Google failure text.
                if(e.getStatusCode()==12500){
                    Snackbar.make(findViewById(R.id.rl_parent), getResources().getString(R.string.auth_exception), Snackbar.LENGTH_LONG).show();
                }else {
                    Snackbar.make(findViewById(R.id.rl_parent), getResources().getString(R.string.google_auth_failed), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_google_sign_in);
        initialize();
        functionality();
        tncLayout.setOnClickListener(new TncLinkClickListener(this));
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

        // Requesting the ID token is what makes acct.getIdToken() non-null later; without it,
        // firebaseAuthWithGoogle would have no token to exchange.
        builder.requestIdToken(getString(R.string.default_web_client_id));
        builder.requestEmail();
        // The client must exist before the button listener can trigger signIn, which reads
        // googleSignInClient.
        googleSignInClient = GoogleSignIn.getClient(this, builder.build());
        signInButton.setOnClickListener(new GoogleSignInClickListener(this));
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        showLoader();
        // Only the Google ID token is passed; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Passing the activity scopes the listener to it, so the Task API drops the callback when
        // the activity stops instead of calling into a stopped screen.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new FirebaseAuthSuccessListener(this));
    }

    private void showLoader() {
        loader.setVisibility(View.VISIBLE);

    }

    final void signIn() {
        startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
    }

    /**
     * SignInButton draws its label in a child TextView. The loop gives the first TextView child
     * the text and the primary color, then returns, so later children are untouched. If there is
     * no TextView child, nothing changes.
     */
    protected void setButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                tv.setTextColor(getResources().getColor(R.color.colorPrimary));

                return;
            }
        }
    }

    final void hideLoader() {
        loader.setVisibility(View.GONE);

    }
}
