/*
 * Provides a custom Material bottom bar in two forms. make inflates a message layout whose root
 * view supplies the content animation callback, and makeWithActions inflates a two-button toast
 * layout with no-op animations. Both first locate a host ViewGroup through findSuitableParent and
 * throw IllegalArgumentException when none exists. make stores the bar and its view in companion
 * fields, which setAction then reads to wire the action text. Callback turns the dismissal event
 * into a single flag for OnDismissedSnackBar.
 */
package com.fenbevex.android.foodnetwork.views.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.veltavo.fnplus.shared.utils.extensions.setBottomMargin
import com.veltavo.fnplus.shared.utils.extensions.setHtmlText
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.fenbevex.android.foodnetwork.R

internal class BlueSnackBar(
    parent: ViewGroup,
    content: View,
    callback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<BlueSnackBar>(parent, content, callback) {

    init {
        // Clears the default bar background and padding so only the inflated layout's own look
        // shows.
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
    }

    internal class Callback(private val onDismissedSnackBar: OnDismissedSnackBar) : BaseCallback<BlueSnackBar>() {
        override fun onDismissed(transientBottomBar: BlueSnackBar, event: Int) {
            super.onDismissed(transientBottomBar, event)
            // Reports true only for an action-triggered dismissal; any other dismissal event
            // reports false.
            onDismissedSnackBar.onDismissed(event == DISMISS_EVENT_ACTION)
        }
    }

    /**
     * Works on the bar and view stored by the most recent make call, not on this instance, so make
     * must run first or the lateinit fields throw; it returns that stored bar.
     */
    fun setAction(actionMessage: CharSequence, action: () -> Unit): BlueSnackBar {
        customView.findViewById<TextView>(R.id.tvSnackBarAction).let {
            it.setHtmlText(actionMessage.toString())
        }
        customView.findViewById<TextView>(R.id.tvSnackBarAction).setOnClickListener {
            action()
            // Dispatching DISMISS_EVENT_ACTION after the action runs is what makes Callback report
            // isByAction as true.
            blueSnackBar.dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION)
        }
        return blueSnackBar
    }

    companion object {

        private const val SNACK_BAR_DURATION_IN_MILLIS = 3000

        /**
         * Overwritten by every make call, while makeWithActions leaves both fields untouched.
         */
        lateinit var blueSnackBar: BlueSnackBar
        lateinit var customView: View

        fun make(view: View, message: CharSequence, duration: Int? = null): BlueSnackBar {
            val parent = view.findSuitableParent()
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            customView = LayoutInflater.from(view.context)
                .inflate(R.layout.custom_blue_snackbar_layout, parent, false)

            customView.findViewById<TextView>(R.id.tvSnackBarMessage).setHtmlText(message.toString())

            // The layout root must implement the top-level ContentViewCallback, as BlueSnackBarView does, or
            // this cast throws.
            blueSnackBar = BlueSnackBar(
                parent,
                customView,
                customView as com.google.android.material.snackbar.ContentViewCallback
            )

            // A null duration falls back to 3000 ms.
            return blueSnackBar.setDuration(duration ?: SNACK_BAR_DURATION_IN_MILLIS)
        }

        fun makeWithActions(
            view: View,
            message: CharSequence,
            option1Text: CharSequence,
            option2Text: CharSequence,
            option1ClickListener: View.OnClickListener,
            option2ClickListener: View.OnClickListener
        ): BlueSnackBar {
            val parent = view.findSuitableParent()
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            val content = LayoutInflater.from(view.context).inflate(R.layout.view_blue_toast, parent, false)

            val marginHeight = view.context.resources.getDimensionPixelOffset(R.dimen.space_32)
            // Lifts the toast by the space_32 dimension, converted to whole pixels.
            content.setBottomMargin(marginHeight)

            content.findViewById<TextView>(R.id.tvToastMessage).text = message

            content.findViewById<Button>(R.id.btnOption1).apply {
                text = option1Text
                visibility = View.VISIBLE
                setOnClickListener(option1ClickListener)
            }

            content.findViewById<Button>(R.id.btnOption2).apply {
                text = option2Text
                visibility = View.VISIBLE
                setOnClickListener(option2ClickListener)
            }

            return BlueSnackBar(
                parent,
                content,
                object : com.google.android.material.snackbar.ContentViewCallback {
                    override fun animateContentIn(delay: Int, duration: Int) {}
                    override fun animateContentOut(delay: Int, duration: Int) {}
                })
        }
    }
}

/**
 * Walks up from this view through its parents and returns the first CoordinatorLayout, or else the
 * first FrameLayout with android.R.id.content. Otherwise it returns the last FrameLayout passed,
 * which is the outermost one, or null if none was seen.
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

        // A parent that is not a View, such as the window root, ends the walk.
        tempView?.parent.let { tempView = (it as? View) }

    } while (tempView != null)

    return fallback
}
