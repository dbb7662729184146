/*
 * Shows the current squad as a list. onCreate sets up the views and a Realtime Database reference
 * to the squads node, then reads that node once through SquadDataListener. getPlayerData starts a
 * single read of one player's node through SquadPlayerDataListener, and setDataBase adds one
 * player at a time along with the expected total. Once squadList holds exactly that many entries,
 * getFinalList matches them against player_list and hands the result to SquadAdapter. A banner ad
 * loads alongside, and back closes the screen with a slide animation.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.StorageReference;
import com.dramenex.manchesterunitedfansclub.Adapters.SquadAdapter;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.Model.SquadModel;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : This activity shows Current squad list
 */
@Keep
public class CurrentSquadActivity extends AppCompatActivity {

    //References
    RelativeLayout rl_back;
    TextView tv_title;
    RelativeLayout rl_title_image;
    /**
     * Visible from initialize until getFinalList sets the adapter.
     */
    ProgressBar pdialog;
    RecyclerView mRecyclerView;
    /**
     * Scratch model reused by setDataBase and getFinalList. It is reassigned for each player, so
     * it holds only the last one handled.
     */
    SquadModel squadModel;
    FirebaseDatabase myDatabase;
    DatabaseReference myRef,profileRef;
    StorageReference mStorageRef;
    /**
     * Names that set the display order in getFinalList. A name with no match in squadList is left
     * out of the list.
     */
    List<String> player_list = new ArrayList<>();
    /**
     * Players gathered by setDataBase. Its size is compared with the expected count to decide when
     * to build the list.
     */
    List<SquadModel> squadList;
    /**
     * Passed to SquadAdapter as is. It holds fresh copies of the matched players, in player_list
     * order.
     */
    List<Object> final_list = new ArrayList<>();

    /**
     * Description : Changes the status bar color
     */
    private void changeSTatusBarColor() {
        try {
            //Changing Status Bar Color
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Description : Get Player information filtered from actual list of players
     */
    private void getFinalList() {
        try {
            // The outer loop over player_list sets the order: with player_list [A, B] and
            // squadList [B, A], final_list becomes copies of A then B. A name that matches two
            // squad entries adds both.
            for (int i = 0; i < player_list.size(); i++) {
                for (int j = 0; j < squadList.size(); j++) {
                    squadModel = squadList.get(j);
                    if (player_list.get(i).equals(squadModel.getPlayerName())) {
                        String pl_name = squadModel.getPlayerName();
                        String pl_jersey = squadModel.getPlayerJerseyNo();
                        String pl_position = squadModel.getPlayerPosition();
                        String pl_pic = squadModel.getPlayerProfilePic();
                        // A new model is built from the four fields instead of adding the
                        // squadList entry, so final_list shares no objects with squadList.
                        squadModel = new SquadModel();
                        squadModel.setPlayerJerseyNo(pl_jersey);
                        squadModel.setPlayerName(pl_name);
                        squadModel.setPlayerPosition(pl_position);
                        squadModel.setPlayerProfilePic(pl_pic);
                        final_list.add(squadModel);
                    }
                }
            }
            // The adapter is created only here, after all players have arrived, so the whole list
            // appears in one step and the spinner is hidden with it.
            SquadAdapter myAdapter = new SquadAdapter(CurrentSquadActivity.this, final_list);
            mRecyclerView.setAdapter(myAdapter);
            pdialog.setVisibility(View.GONE);

        }
        catch (Exception e) {
        }
    }

    /**
     * Description : This function get player information from firebase database
     * @param ref_playerName reference to read the player data from
     * @param count expected number of players
     * @param player_Name name of the player
     */
    final void getPlayerData(DatabaseReference ref_playerName, final long count, final String player_Name) {
        // addListenerForSingleValueEvent reads the node once. Later changes to it do not run the
        // listener again.
        try {
            // The listener gets the player name and the expected count.
            ref_playerName.addListenerForSingleValueEvent(new SquadPlayerDataListener(this,player_Name,count));
        } catch (Exception e) {}
    }

    /**
     * Description : Sqaud list data listener
     */
    private void getSquadList() {

        try {
            // myRef must already be set by initialize, or this call throws inside the try and
            // nothing is read.
            myRef.addListenerForSingleValueEvent(new SquadDataListener(this));
        } catch (Exception e) {
        }

    }

    /**
     * Description : initialization of references
     */
    private void initialize() {

        try {
            pdialog = (ProgressBar) findViewById(R.id.pb_bullets_feed_progress);
            pdialog.setVisibility(View.VISIBLE);
            mRecyclerView = (RecyclerView) findViewById(R.id.squadRecycler);
            // Tells RecyclerView that its own size does not change with the adapter contents, so
            // item changes do not force a relayout of the view itself.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            tv_title = (TextView) findViewById(R.id.tv_player_name);
            tv_title.setText(getResources().getString(R.string.squadTitle));
            rl_title_image = (RelativeLayout) findViewById(R.id.rl_title_image);
            rl_title_image.setVisibility(View.GONE);
            rl_back = (RelativeLayout) findViewById(R.id.rl_back);
            myDatabase = FirebaseDatabase.getInstance();
            myRef = myDatabase.getReference().child(Config.squadsUrl);
            // keepSynced(true) keeps the squads node cached and synced locally, so the single
            // reads can be served from the local copy.
            myRef.keepSynced(true);
            // Fresh lists on each create. squadList must exist before setDataBase adds to it.
            squadList = new ArrayList<>();
            player_list = new ArrayList<>();
            final_list = new ArrayList<>();

        } catch (Exception e) {
        }

    }

    /**
     * Description : Set player data to model
     * @param mPlayerName name of the player
     * @param mPlayerPosition position of the player
     * @param mPlayerJersey jersey number of the player
     * @param dataSnapshotCount expected number of players
     */
    final void setDataBase(String mPlayerName, String mPlayerPosition,String mPlayerJersey,final long dataSnapshotCount) {
        try {
            squadModel = new SquadModel();
            String pictureName = mPlayerName;
            // The picture address is built from the player name alone, with spaces encoded as %20,
            // so "A B" becomes "A%20B" in the path.
            String updatedPlayerName = pictureName.replace(" ", "%20");
            String latest_profile_pic = "https://firebasestorage.googleapis.com/v0/b/demo-project.example/o/ManUnited%2F" + "player_profile" + "%2F" + updatedPlayerName + ".jpg?alt=media&token=YOUR_STORAGE_TOKEN";

            squadModel.setPlayerName(mPlayerName);
            squadModel.setPlayerJerseyNo(mPlayerJersey);
            squadModel.setPlayerPosition(mPlayerPosition);
            squadModel.setPlayerProfilePic(latest_profile_pic);
            squadList.add(squadModel);
            // The list is built only when the count matches exactly. With dataSnapshotCount 3, the
            // third call triggers getFinalList, and a fourth call (size 4) would not trigger it
            // again.
            if (squadList.size() == dataSnapshotCount) {
                getFinalList();
            }
        } catch (Exception e) {}
    }

    /**
     * Description : ad initialization
     */
    private void showAds() {

        try {
            final String adMobAppId = getResources().getString(R.string.admob_app_ID);
            // MobileAds is initialized with the app ID from resources before the banner request is
            // made.
            MobileAds.initialize(getApplicationContext(), adMobAppId);
            AdView mAdView = (AdView) findViewById(R.id.ad_view_current_squads);

            mAdView.loadAd(new AdRequest.Builder().build());
            // SquadAdListener receives the ad view together with the activity.
            mAdView.setAdListener(new SquadAdListener(this, mAdView));

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // The right-in/right-out pair mirrors the left-in/left-out transition used on entry in
            // onCreate.
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_current_squad);
        changeSTatusBarColor();
        // initialize must run before the back listener is attached and before getSquadList, since
        // both use references it sets.
        initialize();


        rl_back.setOnClickListener(new SquadBackClickListener(this));

        //Get Squad List
        getSquadList();

        //Show Banner Ad
        showAds();
    }
}
