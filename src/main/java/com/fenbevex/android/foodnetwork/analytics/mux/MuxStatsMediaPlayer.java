package com.fenbevex.android.foodnetwork.analytics.mux;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

/**
 * Watches a MediaPlayer that plays in a VideoView for Mux. Each wrapped listener notes the
 * playback state and then hands the callback on to the listener it wraps (a null one is skipped,
 * and a skipped boolean callback answers false: not handled). The state is noted only while
 * monitoring. The Mux core here is a stand-in with no host device or network (MuxStats.getHostDevice() and
 * getHostNetworkApi() answer null), so the state is kept on the device and reported nowhere.
 */
public class MuxStatsMediaPlayer {

    public enum PlayerState { INIT, PLAYING, PAUSED, BUFFERING, SEEKED, ENDED, ERROR }

    private final Context context;
    private final String playerName;
    private final CustomerPlayerData customerPlayerData;
    private final CustomerVideoData customerVideoData;
    private MediaPlayer player;
    private VideoView videoView;
    private boolean monitoring;
    private PlayerState state = PlayerState.INIT;
    private int width;
    private int height;

    public MuxStatsMediaPlayer(Context context, MediaPlayer player, String playerName,
                               CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        this.context = context.getApplicationContext();
        this.player = player;
        this.playerName = playerName;
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
    }

    public MediaPlayer.OnPreparedListener wrapListener(MediaPlayer.OnPreparedListener listener) {
        return mp -> {
            note(PlayerState.PAUSED);
            if (listener != null) listener.onPrepared(mp);
        };
    }

    public MediaPlayer.OnCompletionListener wrapListener(MediaPlayer.OnCompletionListener listener) {
        return mp -> {
            note(PlayerState.ENDED);
            if (listener != null) listener.onCompletion(mp);
        };
    }

    public MediaPlayer.OnErrorListener wrapListener(MediaPlayer.OnErrorListener listener) {
        return (mp, what, extra) -> {
            note(PlayerState.ERROR);
            return listener != null && listener.onError(mp, what, extra);
        };
    }

    public MediaPlayer.OnInfoListener wrapListener(MediaPlayer.OnInfoListener listener) {
        return (mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                note(PlayerState.BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                    || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                note(PlayerState.PLAYING);
            }
            return listener != null && listener.onInfo(mp, what, extra);
        };
    }

    public MediaPlayer.OnSeekCompleteListener wrapListener(MediaPlayer.OnSeekCompleteListener listener) {
        return mp -> {
            note(PlayerState.SEEKED);
            if (listener != null) listener.onSeekComplete(mp);
        };
    }

    public MediaPlayer.OnVideoSizeChangedListener wrapListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        return (mp, w, h) -> {
            setSize(w, h);
            if (listener != null) listener.onVideoSizeChanged(mp, w, h);
        };
    }

    /** Playback (re)starts: from here on the state is noted. */
    public void startMonitoring() {
        monitoring = true;
        note(PlayerState.PLAYING);
    }

    /** Playback pauses; the pause is the last state noted until monitoring starts again. */
    public void pauseMonitoring() {
        note(PlayerState.PAUSED);
        monitoring = false;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void attachVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    /** Stops watching and lets go of the player and the view. */
    public void release() {
        monitoring = false;
        player = null;
        videoView = null;
    }

    private void note(PlayerState newState) {
        if (!monitoring) return;
        state = newState;
    }
}
