package com.fenbevex.android.foodnetwork.fragments.skillindex

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.skill.SkillItem

/**
 * A missing title or id becomes "" and a missing count becomes 0. The image template may stay null.
 */
fun fromCollectionItem(item: CollectionItem): SkillSummary {
    return SkillSummary(
        skillTitle = item.title ?: "",
        classCount = item.itemCount ?: 0,
        id = item.id.orEmpty(),
        primaryImage = item.images?.primaryImage?.template
    )
}

/**
 * The image url is passed on as the template.
 */
fun fromSkillItem(skillItem: SkillItem): SkillSummary {
    return SkillSummary(
        skillTitle = skillItem.title,
        classCount = skillItem.classesCount,
        id = skillItem.id,
        primaryImage = skillItem.primaryImage.url
    )
}
