/*
 * Mutable pair linking an item id to an integer watched-progress value.
 */
package com.veltavo.fnplus.shared.network.dto.skill

data class SkillCardVideoWatchedProgress(var itemId: String, var progress: Int)
