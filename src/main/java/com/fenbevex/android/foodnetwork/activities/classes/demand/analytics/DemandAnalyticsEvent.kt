/*
 * Builds a legacy analytics event for a class from either an on-demand class response or a
 * collection item. Each shared field prefers the response value, falls back to the collection item
 * and ends as an empty string when both lack it. All fields are computed once at construction, and
 * data() turns them into the legacy key map.
 */
package com.fenbevex.android.foodnetwork.activities.classes.demand.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.LegacyAnalyticsProtocol
import com.veltavo.fnplus.shared.analytics.protocols.LegacyAnalyticsProtocol.LegacyAnalyticsMaps.legacyToMap
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODResponse

class DemandAnalyticsEvent(
        override val contentExtras: AnalyticsPageData?,
        override val classExtras: AnalyticsLinkData?,
        action: String?,
        val classesOdResponse: ClassesODResponse? = null,
        private val collectionItem: CollectionItem? = null,
        source: String? = null
): LegacyAnalyticsProtocol {
    /**
     * These start as null and are mutable, so callers may fill them in after construction.
     */
    override var contentTags: String? = null
    override var latestPublishDate: String? = null
    override var originalPublishDate: String? = null

    /**
     * With no response and an item whose itemId is "abc", this gives "abc"; with neither, it gives
     * "".
     */
    override val classId: String = classesOdResponse?.id ?: collectionItem?.itemId.orEmpty()

    override val classTitle: String = classesOdResponse?.title
            ?: collectionItem?.title.orEmpty()

    /**
     * Only the first instructor's name is reported.
     */
    override val talentName: String = classesOdResponse?.instructors?.firstOrNull()?.name
            ?: collectionItem?.instructors?.getOrNull(0)?.name.orEmpty()

    /**
     * Taken from the collection item alone, so this stays null when only a response is given.
     */
    override val classDuration: String? = collectionItem?.duration

    override val ratingScore: String = classesOdResponse?.percent_likes
            ?: collectionItem?.percentLikes.orEmpty()

    override val difficulty2: String = classesOdResponse?.difficulty
            ?: collectionItem?.difficulty.orEmpty()

    override val accessType: String = getUnlockStatus()

    override val action: String? = action

    /**
     * Exposes the constructor's source argument under this key.
     */
    override val smActionType: String? = source

    /** The legacy class keys on top of the base entries. */
    override fun data(): HashMap<String, Any> = legacyToMap()

    fun getUnlockStatus(): String {
        return "unlocked"
    }
}
