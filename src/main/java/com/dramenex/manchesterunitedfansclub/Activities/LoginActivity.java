/*
 * Sets up the email sign-in screen. onCreate inflates the layout, init looks up the views and the
 * FirebaseAuth and Analytics instances, and listeners hands the activity itself to the three click
 * listeners. The fields are package-visible, so those listener classes in the same package can
 * reach them through that reference.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.dramenex.manchesterunitedfansclub.R;

/**
 * Email sign-in screen. The actions live in LoginButtonClickListener, LoginSignUpClickListener and
 * LoginForgetPasswordClickListener.
 */
@Keep
public class LoginActivity extends AppCompatActivity
{
    FirebaseAnalytics mFirebaseAnalytics;
    Bundle bundleInfo;

    private Button btn_sign_in,btn_sign_up,btn_forget_password;
    ProgressBar pb_login_progress;
    EditText et_email,et_password;
    FirebaseAuth auth;
    String user_id,user_email;
    RelativeLayout rl_login_parent_layout;
    SharedPreferences user_information;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in,R.anim.left_out);
        setContentView(R.layout.activity_login);

        // init must run before listeners, because listeners calls methods on the buttons that init
        // looked up.
        init();
        listeners();
    }

    private void init()
    {
        // Any exception during lookup is swallowed, and every field not yet assigned stays null.
        try
        {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundleInfo = new Bundle();

            auth = FirebaseAuth.getInstance();
            rl_login_parent_layout = findViewById(R.id.rl_login_parent_layout);
            btn_sign_in = findViewById(R.id.btn_sign_in);
            btn_sign_up = findViewById(R.id.btn_sign_up);
            btn_forget_password = findViewById(R.id.btn_forget_password);
            et_email = findViewById(R.id.et_email);
            et_password = findViewById(R.id.et_password);
            pb_login_progress = findViewById(R.id.pb_login_progress);
        }
        catch (Exception e)
        {

        }
    }

    private void listeners()
    {
        // If a button is null because init stopped early, the exception is caught here and that
        // button, plus any after it, get no listener.
        try
        {
            btn_sign_in.setOnClickListener(new LoginButtonClickListener(this));
            btn_sign_up.setOnClickListener(new LoginSignUpClickListener(this));
            btn_forget_password.setOnClickListener(new LoginForgetPasswordClickListener(this));
        }
        catch (Exception e)
        {

        }
    }
}
