/*
 * Plays a video from a URI onto this view's own SurfaceTexture through a MediaPlayer, and reports
 * each stage to one OnVideoReadyListener. A caller sets the activity and source, waits for
 * onSurfaceReady (fired when the texture becomes available), then calls prepare, which builds the
 * player and prepares it asynchronously. startVideo may come before or after preparation finishes,
 * because the mPlayWhenReady flag makes the prepared callback start playback. Completion, surface
 * destruction and detaching each report a stop, and the last two also release the player; when
 * looping is on, completion restarts playback. Mute state is a static flag shared by every
 * instance and applied again each time playback starts.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.VideoPlayerUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AutoPlayVideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {

    public final static String TAG = AutoPlayVideoPlayer.class.getSimpleName();
    /**
     * Static, so muting or unmuting any player decides the volume that every instance applies the
     * next time playVideo runs with a player present.
     */
    public static boolean IS_MUTED = true;


    // properties
    private boolean mIsLooping = false;
    boolean mIsPaused = false;
    private boolean mIsPrepared = false;
    /**
     * Set by playVideo and cleared on release, so a play request made before preparation is
     * honoured when the prepared callback fires.
     */
    private boolean mPlayWhenReady = false;

    @Inject
    VideoPlayerUtils mVideoPlayerUtils;

    /**
     * Must be set before prepare or startVideo: it is the data-source context, and
     * sendOnVideoReady dereferences it to post to the UI thread.
     */
    Activity mActivity;

    private OnVideoReadyListener mOnVideoReadyListener;

    Uri mSource;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private long mLastCallTime;


    String mVideo;

    public AutoPlayVideoPlayer(Context context) {
        this(context, null, 0);
    }

    public AutoPlayVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayVideoPlayer(Context pContext, AttributeSet pAttrs, int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);
        // Fills mVideoPlayerUtils, which unmuteVideo reads for the volume level.
        App.getInjector().inject(this);
        setSurfaceTextureListener(this);
    }

    public void setSource(Uri pSource) {
        mSource = pSource;
    }

    public Uri getSource() {
        return mSource;
    }

    public void setLooping(boolean pIsLooping) {
        mIsLooping = pIsLooping;
    }


    public boolean isLooping() {
        return mIsLooping;
    }

    public void setPaused(boolean pIsPaused) {
        mIsPaused = pIsPaused;
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void setVideo(String pVideo) {
        mVideo = pVideo;
    }

    public void setActivity(Activity pActivity) {
        mActivity = pActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Listeners are attached before prepareAsync so the prepared callback cannot be missed.
     * getSurfaceTexture returns null until the texture is available, so call this only after
     * onSurfaceReady. Failures are printed and swallowed, which leaves mIsPrepared false so pause
     * and start are skipped.
     */
    public void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(mp -> notifyComplete());
        mMediaPlayer.setOnPreparedListener(mp -> {
            mIsPrepared = true;
            sendOnVideoReady();
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> sendBufferingUpdate(percent));

        try {
            mMediaPlayer.setDataSource(mActivity, mSource);
            mSurface = new Surface(getSurfaceTexture());
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Call back method when the player is completed
     */
    private void notifyComplete() {
        sendOnVideoStopped();
        // Looping is done here by starting again after each completion, not through MediaPlayer's
        // own looping.
        if (mIsLooping) {
            sendOnVideoReady();
            startVideo();
        }
    }

    /**
     * A callback to notify when the video is buffering/finished buffering
     */
    private void sendBufferingUpdate(int percent) {
        if (mOnVideoReadyListener != null) {
            // 100 percent means buffering is complete; any other value is reported as buffering
            // only while the player is not playing, so progress made during playback stays silent.
            if (percent == 100) {
                mOnVideoReadyListener.onVideoBufferingComplete();
            } else if (mMediaPlayer != null) {
                if (!mMediaPlayer.isPlaying()) {
                    mOnVideoReadyListener.onVideoBuffering();
                }
            }
        }
    }

    /**
     * Playback is requested twice: directly here, then again from the callback that
     * sendOnVideoReady posts to the UI thread, since playVideo has already set mPlayWhenReady.
     */
    public void startVideo() {
        playVideo();
        sendOnVideoReady();
    }

    /**
     * Calls the interface method to specify that the Video has been stopped
     */
    private void sendOnVideoStopped() {
        if (mOnVideoReadyListener != null) {
            mOnVideoReadyListener.onVideoAutoPlayStopped();
        }
    }

    /**
     * Sends an interface callback that the Video is ready to be displayed
     */
    private void sendOnVideoReady() {
        // The listener and the pending play request both run on the UI thread; any exception from
        // either is printed and dropped.
        mActivity.runOnUiThread(() -> {
            try {
                if (mOnVideoReadyListener != null) {
                    mOnVideoReadyListener.onVideoReady();
                }
                if (mPlayWhenReady) {
                    playVideo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseMediaPlayer();
        sendOnVideoStopped();
        super.onDetachedFromWindow();
    }


    /**
     * stop can throw IllegalStateException when the player never reached a stoppable state, such
     * as during preparation; catching it lets reset and release still run. The flags are cleared
     * so a later prepare starts fresh without an old play request.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException exception) {
                Log.e(TAG, "Could not stop. Continuing");
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mIsPrepared = false;
        mPlayWhenReady = false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.e(TAG, "Surface Destroyed");
        releaseSurfaceTexture(surface);
        releaseMediaPlayer();
        sendOnVideoStopped();
        // The player is already released here, so nothing renders into the destroyed texture
        // afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e(TAG, "OnSurfaceTextureAvailable");
        sendOnSurfaceReady();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void sendOnSurfaceReady() {
        if (mOnVideoReadyListener != null) {
            mOnVideoReadyListener.onSurfaceReady();
        }
    }

    /**
     * Also removes this view as texture listener, so later texture events no longer reach it.
     */
    public void clearAll() {

        releaseSurfaceTexture(getSurfaceTexture());
        if (mMediaPlayer != null) {
            releaseMediaPlayer();
        }
        setSurfaceTextureListener(null);
        mIsPrepared = false;
        mPlayWhenReady = false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void releaseSurfaceTexture(SurfaceTexture surface) {
        if (surface != null) {
            // On API levels below 21 the texture is left untouched.
            if (Build.VERSION.SDK_INT >= 21) {
                surface.release();
            }
        }
    }

    public void pauseVideo() {
        // Pausing is skipped until preparation completes, since MediaPlayer rejects pause in
        // earlier states.
        if (mMediaPlayer != null && mIsPrepared) {
            Log.e(TAG, "Pausing in VideoPlayer");
            mMediaPlayer.pause();
        }
    }

    /**
     * With a player and surface, the shared mute state is applied and playback starts if prepared.
     * With a surface but no player, the listener gets onSurfaceReady again, its cue to prepare.
     * Without a surface nothing plays. In every case the request is remembered in mPlayWhenReady.
     */
    private void playVideo() {
        SurfaceTexture surface = getSurfaceTexture();
        if (mMediaPlayer != null && surface != null) {
            if (IS_MUTED) {
                muteVideo();
            } else {
                unmuteVideo();
            }
            if (mIsPrepared) {
                mMediaPlayer.start();
            }

        } else if (surface != null) {
            sendOnSurfaceReady();
        }
        mPlayWhenReady = true;
    }

    private boolean isNotLooping() {
        boolean loopBoolean = (System.currentTimeMillis() - mLastCallTime) > 1000;
        mLastCallTime = System.currentTimeMillis();
        return loopBoolean;
    }

    public void muteVideo() {
        if (mMediaPlayer != null) {
            IS_MUTED = true;
            mMediaPlayer.setVolume(0.0f, 0.0f);
        }
    }

    public void unmuteVideo() {
        if (mMediaPlayer != null) {
            // Both channels get the same level; IS_MUTED changes only when a player exists.
            float volume = mVideoPlayerUtils.getCurrentMediaPlayerVolume();
            mMediaPlayer.setVolume(volume, volume);
            IS_MUTED = false;
        }
    }

    @SuppressLint("DefaultLocale")
    public String getCurrentTime() {
        String currentTime = "";
        if (mMediaPlayer != null && mIsPrepared) {
            // Shows time remaining, not elapsed. For duration 125000 ms at position 5000, 120000
            // ms remain: 2 minutes modulo 60 is 2, and 120 seconds modulo 60 is 0, giving "02:00".
            // Whole hours are dropped, so 3725000 ms shows "02:05". Before preparation the result
            // is empty.
            long millis = mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition();
            currentTime = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
        }
        return currentTime;
    }

    public void prepare() {
        Log.e(TAG, "Preparing - " + mVideo);
        initMediaPlayer();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }


    public void setOnVideoReadyListener(OnVideoReadyListener pOnVideoReadyListener) {
        this.mOnVideoReadyListener = pOnVideoReadyListener;
    }

    public OnVideoReadyListener getOnVideoReadyListener() {
        return mOnVideoReadyListener;
    }

    public interface OnVideoReadyListener {
        void onVideoReady();

        void onSurfaceReady();

        void onVideoAutoPlayStopped();

        void onVideoBufferingComplete();

        void onVideoBuffering();
    }
}
