@file:JvmName("CookingStepsResponseKt")

package com.fenbevex.android.foodnetwork.models.dto.sxs

/**
 * Null-safe emptiness check: null gives false, and so does an empty list.
 */
fun List<String>?.hasEntries() = if (this == null) false else this.isNotEmpty()
