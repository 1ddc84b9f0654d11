/*
 * Premium-lock A/B flags; hideLock() is true only when both flags are true.
 */
package com.fenbevex.android.foodnetwork.views.blocks

data class PremiumLockAbTestData(val isAbTestEnabled: Boolean = false, val hideLock: Boolean = false)

fun PremiumLockAbTestData.hideLock() = isAbTestEnabled && hideLock
