package com.veltavo.fnplus.shared.analytics.extensions

/**
 * Runs [block] only if this boolean is true.
 */
fun Boolean.runIf(block: () -> Unit) {
    // On false nothing runs, and the block's result is never returned.
    if (this) {
        block()
    }
}
