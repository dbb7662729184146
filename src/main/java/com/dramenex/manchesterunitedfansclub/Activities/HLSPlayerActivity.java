/*
 * Plays one video stream full screen with ExoPlayer, from a URI, a MIME type and an optional
 * referer given as intent extras. onCreate runs init to build the views, the player with adaptive
 * track selection and an HTTP data source factory using the user-agent string, and to read the
 * extras. Then functionality builds the media source, and HlsPlayerEventListener is attached. The
 * single player follows the lifecycle: onResume prepares the source and starts playback, onPause
 * pauses it, onStop stops it and may show LiveEventsActivity's interstitial, and onDestroy
 * releases it.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.dramenex.manchesterunitedfansclub.R;

public class HLSPlayerActivity extends AppCompatActivity implements AdsLoader.EventListener{

    private PlayerView              playerView;
            TextView                retryButton;
            ProgressBar             progressBar;

    LoadControl                     loadControl;
    TrackSelector                   trackSelector;
    ExoTrackSelection.Factory       trackSelectionFactory;
    MediaSource                     mediaSource;
    BandwidthMeter                  bandwidthMeter;
    SimpleExoPlayer                 player;
    /**
     * Default request properties set on this factory are sent with every request made by sources
     * built from it, which is how addHeader reaches the stream.
     */
    DefaultHttpDataSourceFactory    httpDataSourceFactory;

    String      videoUri,mimeType;



    String       referer;
    /**
     * An empty or missing referer builds the source without origin/referer headers.
     */
    private void functionality(){
        // Any exception leaves mediaSource null, and onResume then plays nothing. A null mimeType
        // is one such case, since a switch on a null String throws NullPointerException.
        try{
            if(referer == null || referer.equals("")){
                mediaSource = this.buildMediaSource(videoUri,mimeType,null);
            } else{
                mediaSource = this.buildMediaSource(videoUri,mimeType,referer);
            }

        } catch(Exception ignored){}
    }

    /**
     * Order matters: the player exists before the view is bound to it, and httpDataSourceFactory
     * exists before functionality builds the source with it.
     */
    private void init(){
        try{
            progressBar = findViewById(R.id.pb_progress_bar);

            retryButton = findViewById(R.id.btn_retry);
            // An alpha of 80 out of 255 makes the retry background about 31% opaque.
            retryButton.getBackground().setAlpha(80);


            bandwidthMeter = new DefaultBandwidthMeter();
            trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            loadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();


            playerView = new PlayerView(this);
            playerView = findViewById(R.id.player_view);
            playerView.setUseController(true);
            playerView.requestFocus();
            playerView.setPlayer(player);

            // Without extras, videoUri, mimeType and referer all stay null.
            Bundle data = getIntent().getExtras();
            if(data!= null){
                videoUri        = data.getString("uri");
                mimeType        = data.getString("mimeType");
                referer         = data.getString("referer");
            }
            String userAgent = getResources().getString(R.string.user_agent);
            httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);

        } catch(Exception ignored){}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        try{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } catch (Exception ignored){}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake while this window is visible, so the screen does not dim during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.hls_player_activity);
        init();
        functionality();
        addPlayerListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.setPlayWhenReady(false);
        player.stop();
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only stops playback; onStop stops the player, which onResume prepares again, and onDestroy releases it.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaSource != null) {
            // The source is prepared again on every resume, because onStop stopped the player.
            // seekToDefaultPosition jumps to the live edge of a live stream and to the start of an
            // on-demand one.
            player.prepare(mediaSource);
            player.seekToDefaultPosition();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.setPlayWhenReady(false);
        player.stop();
        // Shows the interstitial held statically by LiveEventsActivity, if its load has finished,
        // whenever this screen stops.
        if(LiveEventsActivity.interstitialAd.isLoaded()){
            LiveEventsActivity.interstitialAd.show();
        }
    }

    private void addPlayerListener(){
        try{
            player.addListener(new HlsPlayerEventListener(this));
        } catch (Exception ignored){}
    }

    /**
     * set replaces any earlier value under the same name, so a second call for a header overwrites
     * the first.
     */
    private void addHeader(String name,String value){
        httpDataSourceFactory.getDefaultRequestProperties().set(name,value);
    }

    private MediaSource buildMediaSource(String videoUri,String mimeType,String referer) {
        String type = mimeType;
        Uri uri = Uri.parse(videoUri);
        if(referer!=null){

            Uri parseReferer = Uri.parse(referer);
            // The empty strings add nothing: origin is the scheme, "://" and the authority, so
            // host and port are kept and the path and query of the referer are dropped.
            String origin = parseReferer.getScheme() + "" + "://" + "" + parseReferer.getAuthority();
            addHeader("origin",origin);
            addHeader("referer",referer);
        }

        // Matching is exact and case-sensitive; any other string, including another spelling of an
        // HLS type, falls to the progressive source.
        switch (type){
            case "application/x-mpegURL":
                return new HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
            case "application/dash+xml":
                return new DashMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
            case "application/vnd.ms-sstr+xml":
                return new SsMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
            default:
                return new ProgressiveMediaSource.Factory(httpDataSourceFactory).createMediaSource(uri);
        }
    }
}
