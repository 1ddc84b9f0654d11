/*
 * FrameLayout that inflates view_loading into itself on construction; JvmOverloads adds
 * constructors defaulting attrs to null and style to 0.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import com.fenbevex.android.foodnetwork.R

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_loading, this)
    }
}
