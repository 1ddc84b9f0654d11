/*
 * Declares a shared constant, zero, for an empty numeric value.
 */
package com.fenbevex.android.foodnetwork.interfaces.extensions

object Defaults {
    const val DEFAULT_NUMBER_EMPTY_VALUE = 0
}
