/*
 * Inflates a class preview card into this ConstraintLayout and exposes setters for the
 * Glide-loaded thumbnail, the image height, the default or video state, the progress and the
 * thumbs-up label. Children are looked up by id on every call rather than cached. setProgress and
 * setPlayButtonVisible share the progress bar, which shows only in the video state with non-zero
 * progress.
 */
package com.fenbevex.android.foodnetwork.activities.classes.previouslylive

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.views.TotalViewProgressBar

class PreviouslyLiveClassPreviewView(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	init {
		// Full width and wrapped height; the layout is inflated with this view as its root.
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		View.inflate(context, R.layout.item_class_prev_live_preview, this)
	}

	fun loadThumbnail(thumbUrl: String?, requestManager: RequestManager) {
		requestManager
			.load(thumbUrl)
			.apply(RequestOptions().centerCrop())
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(findViewById<ImageView>(ResourceIds.previewImage))
	}

	/**
	 * previewHeight is in pixels; reassigning layoutParams makes the new height take effect on the
	 * next layout pass.
	 */
	fun setImageHeight(previewHeight: Int) {
		findViewById<ImageView>(ResourceIds.previewImage).apply {
			val layoutParams = findViewById<ImageView>(ResourceIds.previewImage).layoutParams
			layoutParams.height = previewHeight
			this.layoutParams = layoutParams
		}
	}

	fun showDefaultState() {
		findViewById<Group>(ResourceIds.videoGroup).visibility = View.GONE
		findViewById<Group>(ResourceIds.defaultGroup).visibility = View.VISIBLE
		findViewById<ImageView>(ResourceIds.playButton).visibility = View.GONE
	}

	fun setPlayButtonVisible(isVisible: Boolean) {
		findViewById<Group>(ResourceIds.defaultGroup).visibility = View.GONE
		findViewById<Group>(ResourceIds.videoGroup).visibility = View.VISIBLE

		findViewById<TotalViewProgressBar>(ResourceIds.progressBar).apply {
			// This only hides a bar left at zero and never shows one; showing it is left to
			// setProgress.
			if (progress == 0) {
				visibility = View.GONE
			}
		}

		findViewById<ImageView>(ResourceIds.playButton).apply {
			visibility = if (isVisible) View.VISIBLE else View.GONE
		}
	}

	fun setProgress(progress: Int) {
		findViewById<TotalViewProgressBar>(ResourceIds.progressBar).apply {
			setRealProgress(progress)

			// Visibility changes only while the video group is shown, so progress set in the
			// default state is stored without toggling the bar; in the video state a progress of 0
			// hides it and 40 shows it.
			if (this@PreviouslyLiveClassPreviewView.findViewById<Group>(ResourceIds.videoGroup).visibility == View.VISIBLE) {
				visibility = if (progress == 0) View.GONE else View.VISIBLE
			}
		}

	}

	fun setThumbs(thumbUps: String) {
		val thumbsUp = context.getString(R.string.formatted_percents, thumbUps)
		findViewById<TextView>(ResourceIds.thumbsText).text = thumbsUp
	}

	fun setThumbsVisibility(visibility: Int) {
		findViewById<TextView>(ResourceIds.thumbsText).apply {
			this.visibility = visibility
		}
	}
}
