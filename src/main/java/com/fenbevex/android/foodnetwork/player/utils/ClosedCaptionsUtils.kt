/*
 * Decides whether closed captions should show; an app-level preference, once written, overrides
 * the system captioning setting.
 */
package com.fenbevex.android.foodnetwork.player.utils

import android.content.Context
import android.view.accessibility.CaptioningManager

import com.veltavo.fnplus.shared.utils.AppPreferences

object ClosedCaptionsUtils {
    /**
     * Falls back to the system setting only while the preference key is absent, so after any call
     * to setClosedCaptionsEnabled the system toggle no longer matters.
     */
    fun isClosedCaptionsEnabled(context: Context): Boolean {
        return if (AppPreferences.containsKey(context, "preference_key_closed_captions_enabled")) {
            AppPreferences.getBoolean(context, "preference_key_closed_captions_enabled")
        } else {
            isSystemCaptioningEnabled(context)
        }
    }

    fun isSystemCaptioningEnabled(context: Context): Boolean {
        // Returns false when the system service is missing or is not a CaptioningManager.
        return (context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager)?.isEnabled ?: false
    }

    fun setClosedCaptionsEnabled(context: Context, enabled: Boolean) {
        AppPreferences.putBoolean(context, "preference_key_closed_captions_enabled", enabled)
    }
}
