/*
 * Renders a preview card by inflating a layout into this ConstraintLayout and exposing setters
 * that show, hide or fill its child views: a cover image loaded through Glide, a progress bar, a
 * thumbs percentage label, a play button and two overlays. The class keeps no state of its own;
 * every setter looks its child up by id on each call, so the inflation in init must run before any
 * setter is used. Callers decide the combination, for example hiding the progress bar while
 * showing the play button.
 */
package com.fenbevex.android.foodnetwork.activities.classes.demand.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.views.TotalViewProgressBar

class DemandPreviewView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Defaults to full parent width and content height; inflating with this view as root
        // attaches the layout's children here, so every findViewById below relies on that layout
        // holding the ids.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewGroup.inflate(context, R.layout.item_class_od_preview, this)
    }

    // The card stays visible and keeps its layout space while the no-player overlay is
    // switched on.
    fun showPlaceholder() {
        visibility = View.VISIBLE
        findViewById<View>(R.id.overlay_no_player).visibility = View.VISIBLE
    }

    // Also forces the card itself visible, so calling this re-shows a card hidden elsewhere; GONE
    // removes the overlay from layout instead of just hiding it.
    fun hidePlaceholder() {
        visibility = View.VISIBLE
        findViewById<View>(R.id.overlay_no_player).visibility = View.GONE
    }

    // Each call starts a new Glide request into the cover view, center-cropped and cross-faded;
    // Glide replaces any earlier request aimed at the same view.
    fun loadImage(url: String?, requestManager: RequestManager) {
        requestManager
            .load(url)
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<ImageView>(R.id.video_cover))
    }

    // Only the cover image height changes, in pixels; assigning layoutParams back requests a new
    // layout, which mutating the params in place would not do.
    fun setHeight(height: Int) {
        val videoView = findViewById<ImageView>(R.id.video_cover)
        val params = videoView.layoutParams
        params.height = height
        videoView.layoutParams = params
    }

    fun setProgress(progress: Int) {
        findViewById<TotalViewProgressBar>(R.id.video_progress).progress = progress
    }

    // INVISIBLE keeps the bar's space, so hiding it does not shift neighbouring views; the
    // overload below takes a raw View visibility constant instead.
    fun setProgressBarVisibility(show: Boolean) {
        findViewById<TotalViewProgressBar>(R.id.video_progress).visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setProgressBarVisibility(visibility: Int) {
        findViewById<TotalViewProgressBar>(R.id.video_progress).visibility = visibility
    }

    fun setThumbsVisibility(visibility: Int) {
        findViewById<TextView>(R.id.video_thumbs).visibility = visibility
    }

    // Hiding the button leaves any listener set earlier still attached.
    fun setPlayButtonListener(show: Boolean, listener: OnClickListener) {
        if (show) {
            val button = findViewById<ImageView>(R.id.video_playback_button)
            button.visibility = View.VISIBLE
            button.setOnClickListener(listener)
        } else {
            findViewById<ImageView>(R.id.video_playback_button).visibility = View.GONE
        }
    }

    // The raw text is passed as the format argument, so any rounding or number formatting must be
    // done by the caller.
    fun setThumbs(thumbUps: String) {
        val percent = context.getString(R.string.formatted_percents, thumbUps)
        findViewById<TextView>(R.id.video_thumbs).text = percent
    }

    // Both flags are applied independently, and INVISIBLE keeps each view's layout space.
    fun setOverlayVisibility(show: Boolean, showThumbs: Boolean) {
        if (show) {
            findViewById<View>(R.id.overlay_image).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.overlay_image).visibility = View.INVISIBLE
        }
        if (showThumbs) {
            findViewById<TextView>(R.id.video_thumbs).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.video_thumbs).visibility = View.INVISIBLE
        }
    }

    // Only the button icon changes; visibility and click listener are untouched.
    fun setTrialMode(trialMode: Boolean) {
        val resId = when {
            trialMode -> R.drawable.button_turn_on_trial
            else -> R.drawable.button_play_prc
        }
        findViewById<ImageView>(R.id.video_playback_button).setImageResource(resId)
    }
}
