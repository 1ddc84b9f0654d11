/*
 * A ConstraintLayout that shows either a cover image or a PlayerView, together with a mute icon
 * and a time label, driven by the ToroPlayer.EventListener methods it overrides. b swaps to the
 * player, applies the mute state and shows the controls. It also starts two Rx timers: one hides
 * the controls after 3000 ms, the other refreshes the remaining-time label every second. c brings
 * the cover back, cancels both timers and restores the fixed length text, and d reports the stored
 * tracking fields. Child views are found in onFinishInflate, so the inflated layout must contain
 * the four expected ids.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import im.ene.toro.ToroPlayer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Video view with auto play functionality.
 */
public class AutoPlayVideoView extends ConstraintLayout implements ToroPlayer.EventListener {

    private static final String TAG = "AutoPlayVideoView";

    /**
     * Static, so one mute choice is shared by every instance: toggling it in one view decides the
     * volume and icon the next view applies in updateMuteState. Starts muted.
     */
    private static boolean muted = true;

    ImageUtils imageUtils;

    EventTrackingManager eventTrackingManager;


    protected ImageView coverImageView;
    protected TextView videoLengthView;
    protected ImageView muteIconView;
    protected PlayerView playerView;

    private String trackingId;
    private String trackingTitle;
    private String trackingSection;
    private String trackingCategory;

    private String videoLength = null;

    private Subscription hideControlsSubscription;
    private Subscription lengthSubscription;

    public AutoPlayVideoView(Context context) {
        super(context);
        // Each constructor injects imageUtils and eventTrackingManager so they are set before
        // onFinishInflate or any public method uses them.
        App.getAppComponent().inject(this);
    }

    public AutoPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public AutoPlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In edit mode the child lookups are skipped, leaving the view fields null.
        if (this.isInEditMode()) {
            return;
        }

        coverImageView = findViewById(R.id.auto_play_cover_image_view);
        videoLengthView = findViewById(R.id.auto_play_cover_video_length);
        playerView = findViewById(R.id.auto_play_cover_video_view);
        muteIconView = findViewById(R.id.home_video_mute_icon);
        // LayoutTransition animates the visibility switches made by setShowCover and
        // setShowControls.
        setLayoutTransition(new LayoutTransition());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both pending subscriptions so no timer callback touches a detached view.
        scheduleHideControls(false);
        scheduleLengthUpdate(false);
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
        // forceRefresh true shows the supplied string immediately instead of a time computed from
        // the player.
        updateVideoLength(true);
    }

    public void setCover(String url) {
        imageUtils.loadImage(url, coverImageView);
    }

    public void showCoverAndControls() {
        updateMuteState();
        setShowCover(true);
        setShowControls(true);
    }

    public void toggleMute() {
        // Flips the shared flag, then shows the controls and restarts the 3000 ms hide timer so
        // the icon stays visible after each tap.
        muted = !muted;
        updateMuteState();
        setShowControls(true);
        scheduleHideControls(true);
    }

    @Override
    public void a() {
        // ignore
    }

    @Override
    public void b() {
        updateMuteState();
        setShowCover(false);
        setShowControls(true);
        scheduleHideControls(true);
        updateVideoLength(true);
        scheduleLengthUpdate(true);
    }

    @Override
    public void c() {
        // Cancels both timers before resetting the label, so no pending tick overwrites the stored
        // length text afterwards.
        setShowCover(true);
        scheduleHideControls(false);
        scheduleLengthUpdate(false);
        updateVideoLength(true);
    }

    @Override
    public void d() {
        // report the autoplay video to event tracking
        eventTrackingManager.trackVideo(trackingId, trackingTitle, trackingSection, trackingCategory, EventTrackingManager.VideoType.AUTOPLAY);
    }

    private void setShowCover(boolean show) {
        // Cover and player are complementary: one is VISIBLE and the other INVISIBLE, which keeps
        // its layout space.
        coverImageView.setVisibility(show ? VISIBLE : INVISIBLE);
        playerView.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    private void setShowControls(boolean show) {
        // GONE removes both controls from layout, not just from view.
        muteIconView.setVisibility(show ? VISIBLE : GONE);
        videoLengthView.setVisibility(show ? VISIBLE : GONE);
    }

    private void updateMuteState() {
        int iconRes = muted ? R.drawable.ic_mute : R.drawable.ic_unmute;
        imageUtils.loadImageResource(iconRes, muteIconView);
        Player player = playerView.getPlayer();
        // Volume is changed only on a SimpleExoPlayer; for any other player, or none, only the
        // icon changes.
        if (player != null && player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVolume(muted ? 0f : 1f);
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateVideoLength(boolean forceRefresh) {
        Player player = playerView.getPlayer();
        long duration;
        // The computed path needs forceRefresh false, an attached player and an l() value other
        // than C.TIME_UNSET; otherwise the stored videoLength, possibly null, is shown. Example:
        // l() 125000 and position 5000 give diff 120000 ms, so 2 minutes and 120 % 60 = 0 seconds,
        // shown as 02:00.
        if (!forceRefresh && player != null && (duration = player.l()) != C.TIME_UNSET) {
            long diff = duration - player.getCurrentPosition();
            videoLengthView.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(diff),
                    TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1)));
        } else {
            videoLengthView.setText(videoLength);
        }
    }

    private void scheduleHideControls(boolean schedule) {
        // The old timer is cancelled first, so true restarts the 3000 ms countdown instead of
        // adding a second one; false only cancels.
        if (hideControlsSubscription != null) {
            hideControlsSubscription.unsubscribe();
            hideControlsSubscription = null;
        }

         if (schedule) {
             // Emits one null item after 3000 ms on the main thread, since hideControls changes
             // view visibility; errors are only printed.
             hideControlsSubscription = Observable.just((Object) null).delay(3000L, TimeUnit.MILLISECONDS)
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(this::hideControls, (Action1<Throwable>) Throwable::printStackTrace);
         }
    }
    private void hideControls(Object o) {
        setShowControls(false);
    }

    private void scheduleLengthUpdate(boolean schedule) {
        if (lengthSubscription != null) {
            lengthSubscription.unsubscribe();
            lengthSubscription = null;
        }

        if (schedule) {
            // One tick at once, then one per second; onBackpressureDrop discards ticks the main
            // thread has not taken yet, and the tick value itself is ignored.
            lengthSubscription = Observable.just(0L)
                    .concatWith(Observable.interval(1L, TimeUnit.SECONDS))
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onLengthTick, (Action1<Throwable>) Throwable::printStackTrace);
        }
    }
    private void onLengthTick(Long count) {
        updateVideoLength(false);
    }

    public PlayerView getVideoView() {
        return playerView;
    }

    /**
     * These values are read only by d; until this is called, d reports nulls.
     */
    public void setTrackingInfo(String id, String title, String section, String category) {
        trackingId = id;
        trackingTitle = title;
        trackingSection = section;
        trackingCategory = category;
    }
}
