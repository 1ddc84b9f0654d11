/*
 * Builds the class info that ClassInfoProtocol reports for a class click, and getClassData hands
 * its fields to the protocol's classInfoToKeyMap. fromClassItem is the way to build one from a
 * CollectionItem.
 */
package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.ClassInfoProtocol
import com.veltavo.fnplus.shared.analytics.protocols.ClassInfoProtocol.ClassInfoMaps.classInfoToKeyMap
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

data class ClassClickActionData(
    override val classTitle: String,
    override val talentName: String,
    override val difficulty: String,
    override val hasVideo: Boolean,
    override val hasSxS: Boolean,
    override val cookTime: String,
    override val ingredientCount: Int
) : ClassInfoProtocol {

    override fun getClassData(): Map<AnalyticsKey, String> = classInfoToKeyMap()

    companion object {
        // hasVideo is always true, and hasSxS is true when a step-by-step link href is present.
        fun fromClassItem(classModel: CollectionItem): ClassInfoProtocol {
            return ClassClickActionData(
                classTitle = classModel.title.orEmpty(),
                talentName = classModel.instructors?.firstOrNull()
                    ?.name.orEmpty(),
                difficulty = classModel.difficulty.orEmpty(),
                hasVideo = true,
                hasSxS = !classModel.links
                    ?.stepByStepUrl?.href.isNull(),
                cookTime = classModel.cookTime
                    .valueOrZero().toString(),
                ingredientCount = classModel.ingredientGroups
                    ?.sumOf {
                        // Null ingredient lists count as zero, so groups of 3 and null give 3, and
                        // missing groups give 0.
                        it.ingredients?.size ?: 0
                    } ?: 0
            )
        }
    }
}
