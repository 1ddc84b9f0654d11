/*
 * Shows a short toast from the activity, and logs instead of throwing when the toast raises
 * IllegalStateException.
 */
package com.veltavo.fnplus.shared.utils.extensions

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import timber.log.Timber

fun Activity.showQuickToast(@StringRes messageId: Int) {
    try {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    } catch (e: IllegalStateException) {
        Timber.e(e, "Unable to show quickToast: ${e.localizedMessage}")
    }
}
