/*
 * createErrorSnackbar attaches to the bottom navigation bar when the parent view contains one, and
 * otherwise to the content view. It then restyles the Material snackbar layout with a red tint,
 * fade animation, centered 14sp text and a 70dp minimum height. It also adds a close icon that
 * dismisses the snackbar.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltavo.fnplus.shared.utils.extensions.dpToPx
import com.veltavo.fnplus.shared.utils.extensions.setWidth
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.fenbevex.android.foodnetwork.R

fun createErrorSnackbar(parentView: View, errorMessage: String): Snackbar {
    val context: Context = parentView.context
    // When a bottom navigation bar is found, the snackbar is made on it and anchored to it, so it
    // shows above the bar instead of covering it.
    val anchorView: BottomNavigationView? = parentView.findViewById(R.id.bottomNavigationView)
    // The parent view must contain a view with android.R.id.content, or the !! throws, even when a
    // bottom bar is found.
    val snackbarView: View = parentView.findViewById<View>(android.R.id.content)!!
    val snackBar = Snackbar.make(anchorView ?: snackbarView, errorMessage, Snackbar.LENGTH_LONG)
        .apply { setBackgroundTint(ContextCompat.getColor(context, R.color.red)) }
        .setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
    if (anchorView != null && anchorView is BottomNavigationView) {
        snackBar.setAnchorView(anchorView)
    }
    (snackBar.view as Snackbar.SnackbarLayout).apply {
        setWidth(getSnackbarWidth(context))
        minimumHeight = 70.dpToPx()
        // The first child also gets the 70dp minimum; the call is skipped if there is no child.
        getChildAt(0)?.minimumHeight = 70.dpToPx()

        snackBar.view.findViewById<TextView>(R.id.snackbar_text)!!.apply {
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            gravity = Gravity.CENTER_HORIZONTAL
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            includeFontPadding = false
            textSize = 14F
        }

        snackBar.view.findViewById<TextView>(R.id.snackbar_action)!!.apply {
            isAllCaps = false
        }

        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The icon goes into the same parent as the action button, so it sits after the action
            // in the row; the cast throws if that parent is not a SnackbarContentLayout.
            setImageResource(R.drawable.ic_close_white)
            (snackBar.view.findViewById<TextView>(R.id.snackbar_action)?.parent as SnackbarContentLayout)?.addView(
                this,
                layoutParams
            )
            // Tapping the icon dismisses the snackbar.
            setOnClickListener { snackBar.dismiss() }
        }
    }

    return snackBar
}

/**
 * Phones let the snackbar span the screen; tablets give it a fixed 400dp width.
 */
fun getSnackbarWidth(context: Context): Float =
    (if (context.resources.getBoolean(R.bool.isTablet)) 400.dpToPx() else ViewGroup.LayoutParams.MATCH_PARENT).toFloat()
