/*
 * Holds a save-state flag together with the target that shows it; the target starts null.
 */
package com.fenbevex.android.foodnetwork.util.saves.saves

sealed class Indicator<T>(var isSelected: Boolean) {
    var target: T? = null
}
