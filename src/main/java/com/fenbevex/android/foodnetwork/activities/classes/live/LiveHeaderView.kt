/*
 * Lays out the preview header of a live class by inflating item_class_live_preview into this
 * ConstraintLayout. A caller can then fill in the preview image, the start-time text and the
 * countdown text, and switch between three phases. Each setter looks up its child through
 * ResourceIds on every call, so the setters work only after the init block has inflated the
 * layout.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds

class LiveHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The header sets its own params so it spans the parent's full width and takes only the
        // height its inflated content needs.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Passing this as the root attaches the inflated children directly to the header, and
        // every findViewById below depends on that.
        ViewGroup.inflate(context, R.layout.item_class_live_preview, this)
    }

    /**
     * Glide crops the loaded image to fill the preview view and cross-fades it in over whatever
     * was shown before.
     */
    fun loadImage(url: String?, requestManager: RequestManager) {
        requestManager.load(url)
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(findViewById<ImageView>(ResourceIds.previewImage))
    }

    fun setImageHeight(previewHeight: Int) {

        val imageView = findViewById<ImageView>(ResourceIds.previewImage)
        val layoutParams = findViewById<ImageView>(ResourceIds.previewImage).layoutParams
        layoutParams.height = previewHeight

        // Reassigning the params, rather than only changing their height, makes the view request a
        // new layout, so the new height takes effect.
        imageView.layoutParams = layoutParams
    }

    fun setStartAtText(dateRepresentation: String) {
        findViewById<TextView>(ResourceIds.startAtText).text = dateRepresentation
    }

    fun setStartingInCountDown(countDown: String?) {
        findViewById<TextView>(ResourceIds.startingInCountDownText).text = countDown
    }

    /**
     * Shows exactly one of the three Groups for the given phase and hides the other two with GONE,
     * so hidden views take no space. A Group applies its visibility to every view it references.
     */
    fun setupHeaderState(state: HeaderState) {

        when (state) {
            HeaderState.BEFORE_STARTING_IN -> {
                findViewById<Group>(ResourceIds.startingInGroup).visibility = View.GONE
                findViewById<Group>(ResourceIds.liveGroup).visibility = View.GONE

                findViewById<Group>(ResourceIds.beforeStartingInGroup).visibility = View.VISIBLE
            }
            HeaderState.STARTING_IN -> {
                findViewById<Group>(ResourceIds.liveGroup).visibility = View.GONE
                findViewById<Group>(ResourceIds.beforeStartingInGroup).visibility = View.GONE

                findViewById<Group>(ResourceIds.startingInGroup).visibility = View.VISIBLE
            }
            HeaderState.LIVE -> {
                findViewById<Group>(ResourceIds.startingInGroup).visibility = View.GONE
                findViewById<Group>(ResourceIds.beforeStartingInGroup).visibility = View.GONE

                findViewById<Group>(ResourceIds.liveGroup).visibility = View.VISIBLE
            }
        }
    }

    enum class HeaderState {
        BEFORE_STARTING_IN,
        STARTING_IN,
        LIVE
    }
}
