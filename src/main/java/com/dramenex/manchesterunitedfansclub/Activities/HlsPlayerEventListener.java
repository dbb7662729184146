/*
 * Drives the HLS player screen's loading spinner and retry button from ExoPlayer playback state,
 * and restarts playback from the same media source after an error. It reads and writes the
 * activity's progressBar, retryButton, player and mediaSource fields directly, so those must be
 * set before the player reports events. Callbacks other than state change and error do nothing.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class HlsPlayerEventListener implements Player.EventListener {
    final HLSPlayerActivity activity;

    HlsPlayerEventListener(HLSPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the spinner, and ready hides both spinner and retry button. Idle and
        // ended only hide the spinner, leaving retry as it was.
        if (playbackState == Player.STATE_BUFFERING) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            activity.retryButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Show the retry control and prepare the same source again
        activity.retryButton.setVisibility(View.VISIBLE);
        // prepare runs at once, so the retry button stays visible until the player next reaches
        // STATE_READY.
        activity.player.prepare(activity.mediaSource);
        activity.player.setPlayWhenReady(true);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }
}
