/*
 * Mutable state pairing an integer progress value with the isOnlyProgress flag; it is not
 * Parcelable.
 */
package com.veltavo.fnplus.shared.network.dto.skill

data class SkillCardVideoProgressState(var progress: Int, var isOnlyProgress: Boolean)
