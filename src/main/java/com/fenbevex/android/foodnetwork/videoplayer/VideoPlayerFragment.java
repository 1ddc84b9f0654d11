/*
 * Plays one Video, passed as a fragment argument, in a CustomVideoView and reports analytics
 * events for begin, pause, resume, progress milestones and completion through TrackingHelper. Each
 * onStart tokenizes the video URL and sets up the view and its listeners; when the player is
 * prepared it starts playback and a Handler loop that runs every 500 ms. That loop fires the 25,
 * 50, 75 and 90 percent milestones and also detects an ending that onCompletion did not report.
 * Completion from either path is tracked and then passed to the host when it implements
 * VideoPlayerActivityI. Duration is held in whole seconds in mVideoDuration, which the listeners
 * and the loop share.
 */
package com.fenbevex.android.foodnetwork.videoplayer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.akamai.AkamaiUrlTokenizer;
import com.fenbevex.android.foodnetwork.model.Video;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.omniture.VideoEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class VideoPlayerFragment extends BaseFragment {

    private static final String TAG = VideoPlayerFragment.class.getSimpleName();

    private static final String ARG_VIDEO_ASSET = "video_asset";

    private CustomVideoView mVideoView;
    private MediaController mVideoViewController;
    private ProgressBar mProgressBar;
    private Video mVideo;

    /**
     * Maps a percentage to its event key. Entries are removed once tracked, so each milestone
     * fires at most once for this fragment instance.
     */
    private HashMap<Integer, String> mAnalyticTrackPoints;
    /**
     * Length in whole seconds; 0 means it is not yet known and the progress loop tries to read it
     * again.
     */
    private int mVideoDuration;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param video Video Asset
     * @return A new instance of fragment VideoPlayerFragment.
     */
    public static VideoPlayerFragment newInstance(Video video) {
        VideoPlayerFragment videoFrag = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_ASSET, video);
        videoFrag.setArguments(args);
        return videoFrag;
    }

    public VideoPlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mVideo = getArguments().getParcelable(ARG_VIDEO_ASSET);
        }
        // The milestones are filled in onCreate, so a newly created fragment tracks all four
        // again.
        mAnalyticTrackPoints = new HashMap<Integer, String>();
        mAnalyticTrackPoints.put(25, "video_25_percent");
        mAnalyticTrackPoints.put(50, "video_50_percent");
        mAnalyticTrackPoints.put(75, "video_75_percent");
        mAnalyticTrackPoints.put(90, "video_90_percent");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_video_player, container, false);
        mVideoView = (CustomVideoView) root.findViewById(R.id.video_view);
        mProgressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playback is set up on every start, so coming back from onStop reloads the URL and sends
        // another begin event.
        playVideo();
    }

    @Override
    public void onPause() {
        // Pause the video
        mVideoView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.resume();
        }
    }

    @Override
    public void onStop() {
        // Stopping the 500 ms loop here is its only exit, since each run posts itself again;
        // onPrepared starts it anew.
        if (mHandler != null) {
            mHandler.removeCallbacks(mProgressUpdater);
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        super.onStop();
    }

    private void playVideo() {
        mProgressBar.setVisibility(View.VISIBLE);
        mVideoViewController = new MediaController(getActivity());
        mVideoViewController.setAnchorView(mVideoView);

        String videoURL = new AkamaiUrlTokenizer().tokenizeUrl(mVideo.getVideoUrl());


        mVideoView.setMediaController(mVideoViewController);
        mVideoView.setVideoURI(Uri.parse(videoURL));
        mVideoView.requestFocus();
        mVideoView.setVisibility(View.VISIBLE);

        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnCompletionListener(mOnCompleteListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setPlayPauseListener(mPlayPauseListener);
        // The progress runnable is one object reused across plays, so this flag makes its next run
        // zero its counters instead of carrying them over.
        mResetProgressState = true;

        trackVideoBeginEvent();
    }

    MediaPlayer.OnCompletionListener mOnCompleteListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.i(TAG, "OnCompletionListener is fired");
            videoPlaybackCompleted();
        }
    };

    MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int code, int error) {
            Log.w(TAG, "meida player onError()..code-" + code + "..error-" + error);

            // Show error toast
            Toast.makeText(getActivity(),
                    getActivity().getResources().getString(R.string.video_error_message),
                    Toast.LENGTH_LONG).show();
            // Close the player activity
            getActivity().finish();

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
    };

    MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {

            mProgressBar.setVisibility(View.INVISIBLE);

            // Cache the duration
            mVideoDuration = mp.getDuration() / 1000;

            mp.start();
            // Hide action bar if it's visible
            if (((ActionBarActivity) getActivity()).getSupportActionBar() != null) {
                ((ActionBarActivity) getActivity()).getSupportActionBar().hide();
            }

            // Start the progress updates
            mHandler.postDelayed(mProgressUpdater, 500);
        }
    };

    CustomVideoView.PlayPauseListener mPlayPauseListener =
            new CustomVideoView.PlayPauseListener() {

                // Set by a pause, so onPlay tracks a resume only after an actual pause and the
                // first play sends nothing.
                private boolean mIsPaused = false;

                @Override
                public void onPlay() {
                    if (mIsPaused) {
                        trackVideoResumeEvent();
                    }
                    mIsPaused = false;
                }

                @Override
                public void onPause() {
                    int currentPosition = mVideoView.getCurrentPosition() / 1000;
                    // A pause is tracked only after the first second and at least three seconds
                    // before the end; with a 120 s video, a pause at 117 s is tracked but one at
                    // 118 s is not.
                    if (currentPosition > 0 && currentPosition <= mVideoDuration - 3) {
                        trackVideoPauseEvent();
                    }
                    mIsPaused = true;
                }
            };

    private boolean mResetProgressState;
    private Handler mHandler = new Handler();
    private Runnable mProgressUpdater = new Runnable() {

        // These fields keep their values between runs and are cleared only through
        // mResetProgressState.
        Set<Integer> mUpdatePoints;
        private int previousPlaybackPercentCompleted;
        private int mCounter;
        private double mPreviousPosition;

        @Override
        public void run() {
            if (mResetProgressState) {
                previousPlaybackPercentCompleted = 0;
                mCounter = 0;
                mPreviousPosition = 0;
                mResetProgressState = false;
            }
            if (mAnalyticTrackPoints != null) {
                // keySet is a live view of the map; the loop below walks a copy because
                // trackProgress removes entries, which would break iteration over the view itself.
                mUpdatePoints = mAnalyticTrackPoints.keySet();
            }

            // In case we missed the put in onPrepared function
            if (mVideoDuration == 0) {
                mVideoDuration = mVideoView.getDuration() / 1000;
            }

            if (mVideoView != null && mVideoView.isPlaying() && mVideoDuration != 0) {

                // The division is on ints before widening, so the position is whole seconds; e.g.
                // 45 s of 180 s gives 25 percent.
                double currentPosition = mVideoView.getCurrentPosition() / 1000;
                int percentWatched = (int) ((100 * currentPosition) / mVideoDuration);

                if (mUpdatePoints != null && mUpdatePoints.size() > 0) {
                    for (Integer point : new ArrayList<Integer>(mUpdatePoints)) {
                        // Every remaining milestone at or below the current percent fires, so a
                        // seek from 10 to 80 percent fires 25, 50 and 75 in one run.
                        if (point <= percentWatched) {
                            trackProgress(point);
                        }
                    }
                }

                Log.i(TAG, "mProgressUpdater...percentWatched--" + percentWatched
                        + "..currentPosition--" + currentPosition);
                /**
                 * Safe guard: once playback reached 98%, call videoPlaybackCompleted() if the percent
                 * resets to 0 or the position stays the same for 10 consecutive runs.
                 * Sometimes onCompletion is not called
                 */
                if (mPreviousPosition == currentPosition) {
                    // Counts consecutive runs without movement; ten runs are about five seconds at
                    // 500 ms.
                    mCounter++;
                } else {
                    // Reset counter
                    mCounter = 0;
                }
                mPreviousPosition = currentPosition;

                // A reading of 0 is never stored, so after reaching 98 the last nonzero percent is
                // kept and the check below can see the jump back to 0.
                if (percentWatched > 0) {
                    if (previousPlaybackPercentCompleted != percentWatched) {
                        previousPlaybackPercentCompleted = percentWatched;
                    }
                }

                // Example: at 98 percent, the next run reads 0 percent, or the position stays the
                // same for ten runs, and completion is reported even without onCompletion.
                if (previousPlaybackPercentCompleted >= 98
                        && (percentWatched == 0 || mCounter >= 10)) {
                    Log.i(TAG, "previousPlaybackPercentCompleted > 98 and onComplete is not called");
                    mCounter = 0;
                    videoPlaybackCompleted();
                }
            }
            // Run again after 500ms
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Reached from onCompletion and from the progress loop; the complete event is tracked before
     * the host is notified.
     */
    private void videoPlaybackCompleted() {
        /*Send omniture for video completed */
        trackVideoCompleteEvent();

        if (getActivity() instanceof VideoPlayerActivityI) {
            ((VideoPlayerActivityI) getActivity()).onVideoComplete();
        }
    }

    private void trackVideoPauseEvent() {
        VideoEvent ve = new VideoEvent();

        ve.mVideoTitle = mVideo.getTitle();
        ve.mTotalDuration = mVideo.getDuration();
        ve.mEventKey = "video_pause";
        ve.mCurrentPosition = mVideoView.getCurrentPosition() / 1000;
        TrackingHelper.trackVideoEvent(ve);
    }

    private void trackVideoResumeEvent() {
        VideoEvent ve = new VideoEvent();

        ve.mVideoTitle = mVideo.getTitle();
        ve.mTotalDuration = mVideo.getDuration();
        ve.mEventKey = "video_resume";
        ve.mCurrentPosition = mVideoView.getCurrentPosition() / 1000;
        TrackingHelper.trackVideoEvent(ve);
    }

    private void trackVideoBeginEvent() {
        VideoEvent ve = new VideoEvent();

        ve.mVideoTitle = mVideo.getTitle();
        ve.mTotalDuration = mVideo.getDuration();
        ve.mEventKey = "video_begin";
        ve.mCurrentPosition = mVideoView.getCurrentPosition() / 1000;
        TrackingHelper.trackVideoEvent(ve);
    }

    private void trackVideoCompleteEvent() {
        VideoEvent ve = new VideoEvent();

        ve.mVideoTitle = mVideo.getTitle();
        // Unlike the other events, total and position both come from the player's duration in
        // seconds rather than from mVideo.getDuration().
        ve.mTotalDuration = mVideoDuration;
        ve.mEventKey = "video_complete";
        ve.mCurrentPosition = mVideoDuration;
        TrackingHelper.trackVideoEvent(ve);
    }

    private void trackVideoProgressEvent(int progressPersent) {
        VideoEvent ve = new VideoEvent();

        ve.mVideoTitle = mVideo.getTitle();
        ve.mTotalDuration = mVideo.getDuration();
        ve.mEventKey = mAnalyticTrackPoints.get(progressPersent);
        ve.mCurrentPosition = mVideoView.getCurrentPosition() / 1000;
        TrackingHelper.trackVideoEvent(ve);
    }

    protected void trackProgress(int progressPersent) {
        // Percentages that are not remaining keys are ignored, and removal after tracking keeps a
        // milestone from firing again on later loop runs.
        if (mAnalyticTrackPoints.containsKey(progressPersent)) {
            trackVideoProgressEvent(progressPersent);
            // Make sure we don't track again if this get called again for the
            // same
            // class instance
            mAnalyticTrackPoints.remove(progressPersent);
        }
    }
}
