/*
 * Plays pre-roll video ads before a main video, then hands over to the main video player.
 * onCreateView builds an ad context for the video taken from the arguments, registers the ad
 * container as its display base and submits a request. After a successful request the pre-roll
 * slots play one at a time, each slot's end starting the next. When they run out, or the request
 * fails, or there is no video, playMainVideo marks the content as playing and asks a
 * VideoPlayerActivity host to add its video fragment. If the fragment stops while ads are still in
 * progress, the host activity is finished.
 */
package com.fenbevex.android.foodnetwork.freewheel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.Video;
import com.fenbevex.android.foodnetwork.omniture.TrackingHelper;
import com.fenbevex.android.foodnetwork.omniture.VideoAdEvent;
import com.fenbevex.android.foodnetwork.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

public class FreewheelAdFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the video parcelable and onCreate reads it back.
     */
    private static final String ARG_VIDEO_ASSET = "video_asset";

    private static final String TAG = FreewheelAdFragment.class.getSimpleName();

    private IAdContext mFreewheelAdContext = null;

    /**
     * True from view creation until playMainVideo runs; onStop reads it to decide whether to
     * finish the activity.
     */
    private boolean mIsAdUnderProcess;

    /**
     * Pre-roll slots still to play; playNextPreroll removes from the front, so the list shrinks by
     * one for each slot played.
     */
    private ArrayList<ISlot> mPrerollSlots;

    /**
     * Set in submitAdRequest; until then mainVideoCompleted and playMainVideo skip changing the ad
     * context's video state.
     */
    private IConstants mFreewheelAdConstant;

    private ImageView mCancel;

    private Video mVideo;

    public FreewheelAdFragment() {
    }

    public static FreewheelAdFragment newInstance(Video video) {
        FreewheelAdFragment freewheelFrag = new FreewheelAdFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_ASSET, video);
        freewheelFrag.setArguments(args);

        return freewheelFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mVideo = getArguments().getParcelable(ARG_VIDEO_ASSET);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_freewheel_ad, container, false);

        final FrameLayout adContainer = (FrameLayout)root.findViewById(R.id.container);

        // Set before either branch because playMainVideo clears it, so in the no-video path it
        // ends up false.
        mIsAdUnderProcess = true;

        //if you have the video item submit request for the ad
        if (mVideo != null) {
            mFreewheelAdContext = FreewheelAdManager.getInstance(getActivity()).newAdContext(getActivity(), mVideo);
            mFreewheelAdContext.setActivity(getActivity());
            mFreewheelAdContext.registerVideoDisplayBase(adContainer);

            submitAdRequest();
        } else {

            //if no item just play the main video
            playMainVideo();
        }

        mCancel = (ImageView)root.findViewById(R.id.cancel_ad);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the whole host activity instead of skipping ahead to the main
                // video.
                getActivity().finish();
            }
        });

        return root;
    }

    /**
     * Lets the host report that the main content has finished by moving the ad context to the
     * completed state; if no ad request was made it does nothing.
     */
    public void mainVideoCompleted() {

        if (mFreewheelAdContext != null && mFreewheelAdConstant != null) {
            mFreewheelAdContext.setVideoState(mFreewheelAdConstant.VIDEO_STATE_COMPLETED());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen during the ad phase ends the activity; once the main video has been
        // handed over the flag is false and stopping has no extra effect.
        if (mIsAdUnderProcess) {
            getActivity().finish();
        }
    }

    private void submitAdRequest() {
        mFreewheelAdConstant = mFreewheelAdContext.getConstants();
        // The content video is reported as paused while ads are requested.
        mFreewheelAdContext.setVideoState(mFreewheelAdConstant.VIDEO_STATE_PAUSED());

        // The success flag is read from the event data as a string; only a request-complete event
        // whose flag parses to true goes on to ad playback, and anything else falls back to the
        // main video.
        mFreewheelAdContext.addEventListener(mFreewheelAdConstant.EVENT_REQUEST_COMPLETE(), new IEventListener() {

            @Override
            public void run(final IEvent e) {

                String eType = e.getType();
                String eSuccess = e.getData().get(mFreewheelAdConstant.INFO_KEY_SUCCESS()).toString();

                if (mFreewheelAdConstant != null) {
                    if (mFreewheelAdConstant.EVENT_REQUEST_COMPLETE().equals(eType) && Boolean.valueOf(eSuccess)) {
                        handleAdManagerRequestComplete();
                    } else {
                        playMainVideo();
                    }
                }
            }
        });

        //using 3 secs as a timeout
        double adRequestTimeout = 3.0;

        mFreewheelAdContext.submitRequest(adRequestTimeout);
    }

    private void handleAdManagerRequestComplete() {

        // Only pre-roll slots are queued here; slots at other time positions are not played by
        // this fragment.
        mPrerollSlots = mFreewheelAdContext.getSlotsByTimePositionClass(mFreewheelAdConstant.TIME_POSITION_CLASS_PREROLL());

        // Each of the three tracking listeners reports the current video's title with a fixed
        // event key, for ad start, midpoint and completion.
        mFreewheelAdContext.addEventListener(mFreewheelAdConstant.EVENT_AD_IMPRESSION(), new IEventListener() {

            @Override
            public void run(final IEvent event) {

                VideoAdEvent adEvent = new VideoAdEvent();
                adEvent.mVideoAdTitle = mVideo.getTitle();
                adEvent.mEventKey = "video_ad_begin";
                TrackingHelper.trackVideoAdEvent(adEvent);
            }
        });

        mFreewheelAdContext.addEventListener(mFreewheelAdConstant.EVENT_AD_MIDPOINT(), new IEventListener() {

            @Override
            public void run(final IEvent event) {

                VideoAdEvent adEvent = new VideoAdEvent();
                adEvent.mVideoAdTitle = mVideo.getTitle();
                adEvent.mEventKey = "video_ad_50_percent";
                TrackingHelper.trackVideoAdEvent(adEvent);
            }
        });

        mFreewheelAdContext.addEventListener(mFreewheelAdConstant.EVENT_AD_IMPRESSION_END(), new IEventListener() {

            @Override
            public void run(final IEvent event) {

                VideoAdEvent adEvent = new VideoAdEvent();
                adEvent.mVideoAdTitle = mVideo.getTitle();
                adEvent.mEventKey = "video_ad_complete";
                TrackingHelper.trackVideoAdEvent(adEvent);
            }
        });

        // The ended slot is looked up by the custom id in the event data, and only a pre-roll slot
        // advances the queue, which chains playback through the list.
        mFreewheelAdContext.addEventListener(mFreewheelAdContext.getConstants().EVENT_SLOT_ENDED(),
                new IEventListener() {

                    @Override
                    public void run(final IEvent e) {

                        String completedSlotID = (String)e.getData().get(mFreewheelAdConstant.INFO_KEY_CUSTOM_ID());
                        ISlot completedSlot = mFreewheelAdContext.getSlotByCustomId(completedSlotID);
                        if (completedSlot.getTimePositionClass() == mFreewheelAdConstant.TIME_POSITION_CLASS_PREROLL()) {
                            playNextPreroll();
                        }
                    }
                });

        // The first slot is started on the main thread through a posted Runnable; if the fragment
        // is detached by then, nothing is started.
        if (getActivity() != null) {
            Handler main = new Handler(getActivity().getMainLooper());
            main.post(new Runnable() {

                @Override
                public void run() {

                    playNextPreroll();
                }
            });
        }
    }

    /**
     * Example: with two pre-roll slots, the first call plays slot one, its end plays slot two, and
     * slot two's end finds the list empty and starts the main video; a null list goes straight to
     * the main video.
     */
    private void playNextPreroll() {
        if (mPrerollSlots != null) {
            if (mPrerollSlots.size() > 0) {
                ISlot nextSlot = mPrerollSlots.remove(0);
                nextSlot.play();
            } else {
                playMainVideo();
            }
        } else {
            playMainVideo();
        }
    }

    /**
     * Sets the ad context to playing when one exists, clears the in-progress flag so onStop leaves
     * the activity open, and adds the main video fragment only when the host is a
     * VideoPlayerActivity.
     */
    private void playMainVideo() {

        if (mFreewheelAdContext != null && mFreewheelAdConstant != null) {
            mFreewheelAdContext.setVideoState(mFreewheelAdConstant.VIDEO_STATE_PLAYING());
        }
        mIsAdUnderProcess = false;
        if (getActivity() != null && getActivity() instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity)getActivity()).addVideoFragment();
        }

    }
}
