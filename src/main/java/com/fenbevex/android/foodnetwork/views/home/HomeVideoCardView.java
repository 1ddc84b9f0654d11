/*
 * Video card for the home screen that shows either an autoplay player or a static cover image with
 * a video tag, depending on whether the device is a tablet. The constructors inject the card's own
 * dependencies after the parent constructor has run. init switches between the two view sets, and
 * setContent sends the cover and length to whichever set is showing. The remaining methods pass
 * click listeners, mute toggling and the player view through to the autoplay view for the code
 * that drives playback.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.video.autoplay.AutoPlayVideoView;
import com.fenbevex.android.foodnetwork.views.VideoTagView;

import im.ene.toro.ToroPlayer;

public class HomeVideoCardView extends HomeCardView {
    private static final String TAG = "HomeVideoCardView";

    protected ImageView mVideoImage;
    protected AutoPlayVideoView mAutoPlayVideoView;
    protected VideoTagView mVideoTagView;
    protected View mBottomSpaceView;
    protected View mVideoImageTranslucentBar;
    /**
     * Left package-private so that Dagger field injection can assign it; both init and setContent
     * read it.
     */
    SystemUtils mSystemUtils;

    public HomeVideoCardView(Context context) {
        super(context);
        // HomeCardView's constructor injects through inject(HomeCardView) only; mSystemUtils comes
        // with this class's own overload.
        App.getAppComponent().inject(this);
    }

    public HomeVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public HomeVideoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        App.getAppComponent().inject(this);
    }

    @Override
    public void init() {
        // Tablet and phone show opposite view sets: the autoplay player and bottom spacer on
        // phones; the video image, tag and translucent bar on tablets. mSystemUtils must be set
        // before this runs.
        boolean isTablet = mSystemUtils.isTablet();
        mViewUtils.setViewShown(!isTablet, mAutoPlayVideoView);
        mViewUtils.setViewShown(!isTablet, mBottomSpaceView);
        mViewUtils.setViewShown(isTablet, mVideoImage);
        mViewUtils.setViewShown(isTablet, mVideoTagView);
        mViewUtils.setViewShown(isTablet, mVideoImageTranslucentBar);
    }

    /**
     * Tracking info goes to the player on every device, even on tablets where init hides it. Each
     * branch checks isTablet again instead of reusing the result from init, so the two checks must
     * give the same answer.
     */
    public void setContent(String maskId, String trackingTitle, String contentId, String contentType,
                           String cover, String videoLengthSeconds) {
        mAutoPlayVideoView.setTrackingInfo(maskId, trackingTitle, contentId, contentType);
        if (mSystemUtils.isTablet()) {
            mImageUtils.loadImage(cover, mVideoImage);
            mContentViewUtils.bindVideoTag(videoLengthSeconds, mVideoTagView);
        } else {
            mAutoPlayVideoView.setVideoLength(videoLengthSeconds);
            mAutoPlayVideoView.setCover(cover);
        }
    }

    public void setVideoTagViewOnClickListener(View.OnClickListener onClickListener) {
        mVideoTagView.setOnClickListener(onClickListener);
    }

    public void setVideoViewOnClickListener(View.OnClickListener onClickListener) {
        mAutoPlayVideoView.setOnClickListener(onClickListener);
    }

    public PlayerView getVideoView() {
        return mAutoPlayVideoView.getVideoView();
    }

    /**
     * The autoplay view itself is returned as the listener, so player events reach it directly.
     */
    public ToroPlayer.EventListener getEventListener() {
        return mAutoPlayVideoView;
    }

    public void onInitializeVideo() {
        mAutoPlayVideoView.showCoverAndControls();
    }

    public void toggleMute() {
        mAutoPlayVideoView.toggleMute();
    }

}
