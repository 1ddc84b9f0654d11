/*
 * A ConstraintLayout button with an optional image and a text, both read from XML attributes
 * through AttrIds.groupIds and changeable later through setImageResource and setText.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.fenbevex.android.foodnetwork.AttrIds
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.player.utils.DensityUtils2 as DensityUtils

class PrimaryButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val textView: TextView

    companion object {
        private const val NO_IMAGE = 0
    }

    init {
        inflate(context, R.layout.view_primary_button, this)
        // Sets the background and 24 dp horizontal padding; top and bottom padding keep their
        // current values.
        setContainerAttributes()
        textView = findViewById(R.id.tvPrimaryButton)
        imageView = findViewById(R.id.ivPrimaryButton)

        context.obtainStyledAttributes(attrs, AttrIds.groupIds).run {
            // Index 0 holds the drawable resource, defaulting to NO_IMAGE, and index 1 holds the
            // text, which may be null. Both are copied out before recycle, and the later setText
            // and setImageResource calls go to this view.
            val imageSource = getResourceId(0, NO_IMAGE)
            val buttonText = getString(1)

            recycle()

            setText(buttonText)
            setImageResource(imageSource)
        }
    }

    private fun setContainerAttributes() {
        setBackgroundResource(R.drawable.bg_red_button_with_states)
        val horizontalPadding = DensityUtils.dpToPx(context, 24)
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    }

    fun setImageResource(@DrawableRes image: Int) {
        imageView.setImageResource(image)
        // A resource id of 0 hides the image entirely instead of leaving an empty slot.
        imageView.visibility = if (image == NO_IMAGE) View.GONE else View.VISIBLE
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }
}
