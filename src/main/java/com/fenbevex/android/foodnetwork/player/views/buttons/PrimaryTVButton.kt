/*
 * A focusable button container that inflates a label and an icon, gives itself the shared primary
 * background and padding, then fills both from the PrimaryTVButton XML attributes. The child views
 * are looked up before the attributes are applied, because setText and setImageResource write
 * straight into them.
 */
package com.fenbevex.android.foodnetwork.player.views.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbevex.android.foodnetwork.player.R

/**
 * TV primary button
 */
class PrimaryTVButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val textView: TextView
    private val imageView: ImageView

    init {
        inflate(context, R.layout.primary_tv_button, this)
        makeFocusable()
        setContainerAttributes()
        textView = findViewById(R.id.tvPrimaryButton)
        imageView = findViewById(R.id.ivPrimaryButton)
        // Missing attributes give null text and a drawable id of 0; the 0 reaches setImageResource
        // and hides the icon.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PrimaryTVButton)
        val drawableId =
            a.getResourceId(R.styleable.PrimaryTVButton_resourceId, 0)
        val textValue = a.getString(R.styleable.PrimaryTVButton_text)
        a.recycle()
        setText(textValue)
        setImageResource(drawableId)
    }

    fun makeFocusable() {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setContainerAttributes() {
        setBackgroundResource(R.drawable.primary_button_background)
        setPadding(
            resources.getDimensionPixelOffset(R.dimen.horizontalPadding),
            resources.getDimensionPixelOffset(R.dimen.verticalPadding),
            resources.getDimensionPixelOffset(R.dimen.horizontalPadding),
            resources.getDimensionPixelOffset(R.dimen.verticalPadding)
        )
    }

    fun setImageResource(resource: Int) {
        imageView.setImageResource(resource)
        // An id of 0 means no image, so the icon is GONE and takes no layout space. Any other id
        // makes it VISIBLE again.
        val isImageVisible = resource != 0
        imageView.visibility = if (isImageVisible) VISIBLE else GONE
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }
}
