/*
 * Launch screen that shows the app version, waits three seconds and then opens MainActivity if
 * Firebase already has a signed-in user, or GoogleSignInActivity if not. The current user is read
 * once in init, before the delay, so a sign-in change during the wait is not seen. The delay is
 * done by posting a SplashNavigatorRunnable that holds this activity.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dramenex.manchesterunitedfansclub.R;

@Keep
public class SplashActivity extends AppCompatActivity
{
    TextView tv_text_splash, tv_app_version;
    String currentAppVersion;
    FirebaseUser user;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        try
        {
            finish();
            System.exit(0);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in,R.anim.left_out);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FirebaseApp is initialised before init calls FirebaseAuth.getInstance.
        FirebaseApp.initializeApp(getApplicationContext());
        setContentView(R.layout.activity_splash);

        init();
        scheduleNextScreen();
    }

    private void init()
    {
        try
        {
            tv_app_version = findViewById(R.id.tv_app_version);

            try {
                currentAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // If the lookup fails, currentAppVersion stays null, and string concatenation then
                // ends the label with the text "null".
                e.printStackTrace();
            }

            String version = getResources().getText(R.string.version) + currentAppVersion;
            tv_app_version.setText(version);

            user = FirebaseAuth.getInstance().getCurrentUser();
        }
        catch (Exception e)
        {

        }
    }

    private void scheduleNextScreen()
    {
        try
        {
            // A Handler created in onCreate posts to the main thread; 3000L is the delay in
            // milliseconds.
            new Handler().postDelayed(new SplashNavigatorRunnable(this),3000L);
        }
        catch (Exception e)
        {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void openNextScreen()
    {
        try
        {
            if (user != null)
            {
                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.left_in,R.anim.left_out);
                // finish removes the splash from the back stack, so going back from the next
                // screen does not return here.
                finish();
            }
            else
            {
                Intent mainIntent = new Intent(SplashActivity.this, GoogleSignInActivity.class);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.left_in,R.anim.left_out);
                // Same as above: the splash is finished so back from sign-in does not return to
                // it.
                finish();
            }

        }
        catch (Exception e)
        {

        }
    }
}
