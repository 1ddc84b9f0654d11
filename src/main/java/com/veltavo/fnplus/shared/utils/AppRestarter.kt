/*
 * Lets callers restart the app without depending on how it happens.
 */
package com.veltavo.fnplus.shared.utils

interface AppRestarter {
    fun restart()
}
