/*
 * Card that previews the next video with a title, a subtitle, a template-based image and an
 * embedded CountDownView. The constructor inflates the layout into this view and adds the theme's
 * selectable background; bind fills the texts and loads the image, and updateCountDown forwards
 * timer values to the countdown.
 */
package com.fenbevex.android.foodnetwork.player.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import com.fenbevex.android.foodnetwork.player.LayoutRes
import com.fenbevex.android.foodnetwork.player.ViewIds

class NextUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Glide is bound to the application context, so image loads follow the application lifecycle
     * and not an activity's.
     */
    private val glide: RequestManager = com.bumptech.glide.Glide.with(context.applicationContext)

    init {
        ViewGroup.inflate(context, LayoutRes.view_next_up, this)
        applySelectableBackground()
    }

    fun updateCountDown(remaining: Int, total: Int) {
        // The child is looked up on every call, so this must come after inflation, which the init
        // block performs.
        findViewById<CountDownView>(ViewIds.count_down_view).setCountdown(remaining, total)
    }

    fun applySelectableBackground() {
        val value = TypedValue()
        // Resolves the theme's selectableItemBackground so the whole card shows pressed and
        // focused feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId);
    }

    fun bind(title: String, subtitle: String, templateUrl: String) {
        findViewById<TextView>(ViewIds.next_up_title).text = title
        findViewById<TextView>(ViewIds.next_up_subtitle).text = subtitle

        // The template URL is transformed before loading.
        val newTemplate = ImageUrlTransformer().transformUrl(templateUrl)
        // Clearing first drops any earlier request and image on this view, so a rebind never shows
        // the previous item's picture.
        glide.clear(findViewById<ImageView>(ViewIds.next_up_image))
        glide.load(newTemplate).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()).into(findViewById<ImageView>(ViewIds.next_up_image))
    }
}
