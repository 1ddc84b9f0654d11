/*
 * Plays one video link in a VideoView child and reports player state and errors to an
 * EventListener, while Mux statistics wrap each MediaPlayer callback. mStandardVideoPlayer must be
 * assigned by the subclass's view lookup before any other call. setMuxData must come before
 * setVideoLink, because initializeVideoView wraps its listeners with mMuxStats. Once onPrepared
 * runs, the underlying MediaPlayer is kept in mStandardMediaPlayer, which setVolume,
 * updateCaptions and releasePlayer rely on.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.fenbevex.android.foodnetwork.analytics.mux.MuxStatsMediaPlayer;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.VideoPlayerUtils;

import javax.inject.Inject;

public class ContentVideoView extends RelativeLayout implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = "ContentVideoView";

    /**
     * These reuse MediaPlayer info codes, so the raw codes that onInfo forwards match these
     * constants.
     */
    public static final int BUFFERING_STARTED = MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int BUFFERING_ENDED = MediaPlayer.MEDIA_INFO_BUFFERING_END;
    /**
     * Custom state codes; listeners tell them apart from the forwarded MediaPlayer info codes by
     * their value.
     */
    public static final int PLAY = 86;
    public static final int PAUSED = 87;
    public static final int COMPLETED = 88;
    /**
     * Protected so the subclass can assign the VideoView found after inflation; it is null until
     * then.
     */
    protected VideoView mStandardVideoPlayer;
    @Inject VideoPlayerUtils mVideoPlayerUtils;
    private EventListener mEventListener;
    private VisibilityListener mControllerVisibilityListener;
    private MediaController mMediaController;
    private String mVideoLink;
    /**
     * A separate player created only to build MuxStatsMediaPlayer; playback itself runs on the
     * VideoView's own player.
     */
    private MediaPlayer mMuxMediaPlayer;
    /**
     * Null until onPrepared stores the prepared player, and null again after releasePlayer.
     */
    private MediaPlayer mStandardMediaPlayer;
    private MuxStatsMediaPlayer mMuxStats;
    private CustomerVideoData mCustomerVideodata;
    private CustomerPlayerData mCustomerPlayerData;
    /**
     * Whole seconds from integer division, so 125999 ms becomes 125.
     */
    private int mStandardPlayerVideoDuration;
    /**
     * True from setVideoLink until start; onPrepared reads it.
     */
    private boolean mPreparing;

    public ContentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills mVideoPlayerUtils before any caption logic can use it; each constructor repeats
        // this step.
        App.getComponent().inject(this);
    }

    public ContentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getComponent().inject(this);
    }

    public ContentVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getComponent().inject(this);
    }

    public ContentVideoView(Context context) {
        super(context);
        App.getComponent().inject(this);
    }

    /**
     * Every listener is wrapped by mMuxStats so Mux sees each event before this view does. The URI
     * is set last so the listeners are in place before preparation begins.
     */
    private void initializeVideoView() {
        mMediaController = new MediaController(getContext());
        mMediaController.setMediaPlayer(mStandardVideoPlayer);
        mMediaController.hide();
        mStandardVideoPlayer.setMediaController(mMediaController);
        mStandardVideoPlayer.setOnPreparedListener(mMuxStats.wrapListener((MediaPlayer.OnPreparedListener) this));
        mStandardVideoPlayer.setOnCompletionListener(mMuxStats.wrapListener((MediaPlayer.OnCompletionListener) this));
        mStandardVideoPlayer.setOnErrorListener(mMuxStats.wrapListener((MediaPlayer.OnErrorListener) this));
        mStandardVideoPlayer.setOnInfoListener(mMuxStats.wrapListener((MediaPlayer.OnInfoListener) this));
        mStandardVideoPlayer.setVideoURI(Uri.parse(mVideoLink));
    }

    /**
     * A click reports whether the controller is showing at that moment; nothing is reported before
     * setVideoLink creates the controller or while no visibility listener is set.
     */
    public void init() {
        mStandardVideoPlayer.setOnClickListener(view -> {
            if (mMediaController != null && mControllerVisibilityListener != null) {
                mControllerVisibilityListener.onVisibilityChange(mMediaController.isShowing());
            }
        });
    }


    private void sendError(Exception e) {
        if (mEventListener != null)    mEventListener.onPlayerError(e);
    }

    private void sendEvent(int event) {
        if (mEventListener != null)    mEventListener.onPlayerStateChanged(event);
    }

    /**
     * Does nothing until onPrepared has stored the player; onInfo calls it again on every metadata
     * update.
     */
    public void updateCaptions() {
        if (mStandardMediaPlayer != null) {
            // Track 0 is selected only when the player has at least one track and captions are
            // enabled. Otherwise track 0 is deselected when the player has at least one track.
            if (mStandardMediaPlayer.getTrackInfo().length > 0 && mVideoPlayerUtils.isCaptionsEnabled()) {
                mStandardMediaPlayer.selectTrack(0);
            } else if (mStandardMediaPlayer.getTrackInfo().length > 0) {
                mStandardMediaPlayer.deselectTrack(0);
            }
        }
    }

    public void seekTo(int seconds) {
        mStandardVideoPlayer.seekTo(seconds);
    }

    /***
     * Set the video link to the content video playback view.
     */
    public void setVideoLink(String videoLink) {
        mVideoLink = videoLink;
        initializeVideoView();
        setVisibility(VISIBLE);
        mPreparing = true;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setControllerVisibility(VisibilityListener listener) {
        mControllerVisibilityListener = listener;
    }

    public void start() {
        mPreparing = false;
        mStandardVideoPlayer.setVisibility(VISIBLE);
        mStandardVideoPlayer.start();
        // Monitoring starts here only while mStandardMediaPlayer is still null, that is, when
        // start comes before onPrepared or after releasePlayer.
        if (mMuxStats != null && mStandardMediaPlayer == null) {
            mMuxStats.startMonitoring();
        }
    }

    /***
     * Get video duration from regular playback view.
     */
    public long getDuration() {
        return mStandardVideoPlayer.getDuration();
    }

    /***
     * Returns the current playback position of the regular playback view in seconds.
     */
    public Double getCurrentPosition() {
        // Converts milliseconds to seconds, so 2500 ms gives 2.5.
        return (double) mStandardVideoPlayer.getCurrentPosition() / 1000;
    }

    /***
     * Pause video playback in content view.
     */
    public void pause() {
        mStandardVideoPlayer.pause();
        // mMuxStats stays null when setMuxData was never called, so the check avoids a null
        // dereference.
        if (mMuxStats != null) mMuxStats.pauseMonitoring();
    }

    /***
     * Set underlying media player's volume.
     */
    public void setVolume(float volume) {
        // Precondition: onPrepared must already have stored the player, because
        // mStandardMediaPlayer is null before that.
        mStandardMediaPlayer.setVolume(volume, volume);
    }

    /***
     * Initialize Mux Player for video.
     */
    public void setMuxData(CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        mCustomerPlayerData = customerPlayerData;
        mCustomerVideodata = customerVideoData;
        mMuxMediaPlayer = new MediaPlayer();
        mMuxStats = new MuxStatsMediaPlayer(getContext(), mMuxMediaPlayer, "recipe-player",
                mCustomerPlayerData, mCustomerVideodata);
        // The first size reported to Mux is the whole display. getRealSize on API 17 and later
        // includes system decorations, while getSize excludes them. onVideoSizeChanged later
        // replaces this with the video's own dimensions.
        Point size = new Point();
        WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= 17) {
            w.getDefaultDisplay().getRealSize(size);
        } else {
            w.getDefaultDisplay().getSize(size);
        }
        int screenWidth = size.x;
        int screenHeight = size.y;
        mMuxStats.setSize(screenWidth, screenHeight);
        // Needs mStandardVideoPlayer to be assigned already.
        mMuxStats.attachVideoView(mStandardVideoPlayer);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        sendEvent(COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // The what and extra codes are dropped. Returning false leaves the error unhandled, so the
        // VideoView's own error handling still runs.
        sendError(new StandardPlayerException());
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Pauses only when start has not run yet and a player from an earlier preparation is
        // already stored; on the first preparation nothing is paused.
        if (mPreparing) {
            if (mStandardMediaPlayer != null) {
                 pause();
            }
        }
        // Later preparations of the VideoView no longer reach this method.
        mStandardVideoPlayer.setOnPreparedListener(null);
        mStandardMediaPlayer = mediaPlayer;
        // Every buffering-percentage update is reported as BUFFERING_ENDED.
        mStandardMediaPlayer.setOnBufferingUpdateListener((player, i) -> sendEvent(BUFFERING_ENDED));
        // Wrapping a null listener still lets Mux see seek completions without a callback here.
        mStandardMediaPlayer.setOnSeekCompleteListener(mMuxStats.wrapListener((MediaPlayer.OnSeekCompleteListener) null));
        // Size changes pass through Mux first and then reach onVideoSizeChanged.
        mStandardMediaPlayer.setOnVideoSizeChangedListener(mMuxStats.wrapListener((MediaPlayer.OnVideoSizeChangedListener) this));
        mStandardPlayerVideoDuration = mStandardMediaPlayer.getDuration() / 1000;
        sendEvent(BUFFERING_ENDED);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        mMuxStats.setSize(width, height);
    }

    /***
     * Release underlying media players.
     */
    public void releasePlayer() {
        if (mStandardMediaPlayer != null) {
            mStandardMediaPlayer.release();
            mStandardMediaPlayer = null;
        }
        // mMuxStats.release handles the Mux side, but the field itself stays assigned.
        if (mMuxStats != null) {
            mMuxStats.release();
            mMuxMediaPlayer = null;
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // Reapplies caption selection whenever the metadata updates.
        if(i == MediaPlayer.MEDIA_INFO_METADATA_UPDATE) {
            updateCaptions();
        }
        // Forwards every info code as-is, including buffering start and end.
        if (mEventListener != null) {
            mEventListener.onPlayerStateChanged(i);
        }
        return false;
    }

    public interface VisibilityListener {
        void onVisibilityChange(boolean isVisible);
    }

    public interface EventListener {
        void onPlayerError(Exception e);
        void onPlayerStateChanged(int i);
    }

    /**
     * Carries a fixed message and none of the player's error codes.
     */
    public static final class StandardPlayerException extends Exception {
        public StandardPlayerException() {
            super("Standard Player threw an error!");
        }
    }
}
