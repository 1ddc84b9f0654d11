/*
 * Groups a skill index's title and heading with its SkillItem list; totalCount is stored
 * separately rather than taken from items.size.
 */
package com.veltavo.fnplus.shared.network.dto.skill

data class SkillIndexData(
    val title: String,
    val heading: String,
    val totalCount: Int,
    val items: List<SkillItem>
)
