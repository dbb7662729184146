/*
 * Runs the feedback form screen. onCreate logs an analytics event, then sets up views and database
 * references and creates the progress dialog. It then listens on the user's profile node, builds
 * the device details and the timestamp, and only then attaches SendFeedbackClickListener to the
 * send button. That listener reads the form fields, devicedetail, dateTime and myRef and calls
 * showDialog and hideDialog, so all of these are ready before sending is possible.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@Keep
public class WriteToUsActivity extends AppCompatActivity {
    EditText userName,userEmail,userQuery;
    TextView tv_QueryCount;
    Button send;
    FirebaseAnalytics mFirebaseAnalytics;
    Bundle bundleInfo;
    /**
     * devicedetail and dateTime stay null when their builders fail, and are then passed as null
     * into FeedbackModel.
     */
    String userId,devicedetail=null,dateTime=null;
    RelativeLayout rl_snackbar;
    FirebaseDatabase myDatabase;
    DatabaseReference myRef,infoRef;
    ProgressDialog pdialog;

    private void changeStatusBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        }catch(Exception ignored){}
    }

    private void getAppInformation()
    {
        try{
            String version=null;
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If getPackageInfo failed, pInfo is still null; this throws and the outer catch
            // leaves devicedetail null.
            version = pInfo.versionName;
            devicedetail = "App Version:" + version + "   \nAndroid Version:" + Build.VERSION.RELEASE + "   \nDevice:" + Build.MANUFACTURER + ", " + Build.MODEL;

        }catch(Exception ignored){}
    }

    private void getCurrentDateTime()
    {
        try {
            // Produces the weekday, day, short month, year, and 12-hour time with AM/PM, in a
            // fixed time zone rather than the device's own.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy hh:mm a");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            // Captured once when the screen opens, so every message sent from it carries that same
            // time.
            dateTime=sdf.format(new Date());
            // Attached only if the formatting above succeeded; otherwise the send button has no
            // listener.
            send.setOnClickListener(new SendFeedbackClickListener(this));
        }catch (Exception ignored){}
    }

    private void getUserInformation()
    {
        try{
            infoRef.addValueEventListener(new WriteToUsUserListener(this));
        }catch(Exception ignored){}
    }

    private void initialize() {
        try{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.write_to_us_title);
            // Empty when no id is stored; it then forms the last segment of infoRef's path.
            userId=getSharedPreferences("USER_INFORMATION",MODE_PRIVATE).getString("user_id", "");
            userEmail=(EditText)findViewById(R.id.feedback_useremail);
            userName=(EditText)findViewById(R.id.feedback_username);
            userQuery=(EditText)findViewById(R.id.feedback_querry);
            tv_QueryCount=(TextView)findViewById(R.id.tv_QueryCount);
            rl_snackbar=(RelativeLayout)findViewById(R.id.rl_snackbar);
            userQuery.addTextChangedListener(new QueryTextWatcher(this));
            send=(Button)findViewById(R.id.button_send);
            myDatabase = FirebaseDatabase.getInstance();
            myRef = myDatabase.getReference().child(Config.UserQueryUrl);
            // Keeps the query node cached locally, so pushed feedback is queued while offline.
            myRef.keepSynced(true);
            infoRef = myDatabase.getReference().child(Config.UserProfileUrl).child(userId);
        }catch(Exception ignored){}
    }

    final void hideDialog()
    {
        try {
            // The state checks avoid a redundant dismiss or show; a null dialog throws here and is
            // ignored.
            if (this.pdialog.isShowing()) {
                this.pdialog.dismiss();
            }
        }catch(Exception ignored){}
    }

    final void showDialog()
    {
        try {
            if (!this.pdialog.isShowing()) {
                this.pdialog.show();
            }
        }catch(Exception ignored){}
    }

    public void onBackPressed() {
        super.onBackPressed();
        try {
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            finish();
        }catch(Exception ignored){}
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_write_to_us);

        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundleInfo = new Bundle();
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Activity " + "WriteUs");
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "WriteUs Screen");
            bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "WriteUs Activity");
            mFirebaseAnalytics.logEvent("WriteUsActivity", bundleInfo);
        }catch(Exception ignored){}

        changeStatusBarColor();
        // Must run before the dialog and listener setup below, because it finds the views and
        // references they use.
        initialize();
        try{
            // Created before getCurrentDateTime attaches the send listener, so showDialog has a
            // dialog to show.
            pdialog = new ProgressDialog(WriteToUsActivity.this);
            pdialog.setMessage("Please Wait....");
            pdialog.setCancelable(false);
        }catch(Exception ignored){}
        getUserInformation();
        getAppInformation();
        getCurrentDateTime();

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Every menu item, including the home-up arrow, is treated as back.
            onBackPressed();
        }catch(Exception ignored){}
        return true;
    }

}
