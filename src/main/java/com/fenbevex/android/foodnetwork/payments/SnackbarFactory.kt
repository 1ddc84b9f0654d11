package com.fenbevex.android.foodnetwork.payments

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Builds a snackbar with [message] under [view], tinted with [backgroundColor]; [duration] is one
 * of Snackbar's LENGTH_* values.
 */
object SnackbarFactory {
    fun create(message: String, view: View, @ColorRes backgroundColor: Int, duration: Int): Snackbar =
        Snackbar.make(view, message, duration)
            .setBackgroundTint(ContextCompat.getColor(view.context, backgroundColor))
}
