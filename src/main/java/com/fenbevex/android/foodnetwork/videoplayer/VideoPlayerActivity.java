/*
 * Plays the videos of a channel one after another, starting at the index passed by newIntent, with
 * an optional ad fragment in front of each video when the remote configuration enables ads. The
 * fragments are attached to R.id.main_root and kept in fields, and the current index is saved so
 * it survives recreation. When a video ends, onVideoComplete tells the ad fragment, advances the
 * index and either rebuilds the fragments for the next video or closes the activity after the last
 * one.
 */
package com.fenbevex.android.foodnetwork.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.torlator.share.log.Log;
import com.torlator.tools.WebConfigurationManager;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;
import com.fenbevex.android.foodnetwork.freewheel.FreewheelAdFragment;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.Video;
import com.fenbevex.android.foodnetwork.model.VideoChannel;

public class VideoPlayerActivity extends BaseActivity implements VideoPlayerActivityI {

    private static final String TAG = VideoPlayerActivity.class.getSimpleName();

    private static final String EXTRA_VIDEO_CHANNEL = "EXTRA_VIDEO_CHANNEL";
    private static final String EXTRA_VIDEO_SELECTED_INDEX = "EXTRA_VIDEO_SELECTED_INDEX";
    private static final String FRAG_FREEWHEEL_AD = "frag_freewheel_ad";
    private static final String FRAG_VIDEO_PLAYER = "frag_video_player";
    private static final String STATE_CURRENT_VIDEO_POSITION = "STATE_CURRENT_VIDEO_POSITION";

    /**
     * Index into mVideoChannel's video list. It starts from the intent extra, is replaced by the
     * saved value after recreation, and is moved forward only by onVideoComplete.
     */
    private VideoChannel mVideoChannel;
    private int mCurrentVideoPosition;
    /**
     * The fragments currently attached, or null when none is attached; removeAllFragments removes
     * exactly what these fields reference.
     */
    private Fragment mFreewheelAdfragment;
    private Fragment mVideoFragment;
    private boolean mIsAdsActive;

    public static Intent newIntent(Context context, VideoChannel videoChannel, int videoPosition) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_CHANNEL, videoChannel);
        intent.putExtra(EXTRA_VIDEO_SELECTED_INDEX, videoPosition);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "onCreate..." + savedInstanceState);

        setContentView(R.layout.activity_generic_fragment);

        // The activity must be started with an intent built by newIntent, since the extras are
        // read without a null check.
        mVideoChannel = getIntent().getExtras().getParcelable(EXTRA_VIDEO_CHANNEL);
        mCurrentVideoPosition = getIntent().getExtras().getInt(EXTRA_VIDEO_SELECTED_INDEX);
        // A saved index takes precedence over the intent's index, so after a rotation the player
        // stays on the video it had reached rather than the one first chosen.
        if (savedInstanceState != null) {
            mCurrentVideoPosition = savedInstanceState.getInt(STATE_CURRENT_VIDEO_POSITION, mCurrentVideoPosition);
        }

        // The ads flag is read from the web configuration on each create and decides in
        // attachFragments whether an ad fragment comes first.
        mIsAdsActive = WebConfigurationManager.getInstance().getConfiguration(this, BaseConfig.class).getVideoSettings().isAdsActive();

        // After recreation the fragment manager restores the tagged fragments itself, so attaching
        // again would add duplicates; the fields are only re-bound by tag here.
        if (savedInstanceState == null) {
            attachFragments();
        } else {
            mFreewheelAdfragment = getSupportFragmentManager().findFragmentByTag(FRAG_FREEWHEEL_AD);
            mVideoFragment = getSupportFragmentManager().findFragmentByTag(FRAG_VIDEO_PLAYER);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_VIDEO_POSITION, mCurrentVideoPosition);
    }

    /**
     * With ads on, the ad fragment is added first if none is tagged in the manager, and in that
     * branch no video fragment is attached here; with ads off, or an ad fragment already present,
     * the video is attached directly.
     */
    private void attachFragments() {
        if (mIsAdsActive) {
            if (getSupportFragmentManager().findFragmentByTag(FRAG_FREEWHEEL_AD) == null) {
                addFreewheelAdFragment();
            } else {
                addVideoFragment();
            }
        } else {
            addVideoFragment();
        }
    }

    private void addFreewheelAdFragment() {
        mFreewheelAdfragment =
                FreewheelAdFragment.newInstance(mVideoChannel.getVideoList().get(mCurrentVideoPosition));
        FragmentTransaction ft =
                getSupportFragmentManager().beginTransaction().add(R.id.main_root, mFreewheelAdfragment,
                        FRAG_FREEWHEEL_AD);
        ft.commit();
    }

    /**
     * Public, unlike the other attach methods. Replace removes every fragment in main_root,
     * including an ad fragment added there, while mFreewheelAdfragment keeps its reference for
     * onVideoComplete.
     */
    public void addVideoFragment() {
        mVideoFragment = VideoPlayerFragment.newInstance(mVideoChannel.getVideoList().get(mCurrentVideoPosition));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.main_root, mVideoFragment, FRAG_VIDEO_PLAYER);
        ft.commit();
    }

    /**
     * Each fragment is removed in its own transaction and its field cleared, so attachFragments
     * starts from empty fields.
     */
    private void removeAllFragments() {
        if (mFreewheelAdfragment != null) {
            FragmentTransaction ft =
                    getSupportFragmentManager().beginTransaction().remove(mFreewheelAdfragment);
            ft.commit();
            mFreewheelAdfragment = null;
        }
        if (mVideoFragment != null) {
            FragmentTransaction ft =
                    getSupportFragmentManager().beginTransaction().remove(mVideoFragment);
            ft.commit();
            mVideoFragment = null;
        }
    }

    /**
     * The ad fragment is told the main video finished before the index moves on. Example: with
     * three videos, finishing index 1 moves to 2 and rebuilds the fragments; finishing index 2
     * moves to 3, which is not below 3, so the activity finishes.
     */
    @Override
    public void onVideoComplete() {
        if (mFreewheelAdfragment != null && mFreewheelAdfragment instanceof FreewheelAdFragment) {
            ((FreewheelAdFragment) mFreewheelAdfragment).mainVideoCompleted();
        }
        mCurrentVideoPosition++;
        if (mCurrentVideoPosition < mVideoChannel.getVideoList().size()) {
            removeAllFragments();
            attachFragments();
        } else {
            finish();
        }
    }
}
