/*
 * Runs one shared chat room stored in the Firestore collection chat_room, with authors' names read
 * from the Realtime Database, and shows a banner and an interstitial ad. onCreate calls init for
 * analytics, the status bar, views, the progress dialog, the collection and the interstitial, then
 * listeners, then showAds. Each onStart builds a live query for the 50 newest messages and a
 * FirebaseUI adapter bound to the activity lifecycle. Each bound row shows its text and time at
 * once and starts a one-time name read. sendComment adds a document to the same collection, and
 * the live query then delivers it to the list.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.CommentModel;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.HashMap;
import java.util.Map;

@Keep
public class GroupChatActivity extends AppCompatActivity {

    TextView                            tv_comments_title,tv_comment_count;
    EditText                            et_comment;
    RelativeLayout                      rl_send,rl_back;
    RecyclerView rv_comments_View;
    Query                               query;
    /**
     * Static fields belong to the class, so each new instance's init replaces the collection,
     * interstitial and unit id left by an earlier instance.
     */
    static CollectionReference          ref_comments;
    ImageView                           iv_comment_check;
    ProgressDialog                      pdialog;
    FirebaseDatabase                    myDatabase;

    static InterstitialAd               mInterstitialAd;
    static String                       InstAdUnitId;

    FirebaseAnalytics mFirebaseAnalytics;
    Bundle                              bundleInfo;
    String Id,title;
    int commentCount;

    /**
     * Needs the pdialog created in init; the isShowing check makes a call on an already hidden
     * dialog do nothing.
     */
    private void hideDialog() {
        if (pdialog.isShowing())
            pdialog.dismiss();
    }

    /**
     * Three separate try blocks keep a failure in analytics or status-bar setup from skipping the
     * view lookups. Inside the last block, any exception skips every later step, leaving fields
     * such as ref_comments or mInterstitialAd null.
     */
    private void init() {
        try{
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            bundleInfo = new Bundle();
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_ID, "Activity GroupChat");
            bundleInfo.putString(FirebaseAnalytics.Param.ITEM_NAME, "GroupChat Screen");
            bundleInfo.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "GroupChat Activity");
            mFirebaseAnalytics.logEvent("GroupChatActivity", bundleInfo);
            // Window.setStatusBarColor exists only from API 21 (Lollipop), hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception ignored) {
        }

        try{

            // The intent's result is discarded and the title is a fixed string, so every launch
            // shows the same room.
            getIntent();
            Id = "-1541070269";
            title = "Manchester United Chat";

        } catch (Exception e) {
        }

        try {

            tv_comments_title = (TextView) findViewById(R.id.tv_comments_title);
            tv_comments_title.setText(title);
            et_comment = (EditText) findViewById(R.id.et_comment);
            rl_send = (RelativeLayout) findViewById(R.id.rl_send);
            rl_back = (RelativeLayout) findViewById(R.id.rl_back);
            rv_comments_View = (RecyclerView) findViewById(R.id.rv_comments_View);
            ((DefaultItemAnimator)rv_comments_View.getItemAnimator()).setSupportsChangeAnimations(false);
            iv_comment_check = (ImageView) findViewById(R.id.iv_comment_check);
            tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
            pdialog = new ProgressDialog(this);
            pdialog.setMessage("Please Wait....");
            pdialog.setCancelable(false);
            // Shown here and hidden at the end of onStart once the adapter is attached, not when
            // data arrives; the dialog is not cancelable, so it stays up if onStart fails before
            // hideDialog.
            showDialog();

            // Tells the RecyclerView that adapter changes never alter its own size, so item
            // updates can skip a full layout of the view itself.
            rv_comments_View.setHasFixedSize(true);
            // reverseLayout is true and the query returns newest first, so the newest message sits
            // at the bottom, and a short list is anchored to the bottom.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,true);
            rv_comments_View.setLayoutManager(linearLayoutManager);

            myDatabase  = FirebaseDatabase.getInstance();

            // The same collection serves both the onStart query and sendComment.
            ref_comments = FirebaseFirestore.getInstance().collection("chat_room");

            // Only the object is created here; showAds gives it the unit id and listener, and the
            // unit id has to be set before the first loadAd.
            mInterstitialAd = new InterstitialAd(this);
            InstAdUnitId = getResources().getString(R.string.interstitial_ad_unit_id);

        } catch (Exception ignored) {

        }
    }

    private void listeners(){
        rl_back.setOnClickListener(new GroupChatBackClickListener(this));
        et_comment.addTextChangedListener(new GroupChatTextWatcher(this));
        rl_send.setOnClickListener(new SendCommentClickListener(this));
    }

    private void showDialog() {
        if (!pdialog.isShowing())
            pdialog.show();
    }

    /**
     * Loads a fresh ad into the shared interstitial; any exception, such as a missing unit id, is
     * swallowed.
     */
    final void requestNewInterstitial(){
        try{
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception ignored){

        }
    }

    /**
     * super already finishes the activity. The slide-down exit animation is applied next, and the
     * interstitial is shown only if its load has already completed; otherwise nothing appears.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try{
            overridePendingTransition(R.anim.no_change, R.anim.slide_down);
            finish();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

        }catch (Exception ignored){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide-up entry animation pairs with the slide-down exit set in onBackPressed.
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        setContentView(R.layout.activity_comment);
        init();
        listeners();
        showAds();
    }

    /**
     * Position 0 is the newest message, because of the descending query and the reversed layout,
     * and it sits at the bottom; this scrolls to the latest message.
     */
    final void scrollToPosition(){
        try{
            rv_comments_View.smoothScrollToPosition(0);
        } catch(Exception ignored){
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sorted newest first and capped at 50. With 60 messages, the 10 oldest are not shown, and
        // each new message pushes the oldest shown one out.
        query = ref_comments.orderBy(
                "comment_time", Query.Direction.DESCENDING).limit(50);
        try{
            // A new adapter is built on every onStart. setLifecycleOwner ties its listening to
            // this activity's lifecycle; the one of an earlier start, stopped with it, leaves that
            // lifecycle so that it never listens again.
            if (rv_comments_View.getAdapter() != null) getLifecycle().removeObserver((FirestoreRecyclerAdapter<?, ?>) rv_comments_View.getAdapter());
            FirestoreRecyclerOptions<CommentModel> options = new FirestoreRecyclerOptions.Builder<CommentModel>()
                    .setLifecycleOwner(this)
                    .setQuery(query, CommentModel.class)
                    .build();
            FirestoreRecyclerAdapter<CommentModel,CommentViewHolder> firestoreRecyclerAdapter = new FirestoreRecyclerAdapter<CommentModel, CommentViewHolder>(options)  {
                @Override
                protected void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull CommentModel model) {
                    // The document id is taken from the snapshot at the same position as the
                    // model, and setComments tags the row with it.
                    DocumentSnapshot snap = getSnapshots().getSnapshot(position);
                    holder.setComments(snap.getId(), model.getComment(), model.getComment_time(), model.getUser_id());
                }

                @NonNull
                @Override
                public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflating with the parent but without attaching gives the row the parent's
                    // layout params; RecyclerView attaches it itself.
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.custom_comment_view, parent, false);
                    return new CommentViewHolder(view);
                }
            };

            rv_comments_View.setAdapter(firestoreRecyclerAdapter);
            hideDialog();
        }catch(Exception e){}
    }


    /**
     * Inner class holding one row's views, with the row view kept so its tag can identify the
     * message it currently shows.
     */
    @Keep
    public class CommentViewHolder extends RecyclerView.ViewHolder{

        TextView tv_comment_name,tv_comment,tv_comment_time;
        View view;

        public CommentViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tv_comment_name = (TextView)itemView.findViewById(R.id.tv_comment_name);
            tv_comment = (TextView)itemView.findViewById(R.id.tv_comment);
            tv_comment_time = (TextView)itemView.findViewById(R.id.tv_comment_time);
            tv_comment_name = (TextView)itemView.findViewById(R.id.tv_comment_name);
        }
        /**
         * Text and time are set straight away. The name arrives later through GroupChatNameListener,
         * if the row still shows this message then.
         */
        public void setComments(String id,String comment,long commentTime,String uid){
            // The timestamp is handed to MyUtils.convertDate as its decimal string.
            tv_comment_time.setText(MyUtils.convertDate(String.valueOf(commentTime)));
            tv_comment.setText(comment);
            // The tag has to be set before the read starts, because GroupChatNameListener compares
            // its id with this tag when the name arrives.
            view.setTag(id);
            DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
            // The read of UserProfileUrl/uid/name is single-value, so no listener stays attached.
            // A later name change appears only when the row is bound again.
            rootRef.child(Config.UserProfileUrl).child(uid).child("name").addListenerForSingleValueEvent(new GroupChatNameListener(this, id));
        }
    }


    /**
     * Writes the three fields that CommentModel and the query read. comment_time is needed for the
     * query: Firestore's orderBy leaves out documents that lack the ordered field.
     */
    final void sendComment(final String comment,final String uid,final Long commentTime){
        try {
            Map<String, Object> comment_data = new HashMap<>();
            comment_data.put("comment", comment);
            comment_data.put("user_id", uid);
            comment_data.put("comment_time", commentTime);

            // add creates a document with a generated id. Success and failure go to the two
            // listener classes, and any exception while building the write is swallowed.
            Task<DocumentReference> task = ref_comments.add(comment_data);

            task.addOnSuccessListener(new ChatSuccessListener(this));
            task.addOnFailureListener(new ChatFailureListener(this));
        } catch(Exception ignore){
        }
    }

    /**
     * Loads the banner and gives it GroupChatAdListener. It then sets the interstitial's unit id
     * and listener before requestNewInterstitial, because loadAd needs the unit id already set.
     */
    private void showAds(){
        try {
            AdView mAdView = (AdView) findViewById(R.id.ad_view_comment_activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new GroupChatAdListener(this, mAdView));
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            mInterstitialAd.setAdListener(new GroupChatInterstitialListener(this));
            requestNewInterstitial();
        }catch (Exception ignored){

        }
    }
}
