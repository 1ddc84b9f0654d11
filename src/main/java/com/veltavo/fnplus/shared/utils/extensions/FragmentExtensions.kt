/*
 * Helpers to reach the host AppCompatActivity and to show toasts; showToast passes the short
 * duration on to showToastWithDuration.
 */
package com.veltavo.fnplus.shared.utils.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import timber.log.Timber

fun Fragment.getAppCompatActivity(): AppCompatActivity? {
    return activity as? AppCompatActivity
}

fun Fragment.showToast(@StringRes messageId: Int) {
    showToastWithDuration(messageId, Toast.LENGTH_SHORT)
}

fun Fragment.showToastWithDuration(@StringRes messageId: Int, duration: Int) {
    try {
        // A fragment without a context shows nothing. An IllegalStateException from the toast is
        // logged, not thrown.
        context?.let {
            Toast.makeText(it, messageId, duration).show()
        }
    } catch (e: IllegalStateException) {
        Timber.e(e, "Unable to show quickToast: ${e.localizedMessage}")
    }
}
