package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * A Data class that follows protocols to provide class analytics data
 **/
data class ClassAnalyticsData(
    override val contentClassID: String? = null,
    override val contentClassTitle: String? = null,
    override val talentName: String? = null,
    override val contentClassDuration: String? = null,
    override val contentDifficulty: String? = null,
    override val contentRatingsScore: String? = null,
    override val contentAccessType: Boolean? = null,
    override val latestPublishDate: String? = null,
    override val originalPublishDate: String? = null,
    override val contentTags: String? = null
) : ContentInfoProtocol {

    /**
     * Instructor names are joined with ", ", e.g. ["A", "B"] gives "A, B". getTalentName is used
     * only when the list is null, so an empty list gives "".
     */
    constructor(classItem: CollectionItem) : this(
        contentClassID = classItem.classId,
        contentClassTitle = classItem.title,
        talentName = (
                classItem.instructors?.fold("") { names, author ->
                    if (names.isNotEmpty()) "$names, ${author.getName()}" else "${author.getName()}"
                } ?: classItem.talentName
                ),
        contentClassDuration = classItem.duration,
        contentDifficulty = classItem.difficulty,
        contentRatingsScore = classItem.ratingScore ?: "",
        contentAccessType = classItem.isLocked,
    )
}
