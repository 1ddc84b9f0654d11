/*
 * Exact, case-sensitive OS type checks; null never matches either value.
 */
package com.veltavo.fnplus.shared.utils

object OsTypeChecker {
    fun isFireOs(osType: String?) = osType == "fireos"
    fun isFireTv(osType: String?) = osType == "firetv"
}
