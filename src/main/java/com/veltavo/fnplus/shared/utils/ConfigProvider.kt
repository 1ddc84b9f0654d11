/*
 * Supplies the current AppUISession, or null when none is available.
 */
package com.veltavo.fnplus.shared.utils

interface ConfigProvider {
    fun getConfig() : AppUISession?
}
