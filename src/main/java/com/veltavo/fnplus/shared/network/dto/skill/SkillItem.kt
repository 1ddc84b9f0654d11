/*
 * One skill entry with an id, a title, a class count and a nested PrimaryImage holding its url.
 */
package com.veltavo.fnplus.shared.network.dto.skill

data class SkillItem(
    val id: String,
    val title: String,
    val classesCount: Int,
    val primaryImage: PrimaryImage
)
