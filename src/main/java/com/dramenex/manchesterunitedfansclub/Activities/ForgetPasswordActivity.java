/*
 * Password reset screen. onCreate makes the window fullscreen without a title bar and colors the
 * status bar. init then logs an analytics event and looks up the auth instance and the views, and
 * listeners attaches the back and reset actions. init must run before listeners, because listeners
 * attach to the buttons that init finds. System back closes the screen with a right-slide
 * animation.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Build;
import android.os.Bundle;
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
import com.dramenex.manchesterunitedfansclub.R;

/**
 * Screen for requesting a password reset. The actions live in ForgetPasswordBackClickListener and
 * ForgetPasswordResetClickListener.
 */
@Keep
public class ForgetPasswordActivity extends AppCompatActivity {

    /**
     * These package-private fields can be read by the listener classes in this package. The two
     * buttons are private and used only here.
     */
    RelativeLayout rl_forget_password_parent_layout;
    FirebaseAuth auth;
    ProgressBar pb_forget_password_progress;
    EditText et_email;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One Bundle is filled and used for the single analytics event logged in init.
     */
    android.os.Bundle bundleInfo;
    private Button btn_reset_password, btn_sign_in_back;

    private void init() {
        try {

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundleInfo = new Bundle();
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Activity ResetPassword");
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResetPassword Screen");
            bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ResetPassword Activity");
            // The event is logged once per create, with the item id, name and content type set
            // above.
            mFirebaseAnalytics.logEvent("ForgetPasswordActivity", bundleInfo);
            auth = FirebaseAuth.getInstance();
            rl_forget_password_parent_layout = findViewById(R.id.rl_forget_password_parent_layout);
            et_email = findViewById(R.id.et_email);
            btn_reset_password = findViewById(R.id.btn_reset_password);
            btn_sign_in_back = findViewById(R.id.btn_sign_in_back);
            pb_forget_password_progress = findViewById(R.id.pb_forget_password_progress);
        } catch (Exception e) {
        }

    }

    private void listeners() {

        //Click Listener on the back to sign in button
        btn_sign_in_back.setOnClickListener(new ForgetPasswordBackClickListener(this));

        //Click Listener on the reset password button
        btn_reset_password.setOnClickListener(new ForgetPasswordResetClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call stays
        // ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_forget_password);

        try {
            //Changing Status Bar Color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception e) {
        }

        init();
        listeners();

    }
}
