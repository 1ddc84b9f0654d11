/*
 * Shows Material snackbars on a given view and returns them, so callers can dismiss them or change
 * them further. Every variant funnels into showSnackbarWithAction, which optionally tints the
 * background, optionally adds an action and then shows the snackbar.
 */
package com.veltavo.fnplus.shared.utils

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

class SnackbarHelper {
    companion object {
        /**
         * Resolves the string resource with the view's context before delegating.
         */
        fun showSnackbarRes(@StringRes message: Int, mainView: View, duration: Int): Snackbar {
            val messageText = mainView.context.getString(message)
            return showSnackbar(messageText, mainView, duration)
        }

        fun showSnackbar(message: String, mainView: View, duration: Int): Snackbar {
            // Passing null colour, text and listener yields a plain snackbar with default styling.
            return showSnackbarWithAction(message, mainView, null, duration, null, null)
        }

        fun showSnackbarWithColor(
            message: String,
            mainView: View,
            @ColorRes backgroundColorRes: Int?,
            duration: Int
        ): Snackbar {
            return showSnackbarWithAction(message, mainView, backgroundColorRes, duration, null, null)
        }

        fun showSnackbarWithAction(
            message: String,
            mainView: View,
            @ColorRes backgroundColorRes: Int?,
            duration: Int,
            actionText: String?,
            listener: View.OnClickListener?
        ): Snackbar {
            val snackbar = Snackbar.make(mainView, message, duration)
            // The colour resource is resolved against the snackbar view's own context.
            if (backgroundColorRes != null) {
                snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.view.context, backgroundColorRes))
            }
            // Both text and listener are required; if either is null the action is silently left
            // out.
            if (actionText != null && listener != null) {
                snackbar.setAction(actionText, listener)
            }
            // Already showing when returned, so callers don't need to call show.
            snackbar.show()
            return snackbar
        }
    }
}
