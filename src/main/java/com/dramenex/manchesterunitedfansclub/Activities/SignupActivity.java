/*
 * Sign-up screen shown full screen without a title bar. onCreate sets the window flags before
 * setContentView and colours the status bar. init then logs an analytics event, gets the
 * FirebaseAuth instance and binds the form. listeners attaches handlers for going back to sign-in,
 * resetting the password, signing in and signing up, and each handler is given this activity. The
 * progress bar is hidden on every resume, and back navigation always lands on LoginActivity.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.dramenex.manchesterunitedfansclub.R;

@Keep
public class SignupActivity extends AppCompatActivity
{
    FirebaseAnalytics mFirebaseAnalytics;
    Bundle bundleInfo;

    private Button btn_forget_password,btn_sign_in,btn_sign_up,btn_sign_in_back;
    ProgressBar pb_signup_progress;
    EditText et_email,et_password,et_name;
    FirebaseAuth auth;
    String user_name,user_email,user_id;

    //it holds the database reference for new user data
    DatabaseReference ref_userProfile;

    //it holds the database reference for crashes
    DatabaseReference ref_crashes;

    RelativeLayout rl_signup_parent_layout;
    SharedPreferences user_information;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        try
        {
            // LoginActivity is started explicitly before finishing, so going back reaches the
            // login screen whatever sat below in the task.
            overridePendingTransition(R.anim.right_in,R.anim.right_out);
            Intent intent = new Intent(SignupActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.left_in,R.anim.left_out);
        setContentView(R.layout.activity_signup);

        try {
            // setStatusBarColor exists only from Lollipop on; older devices keep the theme colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = getWindow();

                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // finally change the color:
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));

            }
        } catch (Exception e) {

        }
        init();
        listeners();
    }

    private void init()
    {
        try
        {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundleInfo = new Bundle();
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Activity SignUp");
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignUp Screen");
            bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SignUp Activity");
            // Logs one analytics event per creation of this screen.
            mFirebaseAnalytics.logEvent("SignUpActivity", bundleInfo);

            auth = FirebaseAuth.getInstance();
            rl_signup_parent_layout = findViewById(R.id.rl_signup_parent_layout);
            btn_sign_in = findViewById(R.id.btn_sign_in);
            btn_sign_up = findViewById(R.id.btn_sign_up);
            btn_sign_in_back = findViewById(R.id.btn_sign_in_back);
            et_email = findViewById(R.id.et_email);
            et_password = findViewById(R.id.et_password);
            et_name = findViewById(R.id.et_name);
            pb_signup_progress = findViewById(R.id.pb_signup_progress);
            btn_forget_password = findViewById(R.id.btn_forget_password);
        }
        catch (Exception e)
        {

        }
    }

    private void listeners()
    {
        try
        {
            // Runs after init, where every button is bound; if one is null, the exception stops
            // the remaining listeners from being attached.
            btn_sign_in_back.setOnClickListener(new SignupBackClickListener(this));
            btn_forget_password.setOnClickListener(new ResetPasswordClickListener(this));
            btn_sign_in.setOnClickListener(new SignInButtonClickListener(this));
            btn_sign_up.setOnClickListener(new SignupClickListener(this));
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try
        {
            // Runs on first show and on every return, so a spinner left visible by an earlier
            // action is cleared.
            pb_signup_progress.setVisibility(View.GONE);
        }
        catch (Exception e)
        {

        }
    }
}
