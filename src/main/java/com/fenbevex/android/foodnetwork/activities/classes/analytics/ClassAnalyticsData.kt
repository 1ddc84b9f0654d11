/*
 * Holds one class's analytics fields so that ContentInfoProtocol can turn them into key maps.
 * data() and getDataWithAccess hand the work to the protocol's contentInfoToKeyMap and
 * contentInfoWithAccess helpers, and legacyData renames data()'s keys. The secondary constructor
 * fills the fields from a CollectionItem and leaves the publish dates and content tags null.
 */
package com.fenbevex.android.foodnetwork.activities.classes.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol.ContentInfoMaps.contentInfoToKeyMap
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol.ContentInfoMaps.contentInfoWithAccess
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * A Data class that follows protocols to provide class analytics data
 **/
data class ClassAnalyticsData(
    override val classId: String? = null,
    override val classTitle: String? = null,
    override val talentName: String? = null,
    override val classDuration: String? = null,
    override val difficulty: String? = null,
    override val ratingScore: String? = null,
    override val accessLocked: Boolean? = null,
    override val latestPublishDate: String? = null,
    override val originalPublishDate: String? = null,
    override val contentTags: String? = null
) : ContentInfoProtocol {

    override fun data(): Map<AnalyticsKey, String> = contentInfoToKeyMap()

    override fun getDataWithAccess(hasAccess: Boolean): Map<AnalyticsKey, String> = contentInfoWithAccess(hasAccess)

    /** The same entries under the key names that are sent. */
    override val legacyData: Map<String, Any>
        get() = data().mapKeys { it.key.getValue() }

    /**
     * Instructor names are joined with ", ", so [Ann, Bo] gives "Ann, Bo". talentName is used only
     * when instructors is null, so an empty list gives "". A null ratingScore becomes "".
     */
    constructor(classItem: CollectionItem) : this(
        classId = classItem.classId,
        classTitle = classItem.title,
        talentName = (
                classItem.instructors?.fold("") { names, author ->
                    if (names.isNotEmpty()) "$names, ${author.name}" else "${author.name}"
                } ?: classItem.talentName
                ),
        classDuration = classItem.duration,
        difficulty = classItem.difficulty,
        ratingScore = classItem.ratingScore ?: "",
        accessLocked = classItem.isPremium,
    )
}
