/*
 * Custom ConstraintLayout that shows a logo and a caption image. Each of its three constructors
 * runs initialize, which first gets ImageUtils injected from the app component and then inflates
 * the logo layout into the view. It then reads two drawable resource ids from the SplashLogoView
 * styleable attributes and has ImageUtils load them into the two ImageViews. Injection has to come
 * first, because imageUtils is lateinit and reading it before it is set throws.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.util.ImageUtils

import javax.inject.Inject

class SplashLogoView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs)
    }

    @Inject
    lateinit var imageUtils: ImageUtils


    private fun initialize(context: Context, attrs: AttributeSet?) {
        App.getComponent().inject(this)
        // splash logo layout
        LayoutInflater.from(context).inflate(2131558652, this)

        // attrs is null when the one-argument constructor is used, so both ids then come from the
        // theme or from the defaults given below.
        val styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.SplashLogoView)
        // attribute index 1 is the logo, index 0 the caption; each falls back to a default drawable
        val logoResId = styledAttributes.getResourceId(1, 2131230993)
        val logoCaptionResId = styledAttributes.getResourceId(0, 2131230994)
        // The TypedArray is recycled once both ids have been read, and it must not be touched
        // after this.
        styledAttributes.recycle()
        val logo = findViewById<ImageView>(R.id.splashViewLogo)
        imageUtils.loadImage(logoResId, logo)
        val caption = findViewById<ImageView>(R.id.splashViewLogoCaption)
        imageUtils.loadImage(logoCaptionResId, caption)
    }


}
