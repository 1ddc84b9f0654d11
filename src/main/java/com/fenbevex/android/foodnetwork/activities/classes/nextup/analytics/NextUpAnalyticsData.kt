/*
 * Adapts a collection item, page data and link data into the ContentClassProtocol properties.
 * NextUpAnalytics builds one per tracked page load and sends the result of its data() call. Item
 * fields are copied into private values when the object is constructed. Each overriding getter
 * returns one of those values or a constructor argument, so later changes to the item are not
 * seen.
 */
package com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.ContentClassProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull

class NextUpAnalyticsData(
        val pageData: AnalyticsPageData?,
        val analyticsContext: AnalyticsLinkData?,
        private val actionName: String?,
        private val collectionItem: CollectionItem,
        private val orientation: String
) : ContentClassProtocol {
    private var pageType: String? = null
    private var pageSection: String? = null
    private var pageSubSection: String? = null
    private val classId: String? = collectionItem.classId
    private val title = collectionItem.title
    /**
     * Uses only the first instructor; an empty or missing list, or a missing name, gives an empty
     * string.
     */
    private val instructorName = collectionItem.instructors?.getOrNull(0)?.name ?: ""
    private val duration = collectionItem.duration.toString()
    private val description = collectionItem.description
    private val rating = collectionItem.rating?.let { firstNonNull(it, 0) }.toString()
    private val ctaUrl = collectionItem.ctaUrl

    /**
     * Orientation is the name captured by NextUpAnalytics when tracking began, not read again
     * here.
     */
    override val deviceOrientation get() = orientation
    override val talentName get() = instructorName

    override val originalPublishDate get() = pageSection
    override val contentTags get() = pageSubSection
    override val latestPublishDate get() = pageType
    override val contentAccessType get() = ctaUrl
    override val difficulty get() = description

    override val contentRatingsScore get() = rating
    override val contentClassTitle get() = title

    override val contentClassId get() = classId

    override val contentClassDuration get() = duration

    /**
     * This is the link data whose locUrl NextUpAnalytics has already set to this page's name, or
     * null when no link data was supplied.
     */
    override val classExtras get() = analyticsContext

    /**
     * The same page data whose page name was used as the tracked page name.
     */
    override val contentExtras get() = pageData

    override val action get() = actionName
}
