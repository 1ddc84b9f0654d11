/*
 * Serves as a snackbar content root: it inflates its children from custom_blue_snackbar_view and
 * implements the ContentViewCallback that make requires of its layout root, with empty enter and
 * exit content animations.
 */
package com.fenbevex.android.foodnetwork.views.snackbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.fenbevex.android.foodnetwork.R

@SuppressLint("RestrictedApi")
class BlueSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        inflate(context, R.layout.custom_blue_snackbar_view, this)
        // Lets children draw into the padding area.
        clipToPadding = false
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        // Do nothing
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // Do nothing
    }
}
