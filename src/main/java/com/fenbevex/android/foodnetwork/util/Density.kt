/*
 * Holds a width and height pair, both defaulting to zero.
 */
package com.fenbevex.android.foodnetwork.util

data class Density(
    val width: Int = 0,
    val height: Int = 0
)
