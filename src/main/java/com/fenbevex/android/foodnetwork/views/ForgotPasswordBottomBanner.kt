/*
 * Banner that inflates its layout into itself, colors its background and lets the caller react to
 * the close button.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.fenbevex.android.foodnetwork.R

class ForgotPasswordBottomBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) : FrameLayout(context, attrs, defStyle){

    init {
        // With this view as the root, inflate returns the root, so the color below is set on the
        // banner itself.
        val view = FrameLayout.inflate(context, R.layout.forgot_password_bottom_banner, this)
        view.setBackgroundColor(resources.getColor(R.color.steps_rating_button))
    }

    fun setOnCloseListener(listener: () -> Unit) {
        // Each call replaces the button's previous click listener.
        findViewById<View>(R.id.btnClose).setOnClickListener { listener() }
    }
}
