/*
 * Launch timing values, in milliseconds, compared against System.currentTimeMillis.
 */
package com.veltavo.fnplus.shared.utils

interface AppStartTimeSource {
    val startTime: Long
    val isFirstLaunch: Boolean
    val lastBackgroundTime: Long
}
