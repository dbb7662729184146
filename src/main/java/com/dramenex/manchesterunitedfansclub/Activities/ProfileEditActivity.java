/*
 * Lets the signed-in user view and rename their profile, stored in Firebase under
 * Config.UserProfileUrl and the user's id. onCreate colours the status bar and reads user_id and
 * user_email from the USER_INFORMATION preferences. It then binds the views, builds the profile
 * reference, attaches click listeners and reads the profile once through UserDataListener. The
 * order matters: init needs user_id, listeners needs the bound views, and getUserData needs
 * ref_user_profile. dataSetUp writes the edited name, returns the form to view mode and reads the
 * profile again.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.R;

@Keep
public class ProfileEditActivity extends AppCompatActivity
{
    FirebaseAnalytics mFirebaseAnalytics;
    Bundle bundleInfo;

    SharedPreferences preferences;
    String user_id,user_email;
    RelativeLayout rl_edit_profile,rl_title_image,rl_back;
    LinearLayout ll_profile_edit_parent_layout,ll_reset_password;
    Button btn_submit_details,btn_cancel,btn_profile_reset_password,btn_change_password;
    TextView tv_user_name,tv_user_email,tv_player_name;
    EditText et_user_name,et_new_password,et_old_password;

    String user_current_name,user_new_name;

    /**
     * Static, so every instance shares one reference, and the latest init call decides which
     * user's node it points to.
     */
    static DatabaseReference ref_user_profile;

    FirebaseUser user;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try
        {
            // Overrides the exit animation started by super.onBackPressed with the right-slide
            // pair.
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            finish();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, it replaces the transition that opened this screen with the
        // left-slide pair.
        overridePendingTransition(R.anim.left_in,R.anim.left_out);
        setContentView(R.layout.activity_profile_edit);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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



        getUid();
        init();
        listeners();

            getUserData();

    }

    private void getUid()
    {
        try {
            preferences = getSharedPreferences("USER_INFORMATION", MODE_PRIVATE);
            // A missing key yields a single space instead of null, and init then uses that value
            // as the path segment.
            user_id = preferences.getString("user_id", " ");
            user_email = preferences.getString("user_email", " ");
        } catch (Exception e) {

        }

    }

    private void getUserData()
    {
        try
        {
            // If ref_user_profile was never set, this call throws and the catch shows a persistent
            // childNotExist snackbar instead.
            ref_user_profile.addListenerForSingleValueEvent(new UserDataListener(this));
        } catch (Exception e)
        {
            Snackbar snackbar = Snackbar
                    .make(ll_profile_edit_parent_layout, getResources().getString(R.string.childNotExist), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("OK", new ProfileEditSnackbarListener(this,snackbar));

            snackbar.show();
        }
    }

    private void init()
    {
        try
        {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundleInfo = new Bundle();
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Activity ProfileEditing");
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "ProfileEditing Screen");
            bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ProfileEditing Activity");
            // Logs one analytics event each time the activity is created.
            mFirebaseAnalytics.logEvent("ProfileEditActivity", bundleInfo);

            rl_back = findViewById(R.id.rl_back);

            rl_edit_profile = findViewById(R.id.rl_edit_profile);
            // The screen starts in view mode: the edit trigger is shown, the title image is hidden
            // and the header reads the profile title.
            rl_edit_profile.setVisibility(View.VISIBLE);

            rl_title_image = findViewById(R.id.rl_title_image);
            rl_title_image.setVisibility(View.GONE);

            tv_player_name = findViewById(R.id.tv_player_name);
            tv_player_name.setText(R.string.profile);

            tv_user_name = findViewById(R.id.tv_user_name);
            et_user_name = findViewById(R.id.et_user_name);

            tv_user_email = findViewById(R.id.tv_user_email);

            btn_submit_details = findViewById(R.id.btn_submit_details);
            btn_cancel = findViewById(R.id.btn_cancel);

            btn_profile_reset_password = findViewById(R.id.btn_profile_reset_password);
            btn_profile_reset_password.setVisibility(View.VISIBLE);

            btn_change_password = findViewById(R.id.btn_change_password);

            ll_profile_edit_parent_layout = findViewById(R.id.ll_profile_edit_parent_layout);

            // Built from the user_id that getUid read, so getUid has to run first; keepSynced
            // keeps this node's local copy current.
            ref_user_profile = FirebaseDatabase.getInstance().getReference().child(Config.UserProfileUrl).child(user_id);
            ref_user_profile.keepSynced(true);

            et_new_password = findViewById(R.id.et_new_password);
            et_old_password = findViewById(R.id.et_old_password);
            ll_reset_password = findViewById(R.id.ll_reset_password);
        }
        catch (Exception e)
        {

        }
    }

    private void listeners()
    {
        // Needs init to have run first, since every view used here is bound there.
        rl_back.setOnClickListener(new ProfileEditBackPressListener(this));
        btn_cancel.setOnClickListener(new ProfileEditBackButtonListener(this));
        btn_profile_reset_password.setOnClickListener(new ProfileEditResetPasswordClickListener(this));
        btn_change_password.setOnClickListener(new ChangePasswordClickListener(this));
        rl_edit_profile.setOnClickListener(new ProfileEditModeClickListener(this));
        btn_submit_details.setOnClickListener(new SubmitDetailsClickListener(this));
    }

    final void dataSetUp()
    {
        try {
            // The text is taken exactly as typed, so an empty field stores an empty name.
            user_new_name = et_user_name.getText().toString();
            // Written before getUserData reads the profile back, so the new name is shown.
            ref_user_profile.child("name").setValue(user_new_name);

            // Returns to view mode: the name text is shown, the edit field, submit and cancel are
            // hidden, and the edit trigger and password controls are shown again.
            et_user_name.setVisibility(View.GONE);
            tv_user_name.setVisibility(View.VISIBLE);

            getUserData();

            btn_submit_details.setVisibility(View.GONE);
            rl_edit_profile.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            btn_profile_reset_password.setVisibility(View.VISIBLE);
            ll_reset_password.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {

        }
    }
}
