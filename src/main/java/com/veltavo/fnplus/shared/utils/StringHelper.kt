package com.veltavo.fnplus.shared.utils

/**
 * String checks that accept null.
 */
object StringHelper {
    /** True for null and for the empty string; a blank string is not empty. */
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
