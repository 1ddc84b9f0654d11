@file:JvmName("BlueSnackBarKt")

package com.fenbevex.android.foodnetwork.views.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Returns the first CoordinatorLayout going up the tree, or the content FrameLayout. Otherwise it
 * returns the outermost FrameLayout passed, or null if there is none.
 */
internal fun View.findSuitableParent(): ViewGroup? {
    var fallback: FrameLayout? = null
    var tempView: View? = this

    do {
        if (tempView is CoordinatorLayout) return tempView

        if (tempView is FrameLayout) {
            if (tempView.id == android.R.id.content) return tempView
            fallback = tempView
        }

        tempView?.parent.let { tempView = (it as? View) }

    } while (tempView != null)

    return fallback
}
