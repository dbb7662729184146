/*
 * Shows and posts comments for one item identified by the "ID" intent extra, keeping them in a
 * Firestore collection at video_comments/comments/<ID>. init reads the extras, looks up the views,
 * shows a blocking progress dialog and points the static ref_comments at that collection;
 * listeners then wires the back, text and send handlers. onStart orders the collection by
 * comment_time with the newest first, attaches a lifecycle-bound FirestoreRecyclerAdapter and
 * closes the dialog. sendComment adds a document whose fields match that ordering and the
 * CommentModel getters, and each bound row fetches its author's name from the Realtime Database.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.dramenex.manchesterunitedfansclub.CustomClass.Config;
import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.CommentModel;
import com.dramenex.manchesterunitedfansclub.R;

import java.util.HashMap;

@Keep
public class CommentActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by all instances; each onCreate reassigns it to the collection for
     * its own "ID", and onStart and sendComment read it from there.
     */
    static CollectionReference ref_comments;
    String Id;
    Bundle bundleInfo;
    int commentCount;
    EditText et_comment;
    ImageView iv_comment_check;
    FirebaseAnalytics mFirebaseAnalytics;
    FirebaseDatabase myDatabase;
    /**
     * Rebuilt from ref_comments on every onStart.
     */
    Query query;
    ProgressDialog pdialog;
    RelativeLayout rl_back;
    RelativeLayout rl_send;
    RecyclerView rv_comments_View;
    String title;
    TextView tv_comment_count;
    TextView tv_comments_title;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        setContentView(R.layout.activity_comment);
        init();
        listeners();
        showAds();
    }

    private void init() {
        try {
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            this.bundleInfo = bundle;
            bundle.putString("item_id", "Activity TermsnCondition");
            this.bundleInfo.putString("item_name", "TermsnCondition Screen");
            this.bundleInfo.putString("content_type", "TermsnCondition Activity");
            this.mFirebaseAnalytics.logEvent("TermsnConditionActivity", this.bundleInfo);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.status_bar));
            }
        } catch (Exception e) {
        }
        // The extras are read in a separate block so that a failure cannot skip the view setup
        // below; a missing extra leaves its field null.
        try {
            Intent intent = getIntent();
            this.Id = intent.getStringExtra("ID");
            this.title = intent.getStringExtra("TITLE");
        } catch (Exception e) {
        }
        try {
            this.tv_comments_title = (TextView) findViewById(R.id.tv_comments_title);
            this.tv_comments_title.setText(this.title);
            this.et_comment = (EditText) findViewById(R.id.et_comment);
            this.rl_send = (RelativeLayout) findViewById(R.id.rl_send);
            this.rl_back = (RelativeLayout) findViewById(R.id.rl_back);
            this.rv_comments_View = (RecyclerView) findViewById(R.id.rv_comments_View);
            ((DefaultItemAnimator) this.rv_comments_View.getItemAnimator()).setSupportsChangeAnimations(false);
            this.iv_comment_check = (ImageView) findViewById(R.id.iv_comment_check);
            this.tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);

            this.pdialog = new ProgressDialog(this);
            this.pdialog.setMessage("Please Wait....");
            // Not cancelable, so the user waits until onStart calls hideDialog after the adapter
            // is attached.
            this.pdialog.setCancelable(false);
            showDialog();
            this.rv_comments_View.setHasFixedSize(true);
            // reverseLayout is true, so adapter position 0 sits at the bottom; with the descending
            // query in onStart, the newest comment shows at the bottom. Example: comment_time
            // values 300, 200 and 100 get positions 0, 1 and 2 and are drawn from bottom to top.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, true);
            this.rv_comments_View.setLayoutManager(linearLayoutManager);
            this.myDatabase = FirebaseDatabase.getInstance();
            // The subcollection is named by the item ID, so each item's comments sit in their own
            // collection under the comments document.
            ref_comments = FirebaseFirestore.getInstance().collection("video_comments").document("comments").collection(this.Id);
        } catch (Exception e) {
        }
    }

    /**
     * Must run after init, because it attaches handlers to the views that init looks up; each
     * handler is given this activity.
     */
    private void listeners() {
        this.rl_back.setOnClickListener(new CommentBackClickListener(this));
        this.et_comment.addTextChangedListener(new CommentTextWatcher(this));
        this.rl_send.setOnClickListener(new CommentSubmitClickListener(this));
    }

    /**
     * The three keys must stay in step with the CommentModel getters and with the "comment_time"
     * ordering in onStart, because a document without that field is left out of an ordered
     * Firestore query. Firestore assigns the document id, the outcome goes to two listeners that
     * both receive this activity, and an exception thrown while building the request is ignored.
     */
    final void sendComment(String comment, String userId, Long commentTime) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("comment", comment);
            hashMap.put("user_id", userId);
            hashMap.put("comment_time", commentTime);
            Task<DocumentReference> task = ref_comments.add(hashMap);
            task.addOnSuccessListener(new CommentScrollSuccessListener(this));
            task.addOnFailureListener(new CommentFailureListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Under the reversed layout and the descending order, position 0 is the newest comment, so
     * this scrolls to the latest entry.
     */
    final void scrollToPosition() {
        try {
            this.rv_comments_View.smoothScrollToPosition(0);
        } catch (Exception e) {
        }
    }

    @Keep
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_comment;
        TextView tv_comment_name;
        TextView tv_comment_time;

        /**
         * documentId is the Firestore document id passed in by onBindViewHolder; it is stored as
         * the row's tag and also handed to the name lookup together with this holder.
         */
        public void setComments(String documentId, String comment, long commentTime, String userId) {
            this.tv_comment_time.setText(MyUtils.convertDate(String.valueOf(commentTime)));
            this.tv_comment.setText(comment);
            this.view.setTag(documentId);
            // Reads the author's name once from the Realtime Database at
            // UserProfileUrl/<userId>/name; a single-value listener fires once and does not follow
            // later changes.
            FirebaseDatabase.getInstance().getReference().child(Config.UserProfileUrl).child(userId).child("name").addListenerForSingleValueEvent(new CommentNameListener(this, documentId));
        }

        public CommentViewHolder(View view) {
            super(view);
            this.view = view;
            this.tv_comment_name = (TextView) view.findViewById(R.id.tv_comment_name);
            this.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            this.tv_comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
            this.tv_comment_name = (TextView) view.findViewById(R.id.tv_comment_name);
        }
    }

    /**
     * show and dismiss are both guarded by isShowing, so repeated calls do nothing.
     */
    private void showDialog() {
        if (!this.pdialog.isShowing()) {
            this.pdialog.show();
        }
    }

    private void hideDialog() {
        if (this.pdialog.isShowing()) {
            this.pdialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sorting by comment_time in descending order puts the newest comment at position 0.
        this.query = ref_comments.orderBy("comment_time", Query.Direction.DESCENDING);
        try {
            // The lifecycle owner starts and stops listening with this activity, so no manual
            // startListening is needed. The adapter of an earlier start, stopped with it, leaves
            // that lifecycle so that it never listens again.
            if (this.rv_comments_View.getAdapter() != null) getLifecycle().removeObserver((FirestoreRecyclerAdapter<?, ?>) this.rv_comments_View.getAdapter());
            FirestoreRecyclerOptions<CommentModel> options = new FirestoreRecyclerOptions.Builder<CommentModel>().setLifecycleOwner(this).setQuery(this.query, CommentModel.class).build();
            FirestoreRecyclerAdapter<CommentModel, CommentViewHolder> adapter = new FirestoreRecyclerAdapter<CommentModel, CommentViewHolder>(options) {

                @Override
                protected void onBindViewHolder(@NonNull CommentViewHolder commentViewHolder, int position, @NonNull CommentModel commentModel) {
                    // The row's id comes from the snapshot's document id, because the map that
                    // sendComment stores has no id field.
                    commentViewHolder.setComments(getSnapshots().getSnapshot(position).getId(), commentModel.getComment(), commentModel.getComment_time(), commentModel.getUser_id());
                }

                @Override
                @NonNull
                public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                    return new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_comment_view, viewGroup, false));
                }
            };
            this.rv_comments_View.setAdapter(adapter);
            // Closes the dialog as soon as the adapter is attached, not when the first comments
            // arrive.
            hideDialog();

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // The exit uses slide_down, the counterpart of the slide_up entry set in onCreate.
            overridePendingTransition(R.anim.no_change, R.anim.slide_down);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike ChantsActivity, this screen makes no MobileAds.initialize call before loading the
     * banner.
     */
    private void showAds() {
        try {
            AdView adView = (AdView) findViewById(R.id.ad_view_comment_activity);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new CommentAdListener(this, adView));
        } catch (Exception e) {
        }
    }
}
