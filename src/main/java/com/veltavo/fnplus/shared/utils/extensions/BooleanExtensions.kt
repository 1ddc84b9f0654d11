/*
 * Defaults for nullable Booleans, and a block that runs only when the receiver is true.
 */
package com.veltavo.fnplus.shared.utils.extensions

fun Boolean?.orTrue(): Boolean = this ?: true

fun Boolean?.orFalse(): Boolean = this ?: false

inline fun Boolean.runIf(block: () -> Unit) {
    if (this) block()
}
