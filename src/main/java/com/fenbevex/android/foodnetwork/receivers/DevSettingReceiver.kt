/*
 * Receives a broadcast and stores its boolean extra in app preferences under the same key it was
 * read from, so a broadcast can switch a stored flag on or off.
 */
package com.fenbevex.android.foodnetwork.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.veltavo.fnplus.shared.utils.AppPreferences
import com.veltavo.fnplus.shared.utils.extensions.orFalse

class DevSettingReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The broadcast is ignored unless both the context and the intent are non-null.
        context?.let {
            intent?.let {
                // A missing extra reads as false, so a broadcast without it stores false instead
                // of leaving the previous value.
                val isEnabled = intent.getBooleanExtra(FOODNETWORK, false).orFalse()
                AppPreferences.putBoolean(context, FOODNETWORK, isEnabled)
            }
        }
    }

    companion object {
        const val FOODNETWORK = "foodnetwork"
    }
}
