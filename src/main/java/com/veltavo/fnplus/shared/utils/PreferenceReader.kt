/*
 * Reads one stored string, null when missing or empty.
 */
package com.veltavo.fnplus.shared.utils

import android.content.Context

class PreferenceReader {

    companion object {

        fun getStoredValue(context: Context): String? =
            AppPreferences.getString(context, "")
    }
}
