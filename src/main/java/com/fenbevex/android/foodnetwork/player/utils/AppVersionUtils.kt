/*
 * Reports whether the device runs Android N (API 24) or newer, and builds version labels such as
 * "V1.2-B45".
 */
package com.fenbevex.android.foodnetwork.player.utils

import android.os.Build

object AppVersionUtils {



    fun isAndroidNougatOrNewer(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    fun buildVersionLabel(versionName: String, buildNumber: Int): String {
        return "V${versionName}-B${buildNumber}"
    }
}
