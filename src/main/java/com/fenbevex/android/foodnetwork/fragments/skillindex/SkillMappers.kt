package com.fenbevex.android.foodnetwork.fragments.skillindex

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.skill.SkillItem

/**
 * A missing title becomes "" and a missing count becomes 0. The image template may stay null.
 */
fun fromCollectionItem(item: CollectionItem): SkillSummary {
    return SkillSummary(
        title = item.title ?: "",
        classesCount = item.itemCount ?: 0,
        id = item.id,
        primaryImageTemplate = item.images?.primaryImage?.template
    )
}

/**
 * The image url is passed on as the template.
 */
fun fromSkillItem(skillItem: SkillItem): SkillSummary {
    return SkillSummary(
        title = skillItem.title,
        classesCount = skillItem.classesCount,
        id = skillItem.id,
        primaryImageTemplate = skillItem.primaryImage.url
    )
}
