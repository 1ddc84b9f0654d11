/*
 * An ad control bar with one play/pause button. Its clicks go to a listener set through
 * setAdsPlayerControlsView, and its icon changes only when updatePlayPauseIcon is called. So
 * whoever handles the click must call updatePlayPauseIcon to show the new state.
 */
package com.fenbevex.android.foodnetwork.player.views.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevex.android.foodnetwork.player.R

class AdsPlayerControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface AdsControlsClickListener {
        fun onPlayPauseToggle()
    }

    var playPauseButton: ImageButton
    var adsPlayerControlsViewClickListeners: AdsControlsClickListener? = null

    init {
        inflate(context, R.layout.ads_player_controls_view, this)
        playPauseButton = findViewById(R.id.btnPlayPauseAds)
        playPauseButton.setOnClickListener {
            // With no listener set, a click does nothing.
            adsPlayerControlsViewClickListeners?.onPlayPauseToggle()
        }
    }

    fun updatePlayPauseIcon(isPlaying: Boolean) {
        val icon = if (isPlaying) R.drawable.ic_ads_pause else R.drawable.ic_ads_play
        playPauseButton.setImageResource(icon)
    }

    fun setAdsPlayerControlsView(adsPlayerControlsViewClickListeners: AdsControlsClickListener) {
        this.adsPlayerControlsViewClickListeners = adsPlayerControlsViewClickListeners
    }

}
