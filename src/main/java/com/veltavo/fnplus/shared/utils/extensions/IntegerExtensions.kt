/*
 * Two ways to read a null Int as 0, one with the elvis operator and one through firstNonNull.
 */
package com.veltavo.fnplus.shared.utils.extensions

fun Int?.orZero(): Int = this ?: 0

fun Int?.valueOrZero(): Int = firstNonNull(this, 0)
