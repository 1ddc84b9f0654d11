/*
 * An overlay for ad playback that stacks an ad player view, a play/pause control bar and a
 * visit-advertiser button. In init it registers itself as the bar's click listener, so play/pause
 * taps come back to onPlayPauseToggle and act on the AdPlayer given later through
 * setupPlayerController. Touches toggle the bar and restart a Handler timer that hides the bar
 * after 4000 ms. Detaching hides the bar and cancels that timer.
 */
package com.fenbevex.android.foodnetwork.player.views.controls

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import com.fenbevex.android.foodnetwork.player.R
import com.fenbevex.android.foodnetwork.player.core.ads.player.AdPlayer
import com.fenbevex.android.foodnetwork.player.core.ads.ui.FreewheelAdPlayerView

class AdsOverlayView @JvmOverloads constructor(context: Context) : FrameLayout(context), AdsPlayerControlsView.AdsControlsClickListener {

    var visitAdvertiserButton: Button
    lateinit var adsPlayerControlsView: AdsPlayerControlsView
    internal var freewheelAdPlayerView: FreewheelAdPlayerView
    var adsPlayer: AdPlayer? = null

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private val handler = Handler()
    private val hideControlsRunnable = Runnable {
        adsPlayerControlsView.visibility = GONE
    }
    init {
        inflate(context, R.layout.ads_overlay_view, this)
        visitAdvertiserButton = findViewById(R.id.btnVisitAdvertiser)
        freewheelAdPlayerView = findViewById(R.id.adsPlayerView)
        adsPlayerControlsView = findViewById(R.id.adsPlayerControlsView)
        adsPlayerControlsView.setAdsPlayerControlsView(this)
    }

    override fun onPlayPauseToggle() {
        // Does nothing until a player is set and reports started. A playing ad is released rather
        // than paused, and each branch sets the icon to match.
        adsPlayer?.let { player ->
            if (player.isStarted()) {
                if (player.isPlaying()) {
                    player.release()
                    adsPlayerControlsView.updatePlayPauseIcon(false)
                } else {
                    player.play()
                    adsPlayerControlsView.updatePlayPauseIcon(true)
                }
            }
        }
    }

    fun hideAllAds() {
        visitAdvertiserButton.visibility = GONE
        adsPlayerControlsView.visibility = GONE
        visibility = GONE
    }

    fun setupPlayerController(adsPlayer: AdPlayer) {
        this.adsPlayer = adsPlayer
    }
    fun onPlaybackChanged(isPlaying: Boolean) {
    }
    fun scheduleAutoHide() {
        // Removing the pending runnable first makes repeated calls restart the 4000 ms countdown
        // instead of stacking several hides.
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 4000)
    }
    fun showAdvertiserLink(url: String) {
        visitAdvertiserButton.visibility = VISIBLE
        // Each call replaces the listener, so the last url wins. The intent starts only when some
        // activity resolves it, which avoids ActivityNotFoundException.
        visitAdvertiserButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    fun setPlayPauseState(isPlaying: Boolean) {
        adsPlayerControlsView.updatePlayPauseIcon(isPlaying)
    }
    override fun onDetachedFromWindow() {
        adsPlayerControlsView.visibility = GONE
        // Cancels the pending hide so the runnable does not fire after the view has left the
        // window.
        handler.removeCallbacks(hideControlsRunnable)
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // INVISIBLE counts as hidden, so either hidden state makes the bar visible, and a visible
        // bar is hidden. The auto-hide timer is rescheduled on every touch, even when the bar was
        // just hidden.
        adsPlayerControlsView.visibility = if (adsPlayerControlsView.visibility == GONE || adsPlayerControlsView.visibility == INVISIBLE) VISIBLE else GONE
        scheduleAutoHide()
        return super.onTouchEvent(event)
    }
}
