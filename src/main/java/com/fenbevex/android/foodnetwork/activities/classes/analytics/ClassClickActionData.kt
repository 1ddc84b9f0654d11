package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.protocols.ClassInfoProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

data class ClassClickActionData(
    override val classTitle: String,
    override val talentName: String,
    override val contentDifficulty: String,
    override val contentHasVideo: Boolean,
    override val contentHasSxS: Boolean,
    override val classCookTime: String,
    override val classIngredientCount: Int
) : ClassInfoProtocol {

    companion object {
        /**
         * contentHasVideo is always true for every class item.
         */
        fun fromClassItem(classModel: CollectionItem): ClassInfoProtocol {
            return ClassClickActionData(
                classTitle = classModel.title.orEmpty(),
                talentName = classModel.instructor
                    ?.getName().orEmpty(),
                contentDifficulty = classModel.difficulty.orEmpty(),
                contentHasVideo = true,
                contentHasSxS = !classModel.links
                    ?.stepByStepUrl?.href.isNull(),
                classCookTime = classModel.cookTime
                    .valueOrZero().toString(),
                classIngredientCount = classModel.ingredientGroups
                    ?.sumOf {
                        // Counts ingredients across all groups, so groups of 3 and 4 give 7. Null
                        // groups or lists count as 0.
                        it.ingredients?.size ?: 0
                    } ?: 0
            )
        }
    }
}
